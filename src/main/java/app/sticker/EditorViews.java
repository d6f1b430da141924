package app.sticker;

import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Every field is static, so all screens share one set, and each assignment replaces what another
 * screen stored. Instances hold no state of their own.
 */
public class EditorViews {
    public static LinearLayout textLayout;
    public static LinearLayout stickerLayout;
    public static LinearLayout effectsLayout;
    public static RelativeLayout seekBarContainer;
    public static SeekBar opacitySeekBar;
    public static SeekBar sizeSeekBar;
    public static TextView titleView;
    public static TextView subtitleView;
    public static ImageButton doneButton;
    public static int selectedIndex;
    public static int selectedColor;

    public static HorizontalScrollView textScroll;
    public static HorizontalScrollView stickerScroll;
    public static HorizontalScrollView effectsScroll;

    public EditorViews() {
    }
}
