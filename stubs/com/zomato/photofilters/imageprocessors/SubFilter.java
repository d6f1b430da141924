// Stand-in for the photo-filters library's SubFilter: one pixel operation applied to a bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {

    /** Returns the processed image: the input itself when it is a mutable ARGB_8888 bitmap, else a processed copy. */
    Bitmap process(Bitmap inputImage);
}
