// Stand-in for the photo-filters library's ColorOverlaySubFilter: blends every pixel toward a colour, by depth/255.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter implements SubFilter {
    private final float weight;
    private final float red;
    private final float green;
    private final float blue;

    /** depth 0..255 is how far toward the colour; red, green and blue are 0..1. */
    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.weight = depth / 255f;
        this.red = red * 255;
        this.green = green * 255;
        this.blue = blue * 255;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        Bitmap image = inputImage.isMutable() && inputImage.getConfig() == Bitmap.Config.ARGB_8888
                ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            pixels[i] = (p & 0xFF000000) | clamp(r + (red - r) * weight) << 16
                    | clamp(g + (green - g) * weight) << 8 | clamp(b + (blue - b) * weight);
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
