/*
 * Draws one bitmap and lets a finger drag it. onDraw and the touch-down hit test both call
 * updateBitmapRect, which rebuilds bitmapRect from the current view size and offsets, so the drawn
 * area and the touchable area match. Moves change only the offsets before invalidating, while
 * setBitmap and setInEdit just store a value and redraw.
 */
package app.sticker.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Decorative sticker. The view may span the whole canvas; the bitmap is drawn fitted into a third
 * of the view's shorter side, centred and shifted by the drag offset. Only touches on the bitmap
 * are taken, so touches elsewhere reach the views below.
 */
public class StickerImageView extends View {
    public OperationListener operationListener;
    public Bitmap bitmap;
    public boolean inEdit;
    public Paint borderPaint;
    /**
     * Drawn area in view pixels, which goes stale until updateBitmapRect runs again.
     */
    public RectF bitmapRect = new RectF();
    /**
     * Shift of the bitmap's centre from the view's centre. The offsets persist between gestures,
     * so a new drag continues from where the last one ended.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Previous touch point, so each move adds only the step since the last event.
     */
    public float lastX;
    public float lastY;

    public StickerImageView(Context context) {
        super(context);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Shows or hides the outline around the bitmap.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public final void updateBitmapRect() {
        // Example: a 900x1200 view gives a side of 300, and a 600x400 bitmap then scales by 0.5 to
        // 300x200, so at zero offset the rect is (300, 500, 600, 700). Needs a non-null bitmap.
        float side = Math.min(getWidth(), getHeight()) / 3.0f;
        float scale = side / Math.max(this.bitmap.getWidth(), this.bitmap.getHeight());
        float halfWidth = this.bitmap.getWidth() * scale / 2.0f;
        float halfHeight = this.bitmap.getHeight() * scale / 2.0f;
        float centerX = getWidth() / 2.0f + this.offsetX;
        float centerY = getHeight() / 2.0f + this.offsetY;
        this.bitmapRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            updateBitmapRect();
            canvas.drawBitmap(this.bitmap, null, this.bitmapRect, null);
            if (this.inEdit) {
                canvas.drawRect(this.bitmapRect, this.borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateBitmapRect();
                // Returning false on a down outside the rect means the view gets none of that
                // gesture's later events.
                if (!this.bitmapRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                this.lastX = event.getX();
                this.lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The centre stays inside the view.
                float halfWidth = getWidth() / 2.0f;
                float halfHeight = getHeight() / 2.0f;
                // Example: with a 900-wide view the limit is 450, so an offset of 430 plus a
                // 40-pixel move stops at 450, putting the centre on the right edge.
                this.offsetX = Math.max(-halfWidth, Math.min(this.offsetX + event.getX() - this.lastX, halfWidth));
                this.offsetY = Math.max(-halfHeight, Math.min(this.offsetY + event.getY() - this.lastY, halfHeight));
                this.lastX = event.getX();
                this.lastY = event.getY();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Declares no method; the editor installs an empty implementation.
     */
    public interface OperationListener {}
}
