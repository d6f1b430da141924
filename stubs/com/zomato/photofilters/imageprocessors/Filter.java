// Stand-in for the photo-filters library's Filter: a chain of sub-filters applied in the order they were added.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Applies every sub-filter to the image (to a mutable copy if it is immutable) and returns the result. */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap outputImage = inputImage;
        if (outputImage != null) {
            if (!outputImage.isMutable()) {
                outputImage = outputImage.copy(Bitmap.Config.ARGB_8888, true);
            }
            for (SubFilter subFilter : subFilters) {
                outputImage = subFilter.process(outputImage);
            }
        }
        return outputImage;
    }
}
