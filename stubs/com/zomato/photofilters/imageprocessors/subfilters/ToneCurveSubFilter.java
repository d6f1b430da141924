// Stand-in for the photo-filters library's ToneCurveSubFilter: maps channels through curves interpolated between their points.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;

import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveSubFilter extends PixelSubFilter {
    // Lookup tables 0..255 -> 0..255; null where no curve was given.
    private final int[] rgbCurve;
    private final int[] redCurve;
    private final int[] greenCurve;
    private final int[] blueCurve;

    /** rgbKnots act on all three channels first, then each non-null channel curve on its own channel. */
    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbCurve = curve(rgbKnots);
        redCurve = curve(redKnots);
        greenCurve = curve(greenKnots);
        blueCurve = curve(blueKnots);
    }

    @Override
    int filterPixel(int r, int g, int b, int x, int y, int width, int height) {
        if (rgbCurve != null) {
            r = rgbCurve[r];
            g = rgbCurve[g];
            b = rgbCurve[b];
        }
        if (redCurve != null) {
            r = redCurve[r];
        }
        if (greenCurve != null) {
            g = greenCurve[g];
        }
        if (blueCurve != null) {
            b = blueCurve[b];
        }
        return r << 16 | g << 8 | b;
    }

    // Linear interpolation between the knots (sorted by x); flat before the first and after the last.
    private static int[] curve(Point[] knots) {
        if (knots == null || knots.length == 0) {
            return null;
        }
        Point[] sorted = knots.clone();
        Arrays.sort(sorted, Comparator.comparingDouble(point -> point.x));
        int[] table = new int[256];
        int k = 0;
        for (int x = 0; x < 256; x++) {
            while (k < sorted.length - 1 && sorted[k + 1].x < x) {
                k++;
            }
            float y;
            if (x <= sorted[0].x) {
                y = sorted[0].y;
            } else if (k == sorted.length - 1) {
                y = sorted[k].y;
            } else {
                Point a = sorted[k];
                Point b = sorted[k + 1];
                y = a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
            }
            table[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
