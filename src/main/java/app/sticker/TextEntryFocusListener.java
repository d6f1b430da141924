package app.sticker;

/**
 * Installed by showTextEntryDialog (card field) and replaced there by TextEntryRefocusListener
 * before the dialog shows: like TextEditFocusListener, it shows the keyboard on focus and hides it
 * when the focus goes.
 */
public class TextEntryFocusListener extends TextEditFocusListener {
    public TextEntryFocusListener(TextInputDialog dialog) {
        super(dialog);
    }
}
