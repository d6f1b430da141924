// Part of the photo-filters stand-in (not a library class): the pixel loop its sub-filters share.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

abstract class PixelSubFilter implements SubFilter {

    /** Returns the new colour (0xRRGGBB) of the pixel at x, y; alpha is kept by the caller. */
    abstract int filterPixel(int r, int g, int b, int x, int y, int width, int height);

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
            pixels[i] = (p & 0xFF000000) | filterPixel((p >> 16) & 0xFF, (p >> 8) & 0xFF, p & 0xFF,
                    i % width, i / width, width, height);
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }

    /** Packs three channel values, each rounded and clamped to 0..255. */
    static int rgb(float r, float g, float b) {
        return clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
