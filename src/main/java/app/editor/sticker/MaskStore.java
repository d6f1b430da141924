package app.editor.sticker;

import android.graphics.Bitmap;

/**
 * The shape the cropped photo is cut to: its alpha is the shape. The editor sets the circle in
 * onCreate and replaces it with the shape the user picks.
 */
public class MaskStore {
    public static Bitmap mask;
}
