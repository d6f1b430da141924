// Stand-in for the photo-filters library's BrightnessSubFilter: adds a fixed amount to red, green and blue.
package com.zomato.photofilters.imageprocessors.subfilters;

public class BrightnessSubFilter extends PixelSubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    int filterPixel(int r, int g, int b, int x, int y, int width, int height) {
        return rgb(r + brightness, g + brightness, b + brightness);
    }
}
