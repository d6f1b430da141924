// Stand-in for the photo-filters library's VignetteSubFilter: darkens toward the corners, alpha 0..255 as strength.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubFilter implements SubFilter {
    private final float strength;

    /** The library draws a vignette drawable from context; here the shade is computed, so context is not needed. */
    public VignetteSubFilter(Context context, int alpha) {
        this.strength = alpha / 255f;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        Bitmap image = inputImage.isMutable() && inputImage.getConfig() == Bitmap.Config.ARGB_8888
                ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        float cx = (width - 1) / 2f;
        float cy = (height - 1) / 2f;
        float cornerSquared = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 1 at the centre, falling to 1 - strength at the corners.
                float distanceSquared = cornerSquared == 0 ? 0
                        : ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / cornerSquared;
                float shade = 1 - strength * distanceSquared;
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = (p & 0xFF000000) | clamp(((p >> 16) & 0xFF) * shade) << 16
                        | clamp(((p >> 8) & 0xFF) * shade) << 8 | clamp((p & 0xFF) * shade);
            }
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
