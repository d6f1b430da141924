package card.editor.state;

import android.graphics.Bitmap;

/**
 * The last card the editor saved: its bitmap and the file it was written to, read by the share
 * screen.
 */
public class SavedCard {
    public static Bitmap bitmap;
    public static String path;
}
