/*
 * Static holder for the editor's shared widgets and screen size, so any class can reach them
 * without an instance. Each field stays null or 0 until it is assigned elsewhere.
 */
package app.sticker;

import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class EditorViews {
    public static LinearLayout bottomBar;
    public static LinearLayout alignmentLayout;
    public static LinearLayout toolbar;
    public static RelativeLayout stickerGrid;
    public static SeekBar shadowSeekBar;
    public static SeekBar textSizeSeekBar;
    public static TextView stickerLabel;
    public static TextView addTextLabel;
    public static ImageButton addTextButton;
    public static int screenWidth;
    public static int screenHeight;

    public static HorizontalScrollView colorScroll;
    public static HorizontalScrollView shadowColorScroll;
    public static HorizontalScrollView fontScroll;

    /**
     * The constructor does nothing, since every member is static and no instance state exists.
     */
    public EditorViews() {
    }
}
