// Stand-in for the photo-filters library's VignetteSubFilter: darkens toward the corners, alpha 0..255 as strength.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

public class VignetteSubFilter extends PixelSubFilter {
    private final float strength;

    /** The library draws a vignette drawable from context; here the shade is computed, so context is not needed. */
    public VignetteSubFilter(Context context, int alpha) {
        this.strength = alpha / 255f;
    }

    @Override
    int filterPixel(int r, int g, int b, int x, int y, int width, int height) {
        float cx = (width - 1) / 2f;
        float cy = (height - 1) / 2f;
        float cornerSquared = cx * cx + cy * cy;
        // 1 at the centre, falling to 1 - strength at the corners.
        float distanceSquared = cornerSquared == 0 ? 0
                : ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / cornerSquared;
        float shade = 1 - strength * distanceSquared;
        return rgb(r * shade, g * shade, b * shade);
    }
}
