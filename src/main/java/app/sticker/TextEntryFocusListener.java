package app.sticker;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard when the text dialog's field gains focus and hides it when the field loses
 * it. Installed by showTextEntryDialog (card field) and replaced there by TextEntryRefocusListener
 * before the dialog shows.
 */
public class TextEntryFocusListener implements View.OnFocusChangeListener {
    public final TextInputDialog dialog;

    public TextEntryFocusListener(TextInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.dialog.inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            this.dialog.inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
