// Stand-in for the photo-filters library's SaturationSubfilter: scales each pixel's colour away from its grey (luminance).
package com.zomato.photofilters.imageprocessors.subfilters;

public class SaturationSubfilter extends PixelSubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    int filterPixel(int r, int g, int b, int x, int y, int width, int height) {
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        return rgb(grey + (r - grey) * level, grey + (g - grey) * level, grey + (b - grey) * level);
    }
}
