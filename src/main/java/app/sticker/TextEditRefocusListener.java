package app.sticker;

/**
 * The listener left on the text dialog's field by showTextEditDialog (text sticker): like
 * TextEditFocusListener, it shows the keyboard on focus and hides it when the focus goes.
 */
public class TextEditRefocusListener extends TextEditFocusListener {
    public TextEditRefocusListener(TextInputDialog dialog) {
        super(dialog);
    }
}
