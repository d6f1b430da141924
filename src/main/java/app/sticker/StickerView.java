/*
 * Draws one sticker bitmap through a single Matrix and lets the user move, rotate, scale, flip,
 * delete or edit it by touch. setBitmap sets the starting matrix and the icon sizes. onDraw maps
 * the bitmap's corners through the matrix, draws the bitmap and stores the corner handle
 * rectangles that onTouchEvent hit-tests, so hits follow the last drawn frame. A down event picks
 * a mode, move events apply only the change since the previous event through the saved last
 * values, and up clears the mode. Removal, editing and touch notices go through operationListener,
 * cast to the invitation screen's listener type.
 */
package app.sticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.util.Utils;

import androidx.appcompat.widget.AppCompatImageView;

import com.velvebex.internetspeedtest.Activity_Edit_Effects;
import com.velvebex.internetspeedtest.Activity_Prepared_Invitation;
import com.velvebex.internetspeedtest.R;

import java.util.ArrayList;

public class StickerView extends AppCompatImageView {
    public OperationListener operationListener;
    public int deleteWidth;
    public int deleteHeight;
    public float lastX;
    public int scaleWidth;
    public int scaleHeight;
    public Paint borderPaint;
    public Bitmap bitmap;
    public float lastY;
    public int flipWidth;
    public int flipHeight;
    public double diagonal;
    public int viewWidth;
    /**
     * Maps bitmap pixels to view coordinates; every move, scale, rotation and flip is posted onto
     * it. Its first six values are scaleX, skewX, transX, skewY, scaleY and transY, which the
     * corner math reads.
     */
    public Matrix matrix = new Matrix();
    public Bitmap deleteBitmap;
    public Bitmap flipBitmap;
    public Bitmap scaleBitmap;
    public Bitmap editBitmap;
    /**
     * Reset by setBitmap from the bitmap's longer side and the display width.
     */
    public float minScale = 0.9f;
    public float maxScale = 2.0f;
    /**
     * Pivot for rotation and scaling; it starts at half the bitmap size and is moved by
     * updateCenter.
     */
    public PointF center = new PointF();
    /**
     * lastAngle and lastDistance keep the previous move's values, so each move applies only its
     * own change.
     */
    public float lastAngle;
    public float lastDistance;
    public boolean inEdit = true;
    public boolean dragging;
    public boolean scaling = false;
    /**
     * Set to the start scale by setBitmap, then reused to hold the clamped x of a drag.
     */
    public float zoomScale;
    public boolean flipped = false;
    public String path = null;
    /**
     * The four handle rectangles are rewritten on every onDraw, so they track the matrix as of the
     * last frame.
     */
    public Rect deleteRect;
    public Rect flipRect;
    public Rect editRect;
    public Rect scaleRect;
    public int screenHeight;
    public int screenWidth;
    public DisplayMetrics metrics;

    public StickerView(Context context, String path) {
        super(context, null);
        this.path = path;
        this.deleteRect = new Rect();
        this.scaleRect = new Rect();
        this.flipRect = new Rect();
        this.editRect = new Rect();
        this.borderPaint = new Paint();
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.metrics = getResources().getDisplayMetrics();
        // viewWidth is the display width in pixels, not this view's width, and it drives both the
        // scale limits and the start offset in setBitmap.
        this.viewWidth = this.metrics.widthPixels;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setBitmap(Bitmap bitmap) {
        // Resetting the matrix means a new bitmap drops the old position. setBitmap must run
        // before a flip or body touch, as those read the bitmap's size.
        matrix.reset();
        this.bitmap = bitmap;
        // Half the bitmap's diagonal; a 300x400 bitmap gives 250.
        this.diagonal = Math.hypot((double) bitmap.getWidth(), (double) bitmap.getHeight()) / 2.0d;
        // The limits come from the longer side. On a 1080px display, viewWidth / 8 is 135 by
        // integer division, so a 540x300 bitmap gets minScale 135 / 540 = 0.25, while a longer
        // side under 135 keeps minScale at 1.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            if (bitmap.getWidth() < this.viewWidth / 8) {
                this.minScale = 1.0f;
            } else {
                this.minScale = (((float) (this.viewWidth / 8)) * 1.0f) / ((float) bitmap.getWidth());
            }
            if (bitmap.getWidth() > this.viewWidth) {
                this.maxScale = 1.0f;
            } else {
                this.maxScale = (((float) this.viewWidth) * 1.0f) / ((float) bitmap.getWidth());
            }
        } else {
            if (bitmap.getHeight() < this.viewWidth / 8) {
                this.minScale = 1.0f;
            } else {
                this.minScale = (((float) (this.viewWidth / 8)) * 1.0f) / ((float) bitmap.getHeight());
            }
            if (bitmap.getHeight() > this.viewWidth) {
                this.maxScale = 1.0f;
            } else {
                this.maxScale = (((float) this.viewWidth) * 1.0f) / ((float) bitmap.getHeight());
            }
        }
        // maxScale ends at 1 for every bitmap, so the 540x300 example starts at (0.25 + 1) / 4 =
        // 0.3125.
        this.maxScale = 1.0f;
        this.editBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit);
        this.deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete1);
        this.flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_flip);
        this.scaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_scale);
        // Handle icons are drawn at 15% of their decoded size, and these sizes also set the size
        // of the hit rectangles.
        this.deleteWidth = (int) (((float) this.deleteBitmap.getWidth()) * 0.15f);
        this.deleteHeight = (int) (((float) this.deleteBitmap.getHeight()) * 0.15f);
        this.scaleWidth = (int) (((float) this.scaleBitmap.getWidth()) * 0.15f);
        this.scaleHeight = (int) (((float) this.scaleBitmap.getHeight()) * 0.15f);
        this.flipWidth = (int) (((float) this.flipBitmap.getWidth()) * 0.15f);
        this.flipHeight = (int) (((float) this.flipBitmap.getHeight()) * 0.15f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float startScale = (this.minScale + this.maxScale) / 4.0f;
        this.zoomScale = startScale;
        this.center.x = (float) (width / 2);
        this.center.y = (float) (height / 2);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Scales about a quarter of the bitmap size, then shifts that pivot to a quarter of
        // viewWidth. In the example, the pivot (135, 75) moves to (270, 270), a shift of (135,
        // 195).
        this.matrix.postScale(startScale, startScale, (float) (width / 4), (float) (height / 4));
        this.matrix.postTranslate(((float) (this.viewWidth / 4)) - ((float) (width / 4)), ((float) (this.viewWidth / 4)) - ((float) (height / 4)));
        invalidate();
    }

    /**
     * Distance from the first pointer to center; the scale step divides the new value by the
     * previous one.
     */
    public final float distanceFromCenter(MotionEvent motionEvent) {
        float x = motionEvent.getX(0);
        float y = motionEvent.getY(0);
        float dx = x - this.center.x;
        float dy = y - this.center.y;
        return (float) Math.hypot((double) dx, (double) dy);
    }

    /**
     * Edges count as inside, and only the first pointer is tested.
     */
    public final boolean containsPoint(MotionEvent motionEvent, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        return motionEvent.getX(0) >= ((float) left) && motionEvent.getX(0) <= ((float) right) && motionEvent.getY(0) >= ((float) top) && motionEvent.getY(0) <= ((float) bottom);
    }

    /**
     * values[2] and values[5] give where the bitmap's (0,0) corner lands, so center becomes the
     * midpoint of that corner and the first pointer. A corner at (100, 100) with a touch at (300,
     * 200) gives (200, 150).
     */
    public final void updateCenter(MotionEvent motionEvent) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        float cornerX = values[2] + (values[0] * 0.0f + values[1] * 0.0f);
        float cornerY = (values[3] * 0.0f + values[4] * 0.0f) + values[5];
        this.center.set((cornerX + motionEvent.getX(0)) / 2.0f, (cornerY + motionEvent.getY(0)) / 2.0f);
    }

    /**
     * Measures the first pointer's angle in degrees around the mapped (0,0) corner rather than
     * around center; atan2 keeps it between -180 and 180.
     */
    public final float angleFromCenter(MotionEvent motionEvent) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        float cornerX = values[2] + (values[0] * 0.0f + values[1] * 0.0f);
        float cornerY = (values[3] * 0.0f + values[4] * 0.0f) + values[5];
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - cornerY), (double) (motionEvent.getX(0) - cornerX)));
    }

    /**
     * Gives 0 unless exactly two pointers are down, so the 20px test in onTouchEvent only passes
     * for a real two-finger spread.
     */
    public final float pinchDistance(MotionEvent motionEvent) {
        float distance = 0.0f;
        if (motionEvent.getPointerCount() == 2) {
            float dx = motionEvent.getX(0) - motionEvent.getX(1);
            float dy = motionEvent.getY(0) - motionEvent.getY(1);
            distance = (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
        }
        return distance;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn and no handle rectangle is set until setBitmap supplies a bitmap.
        if (this.bitmap != null) {
            float[] values = new float[9];
            this.matrix.getValues(values);
            // Corners through the matrix: (x1,y1) is bitmap (0,0), (x2,y2) is (width,0), (x3,y3)
            // is (0,height) and (x4,y4) is (width,height).
            float x1 = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
            float y1 = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
            float x2 = (values[0] * ((float) this.bitmap.getWidth())) + (values[1] * 0.0f) + values[2];
            float y2 = (((float) this.bitmap.getWidth()) * values[3]) + (values[4] * 0.0f) + values[5];
            float x3 = (values[0] * 0.0f) + (((float) this.bitmap.getHeight()) * values[1]) + values[2];
            float y3 = (values[3] * 0.0f) + (((float) this.bitmap.getHeight()) * values[4]) + values[5];
            float x4 = (values[0] * ((float) this.bitmap.getWidth())) + (((float) this.bitmap.getHeight()) * values[1]) + values[2];
            float y4 = (((float) this.bitmap.getWidth()) * values[3]) + (((float) this.bitmap.getHeight()) * values[4]) + values[5];
            canvas.save();
            canvas.drawBitmap(this.bitmap, this.matrix, null);
            // Each handle rectangle is centred on a corner: delete at (width,0), scale at
            // (width,height), edit at (0,0) using the delete icon's size, and flip at (0,height).
            // Halving an odd size such as 15 gives 7, so that box is 14 wide.
            this.deleteRect.left = (int) (x2 - ((float) (this.deleteWidth / 2)));
            this.deleteRect.right = (int) (x2 + ((float) (this.deleteWidth / 2)));
            this.deleteRect.top = (int) (y2 - ((float) (this.deleteHeight / 2)));
            this.deleteRect.bottom = (int) (y2 + ((float) (this.deleteHeight / 2)));
            this.scaleRect.left = (int) (x4 - ((float) (this.scaleWidth / 2)));
            this.scaleRect.right = (int) (x4 + ((float) (this.scaleWidth / 2)));
            this.scaleRect.top = (int) (y4 - ((float) (this.scaleHeight / 2)));
            this.scaleRect.bottom = (int) (y4 + ((float) (this.scaleHeight / 2)));
            this.editRect.left = (int) (x1 - ((float) (this.deleteWidth / 2)));
            this.editRect.right = (int) (x1 + ((float) (this.deleteWidth / 2)));
            this.editRect.top = (int) (y1 - ((float) (this.deleteHeight / 2)));
            this.editRect.bottom = (int) (y1 + ((float) (this.deleteHeight / 2)));
            this.flipRect.left = (int) (x3 - ((float) (this.flipWidth / 2)));
            this.flipRect.right = (int) (x3 + ((float) (this.flipWidth / 2)));
            this.flipRect.top = (int) (y3 - ((float) (this.flipHeight / 2)));
            this.flipRect.bottom = (int) (y3 + ((float) (this.flipHeight / 2)));
            // The rectangles above are refreshed even outside edit mode, so the handles still take
            // touches; delete and flip act only when inEdit.
            if (this.inEdit) {
                canvas.drawLine(x1, y1, x2, y2, this.borderPaint);
                canvas.drawLine(x2, y2, x4, y4, this.borderPaint);
                canvas.drawLine(x3, y3, x4, y4, this.borderPaint);
                canvas.drawLine(x3, y3, x1, y1, this.borderPaint);
                canvas.drawBitmap(this.deleteBitmap, null, this.deleteRect, null);
                canvas.drawBitmap(this.scaleBitmap, null, this.scaleRect, null);
                canvas.drawBitmap(this.flipBitmap, null, this.flipRect, null);
                canvas.drawBitmap(this.editBitmap, null, this.editRect, null);
            }
            canvas.restore();
        }
    }

    public void setInEdit(boolean inEdit) {
        // Toggles the border and handles; invalidate makes onDraw redraw in the new mode.
        this.inEdit = inEdit;
        invalidate();
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event except a down that misses all handles and the sticker body,
        // so the rest of such a gesture is not delivered here.
        int action = event.getActionMasked();
        // Cancel and actions other than down, up, move and a second pointer down only notify the
        // listener and leave the drag and scale flags unchanged.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    // A second finger ends any drag or scale. When the two fingers are more than
                    // 20px apart, center is re-placed between the mapped (0,0) corner and the
                    // first finger.
                    if (action != MotionEvent.ACTION_CANCEL && action == MotionEvent.ACTION_POINTER_DOWN) {
                        if (pinchDistance(event) > 20.0f) {
                            updateCenter(event);
                        }
                        this.dragging = false;
                        this.scaling = false;
                    }
                } else if (this.scaling) {
                    // Rotation doubles the angle change: going from 30 to 35 degrees around the
                    // corner turns the sticker 10 degrees about center.
                    float rotation = (angleFromCenter(event) - this.lastAngle) * 2.0f;
                    this.matrix.postRotate(rotation, this.center.x, this.center.y);
                    this.lastAngle = angleFromCenter(event);
                    // Scale is the ratio of the distances to center, so a finger moving from 100px
                    // to 120px away scales the sticker by 1.2.
                    float scale = distanceFromCenter(event) / this.lastDistance;
                    this.lastDistance = distanceFromCenter(event);
                    this.matrix.postScale(scale, scale, this.center.x, this.center.y);
                } else if (this.dragging) {
                    // During a drag, zoomScale holds the finger's x.
                    this.zoomScale = event.getX(0);
                    float y = event.getY(0);
                    // each coordinate is clamped to its own bounds
                    if (this.zoomScale < 100.0f) {
                        this.zoomScale = 100.0f;
                    } else if (this.zoomScale > ((float) this.screenWidth)) {
                        this.zoomScale = (float) this.screenWidth;
                    }
                    if (y < 100.0f) {
                        y = 100.0f;
                    } else if (y > ((float) this.screenHeight)) {
                        y = (float) this.screenHeight;
                    }
                    // The delta uses clamped positions, so the sticker stops at a bound. With
                    // lastX 150 and a finger at 80, x clamps to 100 and the sticker moves -50;
                    // further moves left add nothing.
                    this.matrix.postTranslate(this.zoomScale - this.lastX, y - this.lastY);
                    this.lastX = this.zoomScale;
                    this.lastY = y;
                }
                if (this.operationListener != null) {
                    ((Activity_Prepared_Invitation.StickerOperationListener) this.operationListener).onStickerTouched(this);
                }
                return true;
            }
            // Up ends both modes, so later moves do nothing until the next down chooses a mode.
            this.scaling = false;
            this.dragging = false;
            if (this.operationListener != null) {
                ((Activity_Prepared_Invitation.StickerOperationListener) this.operationListener).onStickerTouched(this);
            }
            return true;
        }
        boolean handled;
        // Hit tests run in order: delete, edit, the enlarged scale area, flip, and then the body,
        // so where areas overlap the earlier test wins.
        if (containsPoint(event, this.deleteRect)) {
            if (this.inEdit) {
                if (this.operationListener != null) {
                    Activity_Prepared_Invitation.StickerOperationListener listener = (Activity_Prepared_Invitation.StickerOperationListener) this.operationListener;
                    // Removes the listener's sticker, which need not be this view, from the
                    // activity's list and canvas layer, then logs the lowered count.
                    listener.activity.stickerViews.remove(listener.sticker);
                    listener.activity.canvasLayer.removeView(listener.sticker);
                    Activity_Prepared_Invitation.imageCount--;
                    StringBuilder builder = Utils.newStringBuilder("Image count").append(Activity_Prepared_Invitation.imageCount);
                    System.out.println(builder.toString());
                }
            }
            handled = true;
        } else if (containsPoint(event, this.editRect)) {
            if (this.operationListener != null) {
                Activity_Prepared_Invitation.StickerOperationListener listener = (Activity_Prepared_Invitation.StickerOperationListener) this.operationListener;
                String stickerPath = listener.sticker.path;
                System.out.println("$$$$$$$$$$$$$$$$$ filePathOfImage " + stickerPath);
                // Uses the sticker's own path, or the activity's image path when that is null.
                String imagePath = stickerPath == null ? listener.activity.imagePath : stickerPath;
                listener.activity.imageUri = Uri.parse(imagePath);
                if (!listener.activity.imageUri.toString().contains("file://")) {
                    StringBuilder builder = Utils.newStringBuilder("file://").append(listener.activity.imageUri);
                    listener.activity.imageUri = Uri.parse(builder.toString());
                }
                Intent intent = new Intent(listener.activity, Activity_Edit_Effects.class);
                intent.putExtra("image_Uri", listener.activity.imageUri.toString());
                // The edited result comes back to the activity under request code 200.
                listener.activity.startActivityForResult(intent, 200);
            }
            handled = true;
        } else {
            // the scale handle reacts within 20px around its icon
            int left = this.scaleRect.left - 20;
            int top = this.scaleRect.top - 20;
            int right = this.scaleRect.right + 20;
            int bottom = this.scaleRect.bottom + 20;
            if (event.getX(0) >= ((float) left) && event.getX(0) <= ((float) right) && event.getY(0) >= ((float) top) && event.getY(0) <= ((float) bottom)) {
                // lastAngle does not depend on center, but lastDistance must be taken after
                // updateCenter because it measures to the new center.
                this.scaling = true;
                this.lastAngle = angleFromCenter(event);
                updateCenter(event);
                this.lastDistance = distanceFromCenter(event);
                handled = true;
            } else if (containsPoint(event, this.flipRect)) {
                if (this.inEdit) {
                    // The pivot is the midpoint of the mapped (0,0) and (width,height) corners,
                    // the sticker's centre on screen, so the mirror about the vertical line
                    // through it leaves the sticker in place.
                    PointF pivot = new PointF();
                    float[] values = new float[9];
                    this.matrix.getValues(values);
                    float x0 = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
                    float y0 = ((values[3] * 0.0f) + (values[4] * 0.0f)) + values[5];
                    float x2 = (values[1] * ((float) this.bitmap.getHeight())) + (values[0] * ((float) this.bitmap.getWidth())) + values[2];
                    float y2 = (values[4] * ((float) this.bitmap.getHeight())) + (values[3] * ((float) this.bitmap.getWidth())) + values[5];
                    pivot.set((x0 + x2) / 2.0f, (y0 + y2) / 2.0f);
                    this.matrix.postScale(-1.0f, 1.0f, pivot.x, pivot.y);
                    this.flipped = !this.flipped;
                }
                handled = true;
            } else if (containsPoint(event, this.editRect)) {
                bringToFront();
                if (this.operationListener != null) {
                    Activity_Prepared_Invitation.StickerOperationListener listener = (Activity_Prepared_Invitation.StickerOperationListener) this.operationListener;
                    int index = listener.activity.stickerViews.indexOf(this);
                    if (index != listener.activity.stickerViews.size() - 1) {
                        ArrayList<View> list = listener.activity.stickerViews;
                        list.add(list.size(), (StickerView) listener.activity.stickerViews.remove(index));
                    }
                }
                handled = true;
            } else {
                // Corners are indexed 0 (0,0), 1 (width,0), 2 (width,height), 3 (0,height). So
                // side01 to side30 are the sides, and dist0 to dist3 are the touch's distances to
                // each corner.
                float[] values = new float[9];
                this.matrix.getValues(values);
                float x0 = (values[1] * 0.0f) + (values[0] * 0.0f) + values[2];
                float y0 = (values[4] * 0.0f) + (values[3] * 0.0f) + values[5];
                float x1 = (values[1] * 0.0f) + (values[0] * ((float) this.bitmap.getWidth())) + values[2];
                float y1 = (values[4] * 0.0f) + (values[3] * ((float) this.bitmap.getWidth())) + values[5];
                float x3 = (values[1] * ((float) this.bitmap.getHeight())) + (values[0] * 0.0f) + values[2];
                float y3 = (values[4] * ((float) this.bitmap.getHeight())) + (values[3] * 0.0f) + values[5];
                float x2 = (values[1] * ((float) this.bitmap.getHeight())) + (values[0] * ((float) this.bitmap.getWidth())) + values[2];
                float y2 = (values[4] * ((float) this.bitmap.getHeight())) + (values[3] * ((float) this.bitmap.getWidth())) + values[5];
                float[] xs = new float[4];
                float[] ys = new float[4];
                xs[0] = x0;
                xs[1] = x1;
                xs[2] = x2;
                xs[3] = x3;
                ys[0] = y0;
                ys[1] = y1;
                ys[2] = y2;
                ys[3] = y3;
                float touchX = event.getX(0);
                float touchY = event.getY(0);
                double side01 = Math.hypot((double) (xs[0] - xs[1]), (double) (ys[0] - ys[1]));
                double side12 = Math.hypot((double) (xs[1] - xs[2]), (double) (ys[1] - ys[2]));
                double side23 = Math.hypot((double) (xs[3] - xs[2]), (double) (ys[3] - ys[2]));
                double side30 = Math.hypot((double) (xs[0] - xs[3]), (double) (ys[0] - ys[3]));
                double dist0 = Math.hypot((double) (touchX - xs[0]), (double) (touchY - ys[0]));
                double dist1 = Math.hypot((double) (touchX - xs[1]), (double) (touchY - ys[1]));
                double dist2 = Math.hypot((double) (touchX - xs[2]), (double) (touchY - ys[2]));
                double dist3 = Math.hypot((double) (touchX - xs[3]), (double) (touchY - ys[3]));
                // the touch is inside when the four triangles it spans with the corners (Heron's formula) cover the sticker's area
                double halfPerimeter1 = Utils.divideSumOfThree(side01, dist0, dist1, 2.0d);
                double halfPerimeter2 = Utils.divideSumOfThree(side12, dist1, dist2, 2.0d);
                double halfPerimeter3 = Utils.divideSumOfThree(side23, dist2, dist3, 2.0d);
                double halfPerimeter4 = Utils.divideSumOfThree(side30, dist3, dist0, 2.0d);
                double areaSum1 = Math.sqrt((halfPerimeter1 - dist1) * ((halfPerimeter1 - dist0) * ((halfPerimeter1 - side01) * halfPerimeter1)));
                double areaSum2 = Math.sqrt((halfPerimeter2 - dist2) * ((halfPerimeter2 - dist1) * ((halfPerimeter2 - side12) * halfPerimeter2))) + areaSum1;
                double areaSum3 = Math.sqrt((halfPerimeter3 - dist3) * ((halfPerimeter3 - dist2) * ((halfPerimeter3 - side23) * halfPerimeter3))) + areaSum2;
                // side01 * side12 is the rectangle's area. The four triangles add up to it when
                // the touch is inside and exceed it outside, with 0.5 square pixels of slack. A
                // 100x50 sticker touched at its centre gives 1250 + 1250 + 1250 + 1250 = 5000 =
                // 100 * 50.
                if (!(Math.abs((side01 * side12) - (Math.sqrt((halfPerimeter4 - dist0) * ((halfPerimeter4 - dist3) * ((halfPerimeter4 - side30) * halfPerimeter4))) + areaSum3)) < 0.5d)) {
                    handled = false;
                } else {
                    // A body hit starts a drag; lastX and lastY are the base for the first move's
                    // delta.
                    this.dragging = true;
                    this.lastX = event.getX(0);
                    this.lastY = event.getY(0);
                    handled = true;
                }
            }
        }
        if (handled) {
            if (this.operationListener != null) {
                ((Activity_Prepared_Invitation.StickerOperationListener) this.operationListener).onStickerTouched(this);
            }
        }
        // Redraws after every down so the handle rectangles follow any flip.
        invalidate();
        if (handled) {
            if (this.operationListener != null) {
                ((Activity_Prepared_Invitation.StickerOperationListener) this.operationListener).onStickerTouched(this);
            }
        }
        return handled;
    }

    /**
     * Listeners set on this view must be of the invitation screen's listener type, as every call
     * through it casts to that type first.
     */
    public interface OperationListener {}
}
