/*
 * Shows a bitmap through a transformation matrix and lets the user pan and pinch-zoom it, erase
 * freehand strokes, or erase every pixel near a tapped color, with the active behavior chosen by
 * static mode flags on Activity_Eraser. Each touch in onTouchEvent first maps the finger into
 * image coordinates and derives an erase point offsetDistance above it, then branches by mode.
 * Move mode edits imageMatrix, and when a finger lifts, checkImageConstraints sets targets that
 * imagePositionTask approaches through the main-thread Handler. Manual mode records Path objects
 * with copies of pathPaint that onDraw replays under the matrix, while color mode rewrites the
 * bitmap in replaceColorRange and keeps numbered PNG snapshots on external storage, which undo and
 * redo walk through with historyIndex.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.velvebex.internetspeedtest.Activity_Eraser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class EraserView extends View implements View.OnTouchListener {

    /**
     * Bounds for pinch zoom; setImageBitmap and onSizeChanged overwrite minScale with the fit
     * scale, so the user cannot shrink the image below its fitted size.
     */
    public float minScale = 0.4f, maxScale = 8.0f;

    public Bitmap bitmap, resultBitmap;
    /**
     * imageMatrix maps bitmap pixels to view pixels; savedMatrix holds the matrix at the start of
     * a gesture, so each move is applied to that snapshot instead of accumulating.
     */
    public Matrix imageMatrix, savedMatrix;
    public PointF lastTouch;
    /**
     * 1 while one finger drags, 2 while pinching, 0 after any finger lifts; MOVE events do nothing
     * in state 0.
     */
    public int touchMode;
    /**
     * Static so every instance and updateEraserVisibility see the same values: isDrawing hides
     * drawControls and isAutoErase hides autoControls while a finger is down.
     */
    public static boolean isDrawing = false;
    public static boolean isAutoErase = false;
    public int bitmapWidth, bitmapHeight;
    public float sampleX = 100, sampleY = 50;

    public float currentScale;

    /**
     * Offscreen canvas that the cursor helpers draw into; the constructor backs it with a
     * screen-sized ARGB_4444 bitmap, and onSizeChanged replaces it with a canvas over a mutable
     * copy of sourceBitmap.
     */
    public Canvas canvas;
    public Paint redPaint, bluePaint, linePaint;
    public Path currentPath;
    public Paint pathPaint;
    public Paint bitmapPaint;
    /**
     * paths and pathPaints are parallel lists, where stroke i is drawn with paint i, and the
     * undone lists mirror them; undo and redo always move one pair together to keep the indexes
     * matched.
     */
    public ArrayList<Path> paths = new ArrayList<>();
    public ArrayList<Paint> pathPaints = new ArrayList<>();
    public ArrayList<Path> undonePaths = new ArrayList<>();
    public ArrayList<Paint> undonePaints = new ArrayList<>();

    /**
     * brushSize is the working stroke width in image pixels, recomputed as savedBrushSize /
     * displayScale, while savedBrushSize keeps the size the user picked; for example 30 at zoom 2
     * gives 15.
     */
    public int brushSize = 30;
    public int savedBrushSize = brushSize;

    public float defaultStrokeWidth = 5;
    /**
     * Vertical gap between the finger and the erase point, so the finger does not cover what is
     * erased; scaledOffset is the same gap in image pixels.
     */
    public int offsetDistance = 100;
    public int scaledOffset;

    public float circleRadius = 10;


    public Bitmap sourceBitmap = null;
    public float[] matrixValues;

    /**
     * Half-width of the band accepted in each color channel around the sampled pixel.
     */
    public int threshold = 20;

    public float touchX, touchY;
    /**
     * Finger position in image coordinates; touchX and touchY hold the erase point above it.
     */
    public float imageTouchX = 100, imageTouchY = 250;
    public float offsetX, offsetY;

    /**
     * Zoom used to turn screen sizes into image sizes; it falls back to 1 when currentScale is 0
     * so the cursor helpers never divide by zero.
     */
    public float displayScale = 1;
    /**
     * Finger distance when the second finger went down; the current distance divided by it gives
     * the pinch factor.
     */
    public float startSpacing = 1;
    public float pinchDistance;

    public int viewWidth, viewHeight;

    public PointF midPoint = new PointF();

    public Handler handler = new Handler();
    /**
     * Number of the snapshot file for the current state: file 1 is the original, and each color
     * erase writes the next number.
     */
    public int historyIndex = 1;
    /**
     * isAnimating is true while a settle task is pending and blocks new drags; hasTouched records
     * that move mode has received a touch.
     */
    public boolean isAnimating = false, hasTouched = false;

    // target translation and scale of the settle animations
    public float targetX, targetY, scaleStep, targetScale, scalePivotX, scalePivotY;
    /**
     * Scale that startScaleAnimation animates back to.
     */
    public float resetScale = 1;
    // 0 fits the image into the view, anything else centers it unscaled
    public int displayMode;
    public int maxHistoryIndex = 0;

    /**
     * Writes the bitmap as PNG to Temp/cut_out_temp_<historyIndex>.png under external storage, so
     * the caller must set historyIndex first; historyIndex 3 writes cut_out_temp_3.png and
     * overwrites any older file of that name. Null or recycled bitmaps are skipped, nothing is
     * written if the folder can't be created, and I/O errors are only printed.
     */
    @SuppressLint("WrongThread")
    public void saveTempBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
        folder.mkdirs();

        if (folder.exists()) {
            String fname = String.format("%s_%d.png", "cut_out_temp", historyIndex);

            File file = new File(folder, fname);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Distance between the first two pointers, so the event must carry at least two; pointers at
     * (0,0) and (30,40) give 50.
     */
    public final float pointerSpacing(MotionEvent event) {
        float xPoint = event.getX(0) - event.getX(1), yPoint = event.getY(0) - event.getY(1);
        System.out.println("spacing x :---- " + xPoint + "  spacing y :---- " + yPoint);
        return (float) Math.sqrt(xPoint * xPoint + yPoint * yPoint);
    }

    /**
     * Each run reads the current translation and moves 30% of the remaining gap toward targetX and
     * targetY, then reposts itself after 25 ms. A gap of 100 shrinks to 70, 49, 34.3 and so on, so
     * it falls under 5 after nine moves, and the first branch then snaps the rest.
     */
    public Runnable imagePositionTask = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(targetX - offsetX) < 5 && Math.abs(targetY - offsetY) < 5) {
                isAnimating = false;
                handler.removeCallbacks(imagePositionTask);
                float[] values = new float[9];
                imageMatrix.getValues(values);
                currentScale = values[0];
                // Offsets are reread from the matrix just before the final translate, so the snap
                // closes the exact leftover gap and the image lands on the target.
                offsetX = values[2];
                offsetY = values[5];
                imageMatrix.postTranslate((targetX - offsetX), (targetY - offsetY));
                invalidate();

                System.out.println("Entered mUpdateImagePositionTask");

            } else {
                isAnimating = true;
                float[] values = new float[9];
                imageMatrix.getValues(values);
                currentScale = values[0];
                offsetX = values[2];
                offsetY = values[5];
                imageMatrix.postTranslate((targetX - offsetX) * 0.3f, (targetY - offsetY) * 0.3f);
                handler.postDelayed(this, 25);
                invalidate();

                System.out.println("Entered mUpdateImagePositionTask");

            }

        }
    };

    /**
     * Animates currentScale toward targetScale around scalePivotX and scalePivotY, posting itself
     * every 15 ms. When shrinking, each pass covers half of the remaining ratio: target 1 from 2
     * gives a ratio of 0.5, a step of 0.75 and a scale of 1.5, then a step of about 0.833 and a
     * scale of 1.25.
     */
    public Runnable imageScaleTask = new Runnable() {
        @Override
        public void run() {
            float scale = 1.0f;
            float ratio = targetScale / currentScale;
            isAnimating = true;
            step:
            {
                if (targetScale <= currentScale) {
                    scaleStep = scale - (scale - ratio) * 0.5F;
                    currentScale = currentScale * scaleStep;
                    if (currentScale >= targetScale) {
                        // Once the step comes out as exactly 1, the scale is snapped by
                        // targetScale / currentScale so the matrix ends on targetScale, the task
                        // is removed, and checkImageConstraints pulls the image back into view.
                        if (scaleStep == scale) {
                            isAnimating = false;
                            scaleStep = currentScale;
                            imageMatrix.postScale((targetScale / scaleStep), (targetScale / scaleStep), scalePivotX, scalePivotY);
                            currentScale = targetScale;
                            handler.removeCallbacks(imageScaleTask);
                            invalidate();
                            checkImageConstraints();
                            return;
                        }
                        break step;
                    }
                }
                // This path runs when growing, or after a shrink step passed below the target; it
                // reapplies the last scaleStep, and if that overshoots targetScale it undoes the
                // multiply, resets scaleStep to 1 and returns without reposting.
                currentScale *= scaleStep;
                if (currentScale > targetScale) {
                    currentScale /= scaleStep;
                    scaleStep = scale;
                    System.out.println("Entered mUpdateImageScale");
                    return;
                }
                if (scaleStep == scale) {
                    isAnimating = false;
                    scaleStep = currentScale;
                    imageMatrix.postScale((targetScale / scaleStep), (targetScale / scaleStep), scalePivotX, scalePivotY);
                    currentScale = targetScale;
                    handler.removeCallbacks(imageScaleTask);
                    invalidate();
                    checkImageConstraints();
                    return;
                }
            }
            // An unfinished step scales the matrix by the same factor already folded into
            // currentScale, which keeps the field and the matrix in agreement.
            imageMatrix.postScale(scaleStep, scaleStep, scalePivotX, scalePivotY);
            handler.postDelayed(imageScaleTask, 15);
            invalidate();

            System.out.println("Entered mUpdateImageScale");
        }
    };

    /**
     * The image must be non-null because its size is read at once. The erase point starts at the
     * bitmap center, offsetDistance above it.
     */
    public EraserView(Context context, Bitmap image) {
        super(context);

        bitmap = null;
        canvas = null;
        currentPath = null;
        lastTouch = new PointF();
        imageMatrix = new Matrix();
        savedMatrix = new Matrix();
        matrixValues = new float[9];

        setFocusable(true);
        setFocusableInTouchMode(true);

        setOnTouchListener(this);

        setBackgroundColor(Color.TRANSPARENT);
        this.bitmap = image;

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        imageTouchX = bitmapWidth / 2;
        imageTouchY = bitmapHeight / 2;

        touchX = imageTouchX;
        touchY = (imageTouchY - offsetDistance);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        Bitmap canvasBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(canvasBitmap);

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(this.bitmap, imageMatrix, bitmapPaint);

        currentPath = new Path();
        pathPaint = new Paint();
        pathPaint.setColor(Color.TRANSPARENT);
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(brushSize);
        pathPaint.setAlpha(0);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes strokes drawn with this paint wipe pixels to transparency instead of adding
        // color, which is how manual erasing removes parts of the image.
        pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% :-- " + this.bitmap);

        setFocusable(true);
        setFocusableInTouchMode(true);

        bitmapPaint = new Paint();

        // initPaints replaces the path and pathPaint created above with equivalent new ones, and
        // sets up the cursor paints.
        initPaints();
        setDrawingCacheEnabled(true);
    }


    /**
     * Returning false leaves the event unconsumed, so it still reaches onTouchEvent, where all the
     * handling happens.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }


    /**
     * Red marks the finger and blue the erase point; linePaint draws the color-mode crosshair.
     */
    public void initPaints() {

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        redPaint.setStrokeJoin(Paint.Join.ROUND);
        redPaint.setStrokeCap(Paint.Cap.ROUND);

        bluePaint = new Paint();
        bluePaint.setColor(Color.BLUE);
        bluePaint.setAntiAlias(true);
        bluePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bluePaint.setStrokeJoin(Paint.Join.ROUND);
        bluePaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(defaultStrokeWidth);


        currentPath = new Path();
        pathPaint = new Paint();
        pathPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        pathPaint.setAntiAlias(true);

        // A software layer draws the view into its own bitmap, so the CLEAR strokes in onDraw
        // punch through to transparency.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        pathPaint.setStrokeWidth(brushSize);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Draws four crosshair arms on the offscreen canvas around the erase point, each running from
     * half the brush size out to 2 pixels from the center; with brush 30 at (100,50), the left arm
     * spans x 85 to 98. The integer division truncates an odd size, so 31 also gives 15.
     */
    public void drawCrosshair() {
        bluePaint.setColor(Color.TRANSPARENT);

        linePaint.setColor(Color.RED);
        redPaint.setColor(Color.RED);
        redPaint.setColor(Color.RED);

        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(3);

        canvas.drawLine(touchX - (brushSize / 2), touchY, touchX - 2, touchY, linePaint);
        canvas.drawLine(touchX + 2, touchY, touchX + (brushSize / 2), touchY, linePaint);
        canvas.drawLine(touchX, touchY - (brushSize / 2), touchX, touchY - 2, linePaint);
        canvas.drawLine(touchX, touchY + 2, touchX, touchY + (brushSize / 2), linePaint);
    }


    // Clamps the zoom to the minimum and animates the image back into the view.
    public final void checkImageConstraints() {

        // Runs only after setImageBitmap has set sourceBitmap, whose size defines the allowed
        // range.
        if (this.sourceBitmap != null) {
            float[] values = new float[9];

            imageMatrix.getValues(values);

            boolean shouldCallAimation = false;
            currentScale = values[Matrix.MSCALE_X];

            if (currentScale < minScale) {
                // Scaling by minScale / currentScale about the view center lands exactly on
                // minScale; 0.2 under a minimum of 0.4 gives a factor of 2.
                float scale = minScale / currentScale;
                imageMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
                invalidate();
            }

            imageMatrix.getValues(values);
            currentScale = values[Matrix.MSCALE_X];
            offsetX = values[Matrix.MTRANS_X];
            offsetY = values[Matrix.MTRANS_Y];

            // Free space is the view size minus the scaled image size; a negative value means the
            // image overflows, so the translation must stay between that value and 0. A 1080-pixel
            // view and a 2000-pixel image at 0.8 give -520.
            int freeWidth = viewWidth - (int) (this.sourceBitmap.getWidth() * currentScale);
            int freeHeight = viewHeight - (int) (this.sourceBitmap.getHeight() * currentScale);

            float xNew;

            if (freeWidth < 0) {
                float curX = offsetX;
                if (curX > 0) {
                    this.targetX = 0;
                    if (freeHeight < 0) {
                        if (offsetY > 0) {
                            this.targetY = 0;
                        } else {
                            if (offsetY < freeHeight) {
                                this.targetY = freeHeight;
                            }
                            this.targetY = offsetY;
                            isAnimating = true;
                            handler.removeCallbacks(imagePositionTask);
                            handler.postDelayed(imagePositionTask, 100);

                            System.out.println("Entered checkImageConstraints");
                        }
                    }
                    this.targetY = freeHeight / 2;
                    isAnimating = true;
                    handler.removeCallbacks(imagePositionTask);
                    handler.postDelayed(imagePositionTask, 100);

                    System.out.println("Entered checkImageConstraints");
                    shouldCallAimation = true;
                }
                // Clamps the current x into [freeWidth, 0], so with a free width of -520, -600
                // becomes -520, 40 becomes 0, and -300 stays.
                xNew = Math.max(freeWidth, Math.min(curX, 0));
                if (curX >= xNew) {
                    if (freeHeight < 0) {
                        this.targetY = freeHeight / 2;
                    } else {
                        if (offsetY > 0) {
                            if (offsetY < freeHeight) {
                                this.targetY = freeHeight;
                            }
                            if (!shouldCallAimation) {
                                this.targetY = offsetY;
                            }
                            this.targetX = offsetX;
                            isAnimating = true;
                            handler.removeCallbacks(imagePositionTask);
                            handler.postDelayed(imagePositionTask, 100);

                            System.out.println("Entered checkImageConstraints");
                        }
                        this.targetY = 0;
                    }
                    this.targetX = offsetX;
                    isAnimating = true;
                    handler.removeCallbacks(imagePositionTask);
                    handler.postDelayed(imagePositionTask, 100);

                    System.out.println("Entered checkImageConstraints");
                    shouldCallAimation = true;
                }
            } else {
                // An image narrower than the view is centered, so a free width of 200 gives x 100.
                xNew = freeWidth / 2;
            }
            this.targetX = xNew;
            if (freeHeight < 0) {
                if (offsetY > 0) {
                    this.targetY = 0;
                } else {
                    if (offsetY < freeHeight) {
                        this.targetY = freeHeight;
                    }
                    if (!shouldCallAimation) {
                        this.targetY = offsetY;
                    }
                    isAnimating = true;
                    handler.removeCallbacks(imagePositionTask);
                    handler.postDelayed(imagePositionTask, 100);

                    System.out.println("Entered checkImageConstraints");
                }
            }
            // Same rule for y: clamp into [freeHeight, 0] when the image is taller, otherwise
            // center. The position task reads targetX and targetY when it runs, at least 100 ms
            // later on this thread, so it glides to xNew and this value.
            this.targetY = freeHeight < 0 ? Math.max(freeHeight, Math.min(offsetY, 0)) : freeHeight / 2;
            isAnimating = true;
            // Removing before posting leaves at most one pending position task, however often this
            // method runs.
            handler.removeCallbacks(imagePositionTask);
            handler.postDelayed(imagePositionTask, 100);

            System.out.println("Entered checkImageConstraints");
        }
    }

    /**
     * Color mode steps back through the snapshot files, and the other modes move the last stroke
     * to the undone lists. After two color erases, files 1 to 3 exist and historyIndex is 3; undo
     * loads file 2, then file 1, after which historyIndex 1 stops further undos.
     */
    public void undo() {
        System.out.println("paths.size" + paths.size());
        if(Activity_Eraser.isAutoMode){
            File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
            final File[] fileList = folder.listFiles();
            if (fileList == null) {
                Toast.makeText(getContext(), "content nuu", Toast.LENGTH_SHORT).show();
            } else if (fileList.length == 0) {
                Toast.makeText(getContext(), "content length " + fileList.length, Toast.LENGTH_SHORT).show();
                return;
            }
            if (historyIndex > 1) {
                Bitmap undoImage = getUndoImage();
                // A missing or unreadable snapshot decodes to null, and the current bitmap is
                // kept.
                bitmap = undoImage == null ? bitmap : undoImage;
                canvas.drawBitmap(bitmap, 0, 0, pathPaint);
            }
        }else {
            if (0 < paths.size()) {
                undonePaths.add(paths.remove(paths.size() - 1));
                undonePaints.add(pathPaints.remove(pathPaints.size() - 1));
                invalidate();
            }
        }
    }

    /**
     * Decrements historyIndex before building the name, so it returns the state one step back;
     * BitmapFactory.decodeFile gives null when the file is missing. A missing folder or an index
     * of 0 shows a toast and returns null.
     */
    public Bitmap getUndoImage() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
        if (folder.exists()) {
            if (historyIndex > 0) {
                historyIndex -= 1;
                String fname = String.format("%s_%d.png", "cut_out_temp", historyIndex);
                File file = new File(folder, fname);
                return (BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }
        Toast.makeText(getContext(), "Its Original Image No need Undo", Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Mirror of getUndoImage that increments first; redo only calls it below maxHistoryIndex, so
     * the file it reads was written by an earlier erase.
     */
    public Bitmap getRedoImage() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
        if (folder.exists()) {
            if (historyIndex > 0) {
                historyIndex += 1;
                String fname = String.format("%s_%d.png", "cut_out_temp", historyIndex);
                File file = new File(folder, fname);
                return (BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }
        Toast.makeText(getContext(), "Its Original Image No need Undo", Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * With historyIndex 1 and maxHistoryIndex 3, redo loads file 2, then file 3, and then stops.
     */
    public void redo() {
        if(Activity_Eraser.isAutoMode){
            File folder = new File(Environment.getExternalStorageDirectory() + "/Temp");
            final File[] fileList = folder.listFiles();
            if (fileList == null) {
                Toast.makeText(getContext(), "content nuu", Toast.LENGTH_SHORT).show();
            } else if (fileList.length == 0) {
                Toast.makeText(getContext(), "content length " + fileList.length, Toast.LENGTH_SHORT).show();
                return;
            }
            if (historyIndex < maxHistoryIndex) {
                Bitmap redoImage = getRedoImage();
                bitmap = redoImage == null ? bitmap : redoImage;
                canvas.drawBitmap(bitmap, 0, 0, pathPaint);
            }
        }else {
            if (0 < undonePaths.size()) {
                paths.add(undonePaths.remove(undonePaths.size() - 1));
                pathPaints.add(undonePaints.remove(undonePaints.size() - 1));
                invalidate();
            }
        }
    }

    public boolean getHasTouched() {
        return hasTouched;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix matrixScale = new Matrix();
        float scaleLimit = 0.0f;
        String dragMode = null;
        imageMatrix.getValues(matrixValues);
        // Inverts the matrix for a uniform scale: (x - transX) / scale. At scale 2 with transX
        // 100, a touch at x 300 maps to image x 100. MSCALE_Y is used for both axes, which relies
        // on the matrix never scaling x and y differently.
        this.imageTouchX =  (event.getX() * (1f / matrixValues[4])) - (matrixValues[Matrix.MTRANS_X] /  matrixValues[Matrix.MSCALE_Y]);
        this.imageTouchY =  (event.getY() *  (1f / matrixValues[4])) - matrixValues[Matrix.MTRANS_Y] / matrixValues[Matrix.MSCALE_Y];

        if (this.currentScale == 0.0f) {
            this.displayScale = 1.0f;
        } else {
            this.displayScale = this.currentScale;
        }
        this.touchX = this.imageTouchX;
        // redrawCircleCursor then replaces this with imageTouchY - offsetDistance / displayScale,
        // keeping the gap constant on screen: 100 at zoom 2 becomes 50 image pixels.
        this.touchY = this.imageTouchY - ((float) this.offsetDistance);

        System.out.println("touchX" + this.touchX + "touchY" + this.touchY);

        // Both helpers clear the offscreen canvas first, so only the second one's drawing survives
        // there.
        redrawBrushCursor();
        redrawCircleCursor();

        if (Activity_Eraser.isMoveMode) {
            // While a settle animation runs, touches are consumed and ignored, so the drag can't
            // fight the animation. The last finger's lift still goes on, to show the panels again.
            if (isAnimating && (event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_UP) {
                return true;
            }
            hasTouched = true;
            float[] values = new float[9];
            // Masking strips the pointer-index bits, so a second finger's POINTER_DOWN or
            // POINTER_UP is recognized whichever pointer it is.
            int actionMask = event.getAction() & MotionEvent.ACTION_MASK;
            if (actionMask == MotionEvent.ACTION_DOWN) {

                isDrawing = true;
                isAutoErase = true;
                updateEraserVisibility();

                if (!isAnimating) {
                    // Saving the matrix and the start point lets each MOVE rebuild the translation
                    // from the snapshot, so the image follows the finger's total displacement
                    // without drift.
                    this.savedMatrix.set(imageMatrix);
                    this.lastTouch.set(event.getX(), event.getY());
                    this.touchMode = 1;
                }
            } else if (actionMask == MotionEvent.ACTION_UP) {

                isDrawing = false;
                isAutoErase = false;
                updateEraserVisibility();

            } else if (actionMask == MotionEvent.ACTION_MOVE) {
                if (this.touchMode == 1 && !isAnimating) {
                    this.imageMatrix.set(this.savedMatrix);
                    this.imageMatrix.postTranslate(event.getX() - this.lastTouch.x, event.getY() - this.lastTouch.y);
                    this.imageMatrix.getValues(values);
                    this.offsetX = values[Matrix.MTRANS_X];
                    this.offsetY = values[Matrix.MTRANS_Y];
                    this.currentScale = values[Matrix.MSCALE_X];
                    System.out.println(" curX :---- " + this.offsetX + " curY :---- " + this.offsetY);
                    dragMode = "Entered DRAG";
                } else if (this.touchMode == 2 && !isAnimating) {

                    this.pinchDistance = pointerSpacing(event);
                    // Both spacing checks skip fingers closer than 10 pixels, where a tiny divisor
                    // would give huge zoom jumps.
                    if (this.pinchDistance > 10.0f) {
                        this.imageMatrix.set(this.savedMatrix);
                        // Pinch factor relative to the start: spacing 300 after a start of 150
                        // doubles the saved scale.
                        float scale = (this.pinchDistance / this.startSpacing);
                        this.imageMatrix.getValues(values);
                        this.currentScale = values[Matrix.MSCALE_X];
                        System.out.println(" @@@@@@@@@ " + this.currentScale);
                        // Out of bounds, matrixScale becomes imageMatrix itself, and the postScale
                        // below sets it exactly on the limit: a saved scale of 6 pinched by 1.5
                        // would reach 9, so it scales by 8/6 to land on 8. In range, matrixScale
                        // is still the local matrix and scaleLimit is 0, so that postScale touches
                        // only the throwaway matrix.
                        if ((this.currentScale * scale) <= this.minScale) {
                            System.out.println("##### min" + (this.currentScale * scale) + "min" + this.minScale);
                            matrixScale = this.imageMatrix;
                            scaleLimit = this.minScale;
                        } else if ((this.currentScale * scale) >= this.maxScale) {
                            System.out.println("##### max" + (this.currentScale * scale) + "max" + this.maxScale);
                            matrixScale = this.imageMatrix;
                            scaleLimit = this.maxScale;
                        } else {
                            System.out.println("##### scale" + scale);
                            this.imageMatrix.postScale(scale, scale, this.midPoint.x, midPoint.y);
                            System.out.println();
                            this.imageMatrix.getValues(values);
                            this.offsetX = values[Matrix.MTRANS_X];
                            this.offsetY = values[Matrix.MTRANS_Y];
                            this.currentScale = values[Matrix.MSCALE_X];
                        }
                        matrixScale.postScale(scaleLimit / this.currentScale, scaleLimit / this.currentScale, this.midPoint.x, midPoint.y);
                        this.imageMatrix.getValues(values);
                        this.offsetX = values[Matrix.MTRANS_X];
                        this.offsetY = values[Matrix.MTRANS_Y];
                        this.currentScale = values[Matrix.MSCALE_X];
                    }
                }
            } else if (actionMask == MotionEvent.ACTION_POINTER_DOWN) {
                // The midpoint of the two fingers becomes the zoom pivot; fingers at (100,200) and
                // (300,400) pivot at (200,300).
                this.startSpacing = pointerSpacing(event);
                if (this.startSpacing > 10.0f) {
                    this.savedMatrix.set(this.imageMatrix);
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    this.touchMode = 2;
                }
            } else if (actionMask == MotionEvent.ACTION_POINTER_UP) {
                // Any finger lifting ends both drag and pinch; the remaining finger does nothing
                // until a new ACTION_DOWN, and the image is then pulled back inside the view
                // unless an animation is running.
                this.touchMode = 0;
                this.imageMatrix.getValues(values);
                this.offsetX = values[Matrix.MTRANS_X];
                this.offsetY = values[Matrix.MTRANS_Y];
                this.currentScale = values[Matrix.MSCALE_X];
                if (!isAnimating) {
                    checkImageConstraints();
                }
            }
            invalidate();
            System.out.println(dragMode);
            invalidate();
            return true;
        } else if (Activity_Eraser.isAutoMode) {

            bluePaint.setColor(Color.TRANSPARENT);
            redPaint.setColor(Color.RED);

            canvas.drawLine(touchX - (brushSize / 2), touchY, touchX - 2, touchY, linePaint);
            canvas.drawLine(touchX + 2, touchY, touchX + (brushSize / 2), touchY, linePaint);
            canvas.drawLine(touchX, touchY - (brushSize / 2), touchX, touchY - 2, linePaint);
            canvas.drawLine(touchX, touchY + 2, touchX, touchY + (brushSize / 2), linePaint);
            linePaint.setColor(Color.RED);
            // While the finger is down only the crosshair is drawn; the pixel is sampled when the
            // finger lifts.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                isDrawing = true;
                isAutoErase = true;
                updateEraserVisibility();
                redPaint.setColor(Color.RED);

                linePaint = new Paint();
                linePaint.setColor(Color.RED);
                linePaint.setStrokeWidth(3);
                canvas.drawLine(touchX - (brushSize / 2), touchY, touchX - 2, touchY, linePaint);
                canvas.drawLine(touchX + 2, touchY, touchX + (brushSize / 2), touchY, linePaint);
                canvas.drawLine(touchX, touchY - (brushSize / 2), touchX, touchY - 2, linePaint);
                canvas.drawLine(touchX, touchY + 2, touchX, touchY + (brushSize / 2), linePaint);
                invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                isDrawing = false;
                isAutoErase = false;
                updateEraserVisibility();

                invalidate();
                if (touchY > bitmap.getHeight())
                    System.out.println("     ");
                try {
                    // getPixel uses the erase point as bitmap coordinates and throws when it lies
                    // outside the bitmap; the empty catch then makes that lift do nothing.
                    int pixel = bitmap.getPixel((int) touchX, (int) touchY);
                    int red = Color.red(pixel);
                    int blue = Color.blue(pixel);
                    int green = Color.green(pixel);
                    System.out.println("### r g b " + red + " " + green + " " + blue);

                    // Band of plus or minus threshold per channel: a sample of (200,120,40) with
                    // threshold 20 accepts red 180 to 220, green 100 to 140 and blue 20 to 60.
                    // Bounds below 0 or above 255 are not clamped, which only widens the test.
                    redLow = (red - threshold);
                    redHigh = (red + threshold);
                    greenLow = (green - threshold);
                    greenHigh = (green + threshold);
                    blueLow = (blue - threshold);
                    blueHigh = (blue + threshold);

                    // A sample with all three channels at 0 is skipped; that includes pixels
                    // already set to Color.TRANSPARENT, so tapping an erased area changes nothing.
                    if (red != 0 || green != 0 || blue != 0)
                        bitmap = replaceColorRange(bitmap, redLow, redHigh, greenLow, greenHigh, blueLow, blueHigh, Color.TRANSPARENT);
                    canvas.drawBitmap(bitmap, 0, 0, pathPaint);
                    invalidate();
                } catch (Exception e) {

                }
            }
        } else if (Activity_Eraser.isManualMode) {

            pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            redPaint.setColor(Color.RED);
            bluePaint.setColor(Color.BLUE);
            linePaint.setColor(Color.TRANSPARENT);

            canvas.drawCircle(imageTouchX, imageTouchY, circleRadius, redPaint);
            canvas.drawCircle(touchX, touchY, brushSize / 2, bluePaint);
            invalidate();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrawing = true;
                    isAutoErase = true;
                    updateEraserVisibility();
                    // Each stroke starts a new subpath at the erase point, in image coordinates,
                    // matching the concat(imageMatrix) applied before strokes are drawn in onDraw.
                    currentPath.moveTo(touchX, touchY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    currentPath.lineTo(touchX, touchY);
                    break;

                case MotionEvent.ACTION_UP:

                    // The stroke keeps a copy of pathPaint, so later brush-size changes don't
                    // resize finished strokes.
                    Paint strokePaint = new Paint();
                    strokePaint.set(pathPaint);
                    pathPaints.add(strokePaint);
                    paths.add(currentPath);
                    // A fresh Path is needed because the finished one now belongs to the paths
                    // list.
                    currentPath = new Path();
                    currentPath.reset();
                    isDrawing = false;
                    isAutoErase = false;
                    updateEraserVisibility();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;

                // Unhandled actions, such as ACTION_CANCEL, return false and leave the event
                // unconsumed.
                default:
                    return false;
            }
        }
        invalidate();
        return true;
    }

    public int redLow;
    public int redHigh;
    public int greenLow;
    public int greenHigh;
    public int blueLow;
    public int blueHigh;

    /**
     * Returns a new ARGB_8888 bitmap in which every pixel with all three channels inside its band
     * becomes replacementColor; alpha is not tested, and the source bitmap is left unchanged. A
     * null source returns null without touching history.
     */
    public Bitmap replaceColorRange(Bitmap source, int redLow, int redHigh,
                                    int greenLow, int greenHigh,
                                    int blueLow, int blueHigh,
                                    int replacementColor) {

        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        int sourcePixels[] = new int[width * height];

        source.getPixels(sourcePixels, 0, width, 0, 0, width, height);

        // The first erase also stores the unedited pixels as file 1, giving undo an original to
        // return to.
        if (historyIndex == 1) {
            saveTempBitmap(Bitmap.createBitmap(sourcePixels, width, height, Bitmap.Config.ARGB_8888));
        }
        // The flat index is row * width + column, so with width 4, row 2 column 1 is index 9.
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int index = row * width + column;
                if ((Color.red(sourcePixels[index]) >= redLow && Color.red(sourcePixels[index]) <= redHigh)
                        && (Color.green(sourcePixels[index]) >= greenLow && Color.green(sourcePixels[index]) <= greenHigh)
                        && (Color.blue(sourcePixels[index]) >= blueLow && Color.blue(sourcePixels[index]) <= blueHigh)) {
                    sourcePixels[index] = replacementColor;
                }
            }
        }
        historyIndex += 1;
        // Setting the maximum to the new index drops any redo states beyond it: after undoing from
        // 3 to 2, a new erase writes file 3 over the old one, and redo then stops there.
        maxHistoryIndex = historyIndex;
        Bitmap resultBitmap = Bitmap.createBitmap(sourcePixels, width, height,
                Bitmap.Config.ARGB_8888);

        saveTempBitmap(resultBitmap);

        return resultBitmap;
    }


    /**
     * Renders the view into a bitmap the size of the scaled image. The cursor paints are made
     * transparent so they don't appear, the matrix is shifted so the image's top-left sits at the
     * view origin, and then it is shifted back. The result is also written as sign.png at the root
     * of external storage. At scale 0.5, a 2000-pixel-wide bitmap gives a 1000-pixel-wide result.
     */
    @SuppressLint("WrongThread")
    public Bitmap getErasedBitmap() {
        redPaint.setColor(Color.TRANSPARENT);
        bluePaint.setColor(Color.TRANSPARENT);
        linePaint.setColor(Color.TRANSPARENT);

        float[] values = new float[9];
        float x, y, width, height;
        imageMatrix.getValues(values);
        x = values[Matrix.MTRANS_X];
        y = values[Matrix.MTRANS_Y];
        width = values[0] * bitmap.getWidth();
        height = values[4] * bitmap.getHeight();
        imageMatrix.postTranslate(-x, -y);
        System.out.println("Global x :" + x + "Global y :" + y + "@@@@@@Width:" + width + "@@@@@@Height:" + height + "x---" + sampleX + "y--" + sampleY);

        invalidate();
        resultBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(resultBitmap));
        imageMatrix.postTranslate(x, y);

        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/sign.png"))) {
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return resultBitmap;
    }

    /**
     * Recomputes the cursor sizes for the current zoom, keeping them constant on screen: the red
     * dot radius is 10 / displayScale, and the brush is savedBrushSize / displayScale truncated to
     * int, so 30 gives 60 at zoom 0.5 and 7 at zoom 4. Updating pathPaint makes new strokes, drawn
     * under the matrix, appear at the chosen size.
     */
    public void redrawBrushCursor() {

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        circleRadius = (10 / displayScale);
        canvas.drawCircle(imageTouchX, imageTouchY, circleRadius, redPaint);
        brushSize = savedBrushSize;
        brushSize = (int) (brushSize / displayScale);
        pathPaint.setStrokeWidth(brushSize);
        canvas.drawCircle(touchX, touchY, (float) brushSize, bluePaint);
    }

    /**
     * Converts the finger-to-erase gap into image pixels and moves the erase point, using the x
     * already set by the caller.
     */
    public void redrawCircleCursor() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        scaledOffset = (int) (offsetDistance / displayScale);
        touchY = imageTouchY - scaledOffset;
        canvas.drawCircle(touchX, touchY, (float) offsetDistance, bluePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        if (bitmap != null) {
            if (this.canvas == null) {
                this.canvas = new Canvas(bitmap);
            }
            this.canvas.drawColor(0xFFAAAAAA);

            // The bitmap is drawn with the matrix directly; the canvas is then concatenated with
            // the same matrix, so the strokes, stored in image coordinates, land on the matching
            // pixels.
            canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);

            canvas.concat(imageMatrix);
            // The loop runs over pathPaints, which relies on paths having the same length; undo
            // and redo keep the two in step.
            for (int i = 0; i < pathPaints.size(); i++) {
                canvas.drawPath(paths.get(i), pathPaints.get(i));

            }

            canvas.drawPath(currentPath, pathPaint);

            if (Activity_Eraser.isAutoMode) {
                // Auto mode takes priority here: drawing a frame in that mode switches the other
                // two mode flags off.
                Activity_Eraser.isManualMode = false;
                Activity_Eraser.isMoveMode = false;

                bluePaint.setColor(Color.TRANSPARENT);

                canvas.drawLine(touchX - (brushSize / 2), touchY, touchX - 2, touchY, linePaint);
                canvas.drawLine(touchX + 2, touchY, touchX + (brushSize / 2), touchY, linePaint);
                canvas.drawLine(touchX, touchY - (brushSize / 2), touchX, touchY - 2, linePaint);
                canvas.drawLine(touchX, touchY + 2, touchX, touchY + (brushSize / 2), linePaint);
            }

            // These are the cursor shapes that appear on screen, using the positions and sizes the
            // touch helpers computed.
            canvas.drawCircle(imageTouchX, imageTouchY, circleRadius, redPaint);
            canvas.drawCircle(touchX, touchY, brushSize / 2, bluePaint);
            this.canvas.drawColor(Color.RED);
            invalidate();

        }
        canvas.restore();
        invalidate();
    }

    /**
     * Hides each control panel while its flag is set and shows it again when the flag clears. The
     * views are static fields on Activity_Eraser, so they must be assigned before the first touch,
     * and the calls must run on the UI thread, where the touch handlers already run.
     */
    public void updateEraserVisibility() {
        System.out.println("%%%% isDrawing " + isDrawing + " isAutoErase " + isAutoErase);

        if (isDrawing) {
            Activity_Eraser.drawControls.setVisibility(View.INVISIBLE);
        } else {
            Activity_Eraser.drawControls.setVisibility(View.VISIBLE);
        }

        if (isAutoErase) {
            Activity_Eraser.autoControls.setVisibility(View.INVISIBLE);
        } else {
            Activity_Eraser.autoControls.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the view size, so it must be called after layout, or both are 0. The matrix is reset,
     * which drops any earlier pan or zoom.
     */
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            this.sourceBitmap = bm;
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
            float scale;
            offsetX = 0;
            offsetY = 0;
            int imageHeight = this.sourceBitmap.getHeight();
            int imageWidth = this.sourceBitmap.getWidth();
            this.imageMatrix.reset();
            if (displayMode == 0) {
                // Fit mode scales a wider image to the view width and centers it vertically: 2160
                // by 1440 in a 1080 by 1920 view gives scale 0.5, a height of 720, and an offsetY
                // of 600. Otherwise it fits the height: 800 by 1600 gives scale 1.2, a width of
                // 960, and an offsetX of 60.
                if (imageWidth > viewWidth) {
                    scale =  viewWidth / (float) imageWidth;
                    offsetY = (viewHeight - (int) (imageHeight * scale)) / 2;
                    this.imageMatrix.setScale(scale, scale);
                    imageMatrix.postTranslate(0, offsetY);
                } else {
                    scale =  viewHeight / (float) imageHeight;
                    offsetX = (viewWidth - (int) (imageWidth * scale)) / 2;
                    this.imageMatrix.setScale(scale, scale);
                    imageMatrix.postTranslate(offsetX, 0.0f);
                }
                currentScale = scale;
                minScale = scale;
            } else {
                // Unscaled mode centers the image on each axis where it fits and pins it to 0
                // where it doesn't; a 500-pixel-wide image in a 1080-pixel view sits at x 290.
                if (imageWidth <= viewWidth) {
                    offsetX = (viewWidth - imageWidth) / 2;
                    if (imageHeight <= viewHeight) {
                        offsetY = (viewHeight - imageHeight) / 2;
                    }
                    this.imageMatrix.postTranslate(offsetX, offsetY);
                } else {
                    if (imageHeight <= viewHeight) {
                        offsetY = (viewHeight - imageHeight) / 2;
                    }
                    this.imageMatrix.postTranslate(0, offsetY);
                }
                currentScale = scale = 1.0f;
                minScale = scale;
            }
        }
        invalidate();
    }

    /**
     * Shows or hides the red and blue cursors by switching their paints between color and
     * transparent.
     */
    public void setbooleanflag_erase(boolean isChecked) {
        if (isChecked) {
            redPaint.setColor(Color.RED);
            bluePaint.setColor(Color.BLUE);
        } else {
            redPaint.setColor(Color.TRANSPARENT);
            bluePaint.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only affects the band of the next color sample; bitmaps already processed are unchanged.
     */
    public void sethresoldSize(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Moves the erase point relative to the last finger position; redrawCircleCursor then rescales
     * the gap set here by displayScale.
     */
    public void setOffsetDistanceSize(int distance) {
        offsetDistance = distance;
        touchX = imageTouchX;
        touchY = imageTouchY - offsetDistance;

        redrawCircleCursor();

        canvas.drawLine(touchX - (brushSize / 2), touchY, touchX - 2, touchY, linePaint);
        canvas.drawLine(touchX + 2, touchY, touchX + (brushSize / 2), touchY, linePaint);
        canvas.drawLine(touchX, touchY - (brushSize / 2), touchX, touchY - 2, linePaint);
        canvas.drawLine(touchX, touchY + 2, touchX, touchY + (brushSize / 2), linePaint);
        canvas.drawCircle(touchX, touchY, (float) offsetDistance, bluePaint);
    }

    /**
     * Stores the chosen size as savedBrushSize, then lets redrawBrushCursor convert it for the
     * current zoom before it is applied to pathPaint.
     */
    public void setBrushSize(int newBrushSize) {
        brushSize = newBrushSize;
        savedBrushSize = brushSize;
        redrawBrushCursor();

        pathPaint.setStrokeWidth(brushSize);
        canvas.drawLine(touchX - 10, touchY, touchX - 2, touchY, linePaint);
        canvas.drawLine(touchX + 2, touchY, touchX + 10, touchY, linePaint);
        canvas.drawLine(touchX, touchY - 10, touchX, touchY - 2, linePaint);
        canvas.drawLine(touchX, touchY + 2, touchX, touchY + 10, linePaint);

        canvas.drawCircle(touchX, touchY, brushSize / 2, bluePaint);
    }

    /**
     * On every resize with an image loaded, rebuilds the offscreen canvas over a mutable copy of
     * sourceBitmap and refits the image with the same rules as setImageBitmap. In fit mode
     * setScale replaces the whole matrix, so pan and zoom are lost. In unscaled mode a wider image
     * gets a vertical offset of (viewHeight - imageHeight) / 2, which is negative when the image
     * is also taller.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        float scale;
        this.viewWidth = width;
        this.viewHeight = height;
        if (this.sourceBitmap != null) {
            this.canvas = new Canvas(this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
            int imageHeight = this.sourceBitmap.getHeight();
            int imageWidth = this.sourceBitmap.getWidth();
            if (this.displayMode == 0) {
                if (imageWidth > this.viewWidth) {
                    scale = ((float) this.viewWidth) / ((float) imageWidth);
                    this.offsetX = 0;
                    this.offsetY = (this.viewHeight - (int) (imageHeight * scale)) / 2;
                    this.imageMatrix.setScale(scale, scale);
                    this.imageMatrix.postTranslate(0.0f, offsetY);
                } else {
                    scale = ((float) this.viewHeight) / ((float) imageHeight);
                    this.offsetX = (this.viewWidth - (int) (imageWidth * scale)) / 2;
                    this.offsetY = 0;
                    this.imageMatrix.setScale(scale, scale);
                    this.imageMatrix.postTranslate(offsetX, 0.0f);
                }
                this.currentScale = scale;
                this.minScale = scale;
            } else {
                this.imageMatrix.reset();
                if (imageWidth > this.viewWidth) {
                    this.offsetX = 0;
                    this.offsetY = (this.viewHeight - imageHeight) / 2;
                    this.imageMatrix.postTranslate(0.0f, this.offsetY);
                } else {
                    this.offsetX = (this.viewWidth - imageWidth) / 2;
                    this.offsetY = 0;
                    this.imageMatrix.postTranslate(this.offsetX, 0.0f);
                }
                this.currentScale = 1.0f;
                this.minScale = 1.0f;
            }
            invalidate();
            System.out.println("Entered onSizeChanged");
        }
    }

    /**
     * Restarts the scale task toward resetScale with scaleStep set to 1. Removing before posting
     * leaves only one copy running, and the pivot is whatever scalePivotX and scalePivotY hold,
     * which is (0,0) unless they were set.
     */
    public void startScaleAnimation() {
        scaleStep = 1.0f;
        targetScale = resetScale;

        handler.removeCallbacks(imageScaleTask);
        handler.post(imageScaleTask);
    }
}
