package app.sticker;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the text sticker: a frame whose control items (its selection outline) can be hidden.
 */
public abstract class TextStickerBase extends FrameLayout {
    public OperationListener operationListener;

    public TextStickerBase(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public abstract void setControlItemsHidden(boolean hidden);

    /**
     * Declares no method; the editor installs an empty implementation.
     */
    public interface OperationListener {}
}
