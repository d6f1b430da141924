/*
 * Robolectric tests for the eraser screen, run on a 400x800 image that is red on the left half and
 * blue on the right. `open` writes that PNG, starts the activity and reads the fit scale and
 * offsets from the view's `imageMatrix`, which `sx` and `sy` use to turn image pixels into screen
 * points. `touch` and `pinch` dispatch synthetic events straight to the view, `shown` renders the
 * view to read what is on screen, and `done` presses done and decodes the saved file. Every test
 * calls `open` first, because the fields stay unset until then.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.sticker.EraserView;

/** The eraser, opened by the effects screen's eraser button with "image_Uri". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EraserScreenTest {
    /**
     * The two colours differ widely in every channel, so a colour-based erase of one leaves the
     * other whole.
     */
    static final int RED = Color.rgb(200, 40, 40), BLUE = Color.rgb(30, 60, 210);

    Activity_Eraser activity;
    EraserView view;
    /** The image's on-screen scale and position (the view fits the 400x800 image to its height). */
    float scale, left, top;

    /** Opens the eraser on a 400x800 PNG, red on the left half and blue on the right. */
    private void open() throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        // Columns 0..199 are red; the border lies at image x 200.
        for (int y = 0; y < 800; y++) for (int x = 0; x < 200; x++) b.setPixel(x, y, RED);
        File f = new File(Environment.getExternalStorageDirectory(), "two_colours.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(f).toString());
        activity = Robolectric.buildActivity(Activity_Eraser.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.eraserView;
        // For a matrix with only scale and translate, value 0 is the x scale, 2 the x offset and 5
        // the y offset; y scale is taken to equal x scale.
        float[] m = new float[9];
        view.imageMatrix.getValues(m);
        scale = m[0];
        left = m[2];
        top = m[5];
    }

    /** Screen x, y of image pixel (x, y). */
    private float sx(float x) {
        // Example: with scale 1.5 and left 30, image x 100 is screen x 180.
        return left + x * scale;
    }

    private float sy(float y) {
        return top + y * scale;
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A two-finger event; pointer 1 is at (x1, y). */
    private void pinch(int action, float x0, float x1, float y) {
        // Pointer ids are 0 and 1, and both fingers share one y, so only their horizontal distance
        // x1 - x0 changes the zoom.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = y;
        }
        long t = SystemClock.uptimeMillis();
        // Two pointers, with meta and button state 0, precision 1 and no device, edge flags,
        // source or flags; callers OR pointer index 1 into POINTER_DOWN and POINTER_UP.
        MotionEvent e = MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The pixel the view shows at screen (x, y). */
    private int shown(float x, float y) {
        // A fresh bitmap each call, so the result reflects the current state; pixels the view does
        // not draw read as transparent.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // The cast truncates fractional screen coordinates toward zero.
        return screen.getPixel((int) x, (int) y);
    }

    private Bitmap done() {
        activity.doneButton.performClick();
        // Each finished result must carry code 2 and close the screen.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return BitmapFactory.decodeFile(Uri.parse(shadowOf(activity).getResultIntent().getStringExtra("erase_image")).getPath());
    }

    @Test
    public void autoEraseOneColourThenDone() throws Exception {
        open();
        // fitted to the view's height and centred across it
        assertEquals(view.getHeight() / 800f, scale, 0.001);
        assertEquals((view.getWidth() - 400 * scale) / 2, left, 1);
        activity.autoButton.performClick();
        // the erase point is 100 px above the finger: the finger goes 100 px below a red pixel
        touch(MotionEvent.ACTION_DOWN, sx(100), sy(400) + 100);
        // The static control bars hide while a finger is down and return on release.
        assertEquals(View.INVISIBLE, Activity_Eraser.drawControls.getVisibility());
        touch(MotionEvent.ACTION_UP, sx(100), sy(400) + 100);
        assertEquals(View.VISIBLE, Activity_Eraser.drawControls.getVisibility());
        assertEquals(View.VISIBLE, Activity_Eraser.autoControls.getVisibility());

        Bitmap out = done();
        // the result is the image at its on-screen size
        assertEquals((int) (400 * scale), out.getWidth());
        assertEquals((int) (800 * scale), out.getHeight());
        for (int y = 0; y < out.getHeight(); y += 7) {
            for (int x = 0; x < out.getWidth(); x += 7) {
                // Every 7th pixel is sampled. Within one pixel of the scaled border the expected
                // value is the pixel itself, so blended edge pixels are not judged.
                int expected = x < 200 * scale - 1 ? Color.TRANSPARENT : x > 200 * scale + 1 ? BLUE : out.getPixel(x, y);
                assertEquals(x + "," + y, expected, out.getPixel(x, y));
            }
        }
    }

    @Test
    public void undoAndRedoStepThroughStrokesAndAutoErases() throws Exception {
        open();
        // manual mode is the start: a drag down the red half erases along the finger's path
        float x = sx(100);
        touch(MotionEvent.ACTION_DOWN, x, sy(200) + 100);
        assertEquals(View.INVISIBLE, Activity_Eraser.drawControls.getVisibility());
        touch(MotionEvent.ACTION_MOVE, x, sy(600) + 100);
        touch(MotionEvent.ACTION_UP, x, sy(600) + 100);
        assertEquals(View.VISIBLE, Activity_Eraser.drawControls.getVisibility());
        assertEquals(View.VISIBLE, Activity_Eraser.autoControls.getVisibility());
        assertEquals(Color.TRANSPARENT, shown(x, sy(400)));
        // 30 px to the side and above the stroke's start stay red, which bounds the brush size and
        // shows erasing follows only the dragged path.
        assertEquals(RED, shown(x + 30, sy(400)));
        assertEquals(RED, shown(x, sy(100)));

        activity.undoButton.performClick();
        assertEquals(RED, shown(x, sy(400)));
        // A second undo with nothing left to undo changes nothing; the redo pair below mirrors
        // this.
        activity.undoButton.performClick();
        assertEquals(RED, shown(x, sy(400)));
        activity.redoButton.performClick();
        assertEquals(Color.TRANSPARENT, shown(x, sy(400)));
        activity.redoButton.performClick();
        assertEquals(Color.TRANSPARENT, shown(x, sy(400)));

        // auto mode: undo goes back to the snapshot before the erase, redo forward again
        activity.autoButton.performClick();
        float bx = sx(300);
        touch(MotionEvent.ACTION_DOWN, bx, sy(400) + 100);
        touch(MotionEvent.ACTION_UP, bx, sy(400) + 100);
        // The check is at image y 200, away from the tap, so the whole blue region must be
        // cleared, not just the touched spot.
        assertEquals(Color.TRANSPARENT, shown(bx, sy(200)));
        activity.undoButton.performClick();
        assertEquals(BLUE, shown(bx, sy(200)));
        activity.undoButton.performClick();
        assertEquals(BLUE, shown(bx, sy(200)));
        activity.redoButton.performClick();
        assertEquals(Color.TRANSPARENT, shown(bx, sy(200)));
        activity.redoButton.performClick();
        assertEquals(Color.TRANSPARENT, shown(bx, sy(200)));

        Bitmap out = done();
        assertEquals(Color.TRANSPARENT, out.getPixel((int) (100 * scale), (int) (400 * scale)));
        assertEquals(Color.TRANSPARENT, out.getPixel((int) (300 * scale), (int) (400 * scale)));
        // Image x 150, between the manual stroke and the colour border, stays red in the saved
        // file.
        assertEquals(RED, out.getPixel((int) (150 * scale), (int) (400 * scale)));
    }

    @Test
    public void moveModePansAndZoomsWithinLimitsWithoutErasing() throws Exception {
        open();
        activity.moveButton.performClick();
        float fit = scale;
        touch(MotionEvent.ACTION_DOWN, sx(100), sy(400));
        // In move mode a drag of (50, 30) shifts the matrix offsets by exactly that amount.
        touch(MotionEvent.ACTION_MOVE, sx(100) + 50, sy(400) + 30);
        touch(MotionEvent.ACTION_UP, sx(100) + 50, sy(400) + 30);
        assertEquals(View.VISIBLE, Activity_Eraser.drawControls.getVisibility());
        assertEquals(View.VISIBLE, Activity_Eraser.autoControls.getVisibility());
        float[] m = new float[9];
        view.imageMatrix.getValues(m);
        assertEquals(left + 50, m[2], 0.01);
        assertEquals(top + 30, m[5], 0.01);
        assertEquals(RED, shown(sx(100) + 50, sy(400) + 30));

        // spreading the fingers far apart stops at the largest zoom, 8
        touch(MotionEvent.ACTION_DOWN, 300, 500);
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 400, 500);
        // Going from 100 to 700 px apart asks for seven times the current scale, which must clamp
        // to 8.
        pinch(MotionEvent.ACTION_MOVE, 0, 700, 500);
        view.imageMatrix.getValues(m);
        assertEquals(8f, m[0], 0.001);
        // pinching them together stops at the fitted size
        pinch(MotionEvent.ACTION_MOVE, 340, 360, 500);
        view.imageMatrix.getValues(m);
        assertEquals(fit, m[0], 0.001);
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 340, 360, 500);
        touch(MotionEvent.ACTION_UP, 340, 500);
        assertEquals(View.VISIBLE, Activity_Eraser.drawControls.getVisibility());
        assertEquals(View.VISIBLE, Activity_Eraser.autoControls.getVisibility());
        // lifting a finger eases the image back into the view: centred again
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.imageMatrix.getValues(m);
        assertEquals(left, m[2], 0.5);
        assertEquals(top, m[5], 0.5);

        Bitmap out = done();
        int[] pixels = new int[out.getWidth() * out.getHeight()];
        out.getPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        // Every saved pixel is opaque, so panning and zooming erased nothing.
        for (int i = 0; i < pixels.length; i++) {
            assertEquals("pixel " + i, 255, Color.alpha(pixels[i]));
        }
    }

    @Test
    public void settleAnimationsEaseToTheirTargetsAndStop() throws Exception {
        open();
        activity.moveButton.performClick();
        // twice the size about (60, 300): the left edge ends inside the view, the top above it;
        // the release brings the left edge back to the view's and leaves the top
        touch(MotionEvent.ACTION_DOWN, 10, 300);
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 110, 300);
        pinch(MotionEvent.ACTION_MOVE, 10, 210, 300);
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 210, 300);
        touch(MotionEvent.ACTION_UP, 10, 300);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        float[] m = new float[9];
        view.imageMatrix.getValues(m);
        // Doubling about y 300 moves the top to 300 - (300 - top) * 2; with top 40 that is -220,
        // still above the view, while the left edge is pulled back to 0.
        assertEquals(2 * scale, m[0], 0.001);
        assertEquals(0, m[2], 0.5);
        assertEquals(300 - (300 - top) * 2, m[5], 0.5);

        // the scale animation steps down to resetScale 1, and the fitted size bounds it
        view.startScaleAnimation();
        // After 15 ms the scale is only part of the way down, above 1 and below the doubled value.
        ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
        view.imageMatrix.getValues(m);
        assertTrue(m[0] + "", m[0] > 1 && m[0] < 2 * scale);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.imageMatrix.getValues(m);
        assertEquals(scale, m[0], 0.001);
        assertEquals(left, m[2], 0.5);
        assertEquals(top, m[5], 0.5);
        // Once settled, the animation task has removed itself from the handler.
        assertFalse(view.handler.hasCallbacks(view.imageScaleTask));
    }

    @Test
    public void aSizeChangeLeavesTheImagePixelsAlone() throws Exception {
        open();
        // the view's cursor drawing after a size change stays off the image it was given
        view.layout(0, 0, view.getWidth(), view.getHeight() / 2);
        shown(10, 10);
        assertEquals(RED, view.sourceBitmap.getPixel(100, 400));
        assertEquals(BLUE, view.sourceBitmap.getPixel(300, 400));
    }

    @Test
    public void autoUndoAndRedoWithoutTheTempFolderOrASnapshot() throws Exception {
        open();
        File temp = new File(Environment.getExternalStorageDirectory(), "Temp");
        // `delete` succeeds only on an empty folder, so Temp exists and is empty after `open`.
        assertTrue(temp.delete());
        activity.autoButton.performClick();
        float bx = sx(300);
        touch(MotionEvent.ACTION_DOWN, bx, sy(400) + 100);
        touch(MotionEvent.ACTION_UP, bx, sy(400) + 100);
        assertEquals(Color.TRANSPARENT, shown(bx, sy(200)));
        activity.undoButton.performClick();
        assertEquals(BLUE, shown(bx, sy(200)));
        // the erased snapshot is gone: redo keeps the image shown
        assertTrue(new File(temp, "cut_out_temp_2.png").delete());
        activity.redoButton.performClick();
        assertEquals(BLUE, shown(bx, sy(200)));
    }

    @Test
    public void replaceColorRangeKeepsBothBoundsAndIgnoresAlpha() throws Exception {
        open();
        // red 100..140, green 50..90, blue 0..40
        int[] in = {Color.rgb(100, 50, 0), Color.rgb(140, 90, 40), Color.argb(60, 120, 70, 20),
                Color.rgb(99, 70, 20), Color.rgb(141, 70, 20), Color.rgb(120, 49, 20),
                Color.rgb(120, 91, 20), Color.rgb(120, 70, 41)};
        Bitmap source = Bitmap.createBitmap(in, 4, 2, Bitmap.Config.ARGB_8888);
        // Bounds are inclusive, and matched pixels become fully transparent.
        Bitmap out = view.replaceColorRange(source, 100, 140, 50, 90, 0, 40, 0x00000000);
        for (int i = 0; i < in.length; i++) {
            // Pixels 0..2 sit on both bounds or have partial alpha and are replaced; pixels 3..7
            // each lie one unit outside a single bound and are kept. The index maps to the 4x2
            // grid as column i % 4, row i / 4.
            assertEquals("pixel " + i, i < 3 ? 0 : in[i], out.getPixel(i % 4, i / 4));
        }
    }
}
