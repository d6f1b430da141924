package com.velvebex.internetspeedtest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop window over it. The window is kept in bitmap
 * pixels, so getCroppedImage cuts exactly what it covers. Dragging inside the window moves it,
 * dragging near a corner resizes it (keeping the aspect ratio when that is fixed). The crop shape
 * only changes the overlay; the cut is always the window's rectangle.
 */
public class CropImageView extends View {
    public Bitmap bitmap;
    public RectF cropRect = new RectF();
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixedAspectRatio;
    public CropShape cropShape = CropShape.RECTANGLE;
    public Guidelines guidelines = Guidelines.ON_TOUCH;
    public Paint borderPaint;
    public Paint dimPaint;
    public Paint guidePaint;
    public float handleRadius;
    // Which part of the window the current touch drags: 0 none, 1 the whole window, 2 a corner.
    public int touchMode;
    // The corner being dragged: -1 for the left/top side, 1 for the right/bottom side.
    public int cornerX;
    public int cornerY;
    public float lastX;
    public float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = getResources().getDisplayMetrics().density;
        this.handleRadius = 24 * density;
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2 * density);
        this.guidePaint = new Paint(this.borderPaint);
        this.guidePaint.setStrokeWidth(density);
        this.dimPaint = new Paint();
        // Half-transparent black.
        this.dimPaint.setColor(0x88000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        requestLayout();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * Turns the current bitmap by the given degrees (clockwise) and starts a new window on it.
     */
    public void rotateImage(int degrees) {
        if (this.bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
            resetCropRect();
        }
    }

    /**
     * The part of the bitmap inside the window, in the bitmap's own pixels.
     */
    public Bitmap getCroppedImage() {
        int left = Math.max(0, Math.round(this.cropRect.left));
        int top = Math.max(0, Math.round(this.cropRect.top));
        int width = Math.max(1, Math.min(Math.round(this.cropRect.right), this.bitmap.getWidth()) - left);
        int height = Math.max(1, Math.min(Math.round(this.cropRect.bottom), this.bitmap.getHeight()) - top);
        return Bitmap.createBitmap(this.bitmap, left, top, width, height);
    }

    /**
     * Centres the window, as large as fits: the whole bitmap, or with a fixed ratio the largest
     * rectangle of that ratio.
     */
    public final void resetCropRect() {
        if (this.bitmap != null) {
            float width = this.bitmap.getWidth();
            float height = this.bitmap.getHeight();
            if (this.fixedAspectRatio) {
                float ratio = (float) this.aspectRatioX / this.aspectRatioY;
                if (width / height > ratio) {
                    width = height * ratio;
                } else {
                    height = width / ratio;
                }
            }
            float left = (this.bitmap.getWidth() - width) / 2.0f;
            float top = (this.bitmap.getHeight() - height) / 2.0f;
            this.cropRect.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    // The bitmap is drawn at this scale (fitted, centred) from (imageLeft(), imageTop()).
    public final float scale() {
        return Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
    }

    public final float imageLeft() {
        return (getWidth() - this.bitmap.getWidth() * scale()) / 2.0f;
    }

    public final float imageTop() {
        return (getHeight() - this.bitmap.getHeight() * scale()) / 2.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        float scale = scale();
        float left = imageLeft();
        float top = imageTop();
        RectF image = new RectF(left, top, left + this.bitmap.getWidth() * scale, top + this.bitmap.getHeight() * scale);
        canvas.drawBitmap(this.bitmap, null, image, null);
        RectF window = new RectF(left + this.cropRect.left * scale, top + this.cropRect.top * scale, left + this.cropRect.right * scale, top + this.cropRect.bottom * scale);
        Path shape = shapePath(window);
        // Even-odd filling of the image plus the shape dims everything outside the shape.
        Path outside = new Path(shape);
        outside.addRect(image, Path.Direction.CW);
        outside.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(outside, this.dimPaint);
        canvas.drawPath(shape, this.borderPaint);
        if (this.guidelines == Guidelines.ON_TOUCH && this.touchMode != 0) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3.0f;
                float y = window.top + window.height() * i / 3.0f;
                canvas.drawLine(x, window.top, x, window.bottom, this.guidePaint);
                canvas.drawLine(window.left, y, window.right, y, this.guidePaint);
            }
        }
    }

    public final Path shapePath(RectF r) {
        Path path = new Path();
        if (this.cropShape == CropShape.HEART) {
            float w = r.width();
            float h = r.height();
            float cx = r.centerX();
            path.moveTo(cx, r.top + h * 0.25f);
            path.cubicTo(cx, r.top, r.left, r.top, r.left, r.top + h * 0.3f);
            path.cubicTo(r.left, r.top + h * 0.6f, cx - w * 0.1f, r.top + h * 0.8f, cx, r.bottom);
            path.cubicTo(cx + w * 0.1f, r.top + h * 0.8f, r.right, r.top + h * 0.6f, r.right, r.top + h * 0.3f);
            path.cubicTo(r.right, r.top, cx, r.top, cx, r.top + h * 0.25f);
            path.close();
        } else {
            path.addRect(r, Path.Direction.CW);
        }
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            return false;
        }
        float scale = scale();
        // The touch in bitmap pixels.
        float x = (event.getX() - imageLeft()) / scale;
        float y = (event.getY() - imageTop()) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float radius = this.handleRadius / scale;
                this.cornerX = Math.abs(x - this.cropRect.left) <= radius ? -1 : Math.abs(x - this.cropRect.right) <= radius ? 1 : 0;
                this.cornerY = Math.abs(y - this.cropRect.top) <= radius ? -1 : Math.abs(y - this.cropRect.bottom) <= radius ? 1 : 0;
                if (this.cornerX != 0 && this.cornerY != 0) {
                    this.touchMode = 2;
                } else if (this.cropRect.contains(x, y)) {
                    this.touchMode = 1;
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == 1) {
                    float dx = Math.max(-this.cropRect.left, Math.min(x - this.lastX, this.bitmap.getWidth() - this.cropRect.right));
                    float dy = Math.max(-this.cropRect.top, Math.min(y - this.lastY, this.bitmap.getHeight() - this.cropRect.bottom));
                    this.cropRect.offset(dx, dy);
                } else if (this.touchMode == 2) {
                    resizeCorner(x, y, this.handleRadius / scale);
                }
                break;
            default:
                this.touchMode = 0;
                break;
        }
        this.lastX = x;
        this.lastY = y;
        invalidate();
        return true;
    }

    /**
     * Moves the dragged corner to (x, y) in bitmap pixels while the opposite corner stays put,
     * keeping the window inside the bitmap and at least minSize wide and high.
     */
    public final void resizeCorner(float x, float y, float minSize) {
        float anchorX = this.cornerX < 0 ? this.cropRect.right : this.cropRect.left;
        float anchorY = this.cornerY < 0 ? this.cropRect.bottom : this.cropRect.top;
        float maxWidth = this.cornerX < 0 ? anchorX : this.bitmap.getWidth() - anchorX;
        float maxHeight = this.cornerY < 0 ? anchorY : this.bitmap.getHeight() - anchorY;
        float width = Math.min(Math.max((x - anchorX) * this.cornerX, minSize), maxWidth);
        float height = Math.min(Math.max((y - anchorY) * this.cornerY, minSize), maxHeight);
        if (this.fixedAspectRatio) {
            float ratio = (float) this.aspectRatioX / this.aspectRatioY;
            height = width / ratio;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        float left = this.cornerX < 0 ? anchorX - width : anchorX;
        float top = this.cornerY < 0 ? anchorY - height : anchorY;
        this.cropRect.set(left, top, left + width, top + height);
    }

    public enum CropShape {
        RECTANGLE,
        HEART
    }

    /**
     * When the thirds guidelines show.
     */
    public enum Guidelines {
        OFF,
        ON_TOUCH
    }
}
