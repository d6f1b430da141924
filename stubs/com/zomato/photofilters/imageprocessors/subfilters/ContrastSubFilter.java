// Stand-in for the photo-filters library's ContrastSubFilter: scales red, green and blue around the middle (128).
package com.zomato.photofilters.imageprocessors.subfilters;

public class ContrastSubFilter extends PixelSubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    int filterPixel(int r, int g, int b, int x, int y, int width, int height) {
        return rgb((r - 128) * contrast + 128, (g - 128) * contrast + 128, (b - 128) * contrast + 128);
    }
}
