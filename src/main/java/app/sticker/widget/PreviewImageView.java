/*
 * ImageView subclass adding no behaviour; its two constructors let it be built in code or inflated
 * from layout XML with attributes.
 */
package app.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView that shows a filter preview.
 */
public class PreviewImageView extends ImageView {
    public PreviewImageView(Context context) {
        super(context);
    }

    public PreviewImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
