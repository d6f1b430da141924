// Stand-in for the photo-filters library's ColorOverlaySubFilter: blends every pixel toward a colour, by depth/255.
package com.zomato.photofilters.imageprocessors.subfilters;

public class ColorOverlaySubFilter extends PixelSubFilter {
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
    int filterPixel(int r, int g, int b, int x, int y, int width, int height) {
        return rgb(r + (red - r) * weight, g + (green - g) * weight, b + (blue - b) * weight);
    }
}
