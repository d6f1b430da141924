package app.sticker;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velvebex.internetspeedtest.Activity_Prepared_Invitation;
import com.velvebex.internetspeedtest.R;

/**
 * Text sticker: a TextView inside a frame that shows the editor's selection outline while its
 * control items are visible. Touching it selects it for the editor's text tools, dragging moves it
 * within its parent, and a double tap opens the editor's text dialog on it.
 */
public class StickerTextView extends TextStickerBase {
    public TextView textView;
    public Typeface fontType;
    public float dragOffsetX;
    public float dragOffsetY;
    public GestureDetector gestureDetector;

    public StickerTextView(Context context) {
        super(context);
        this.textView = new TextView(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        this.textView.setPadding(padding, padding, padding, padding);
        addView(this.textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // The first touch has already made this sticker the editor's controlItems, which
                // the dialog edits.
                EditorState.activity.showTextEditDialog();
                return true;
            }
        });
    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public CharSequence getText() {
        return this.textView.getText();
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    /**
     * The typeface is kept as given, so getFontType returns the sticker's own font without the
     * style.
     */
    public void setFontStyle(Typeface typeface, int style) {
        this.fontType = typeface;
        this.textView.setTypeface(typeface, style);
    }

    public Typeface getFontType() {
        return this.fontType;
    }

    /**
     * A radius of 0 removes the shadow.
     */
    public void setShadow(int color, int radius) {
        this.textView.setShadowLayer((float) radius, 0.0f, 0.0f, color);
    }

    public int getShadowColor() {
        return this.textView.getShadowColor();
    }

    /**
     * The size is in pixels; the editor passes three times the seek bar's size.
     */
    public void setTextSize(float size) {
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setText_Allignment(int gravity) {
        this.textView.setGravity(gravity);
    }

    public void toggleUnderline() {
        this.textView.setPaintFlags(this.textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void setControlItemsHidden(boolean hidden) {
        setBackgroundResource(hidden ? 0 : R.drawable.edit_shape_text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Selected the way Add Text selects a new sticker: everything else leaves edit
                // mode, the text tools open without the card-field-only delete and line tools, and
                // the tools act on this sticker.
                Activity_Prepared_Invitation activity = EditorState.activity;
                activity.hideAllControls();
                activity.bottomBar.setWeightSum(5);
                activity.deleteLayout.setVisibility(View.GONE);
                activity.increaseLineLayout.setVisibility(View.GONE);
                activity.decreaseLineLayout.setVisibility(View.GONE);
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.controlItems = this;
                Activity_Prepared_Invitation.inEditMode = true;
                // The size seek bar gives stickers three times its size.
                EditorState.textSize = (int) (this.textView.getTextSize() / 3);
                setControlItemsHidden(false);
                bringToFront();
                // Raw coordinates, because the view itself moves under the finger.
                this.dragOffsetX = getX() - event.getRawX();
                this.dragOffsetY = getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                float newX = Math.max(0, Math.min(event.getRawX() + this.dragOffsetX, parent.getWidth() - getWidth()));
                float newY = Math.max(0, Math.min(event.getRawY() + this.dragOffsetY, parent.getHeight() - getHeight()));
                setX(newX);
                setY(newY);
                break;
            default:
                break;
        }
        this.gestureDetector.onTouchEvent(event);
        return true;
    }
}
