package app.sticker;

import com.velvebex.internetspeedtest.Activity_Prepared_Invitation;

/**
 * Static state of the card editor shared with the sticker classes. The editor stores itself in
 * activity in onCreate; textSize is the selected text's size in sp, read by the text-size seek bar.
 */
public class EditorState {
    public static Activity_Prepared_Invitation activity;
    public static int textSize;
}
