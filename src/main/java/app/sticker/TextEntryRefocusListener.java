package app.sticker;

/**
 * The listener left on the text dialog's field by showTextEntryDialog (card field): like
 * TextEditFocusListener, it shows the keyboard on focus and hides it when the focus goes.
 */
public class TextEntryRefocusListener extends TextEditFocusListener {
    public TextEntryRefocusListener(TextInputDialog dialog) {
        super(dialog);
    }
}
