/*
 * Robolectric tests that drive the effects screen through its own buttons, with native graphics so
 * saved pixels are real colours. `open` writes a one-colour PNG to external storage, starts the
 * activity with that file's URI string and idles the main looper. `read`, `centre` and `assertRgb`
 * then decode a returned file URI and check its middle pixel. `FILTERS` and `expected` form a
 * reference model of the twenty filters that the per-filter test checks against. The other tests
 * cover the opacity strip, the eraser round trip and the paths where the image cannot be read or
 * written.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The effects screen, opened by a photo sticker's edit handle with "image_Uri". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EffectsScreenTest {

    /** Opens the screen on a one-colour 10x10 PNG, as the edit handle does. */
    private static Activity_Edit_Effects open(int colour) throws Exception {
        // PNG is lossless and ignores the quality argument, so the decoded pixels match the erased
        // colour exactly.
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        // Every call writes the same file name, so a later `open` overwrites the earlier photo.
        File f = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extra is the URI as a string, not a parcelable Uri.
        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(f).toString());
        Activity_Edit_Effects a = Robolectric.buildActivity(Activity_Edit_Effects.class, intent).setup().get();
        // Idling runs any work the activity posted during setup, so the caller sees the loaded
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * `getPath` decodes percent escapes, so a URI holding "%20" still resolves to the folder with
     * spaces.
     */
    private static Bitmap read(String uri) {
        return BitmapFactory.decodeFile(Uri.parse(uri).getPath());
    }

    /**
     * On the 10x10 test images this is pixel (5, 5).
     */
    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Each colour channel may be off by one for rounding, but alpha must be exactly 255, so any
     * transparency in the result fails.
     */
    private static void assertRgb(int r, int g, int b, int pixel) {
        String msg = "expected " + r + "," + g + "," + b + " got " + Integer.toHexString(pixel);
        assertTrue(msg, Math.abs(Color.red(pixel) - r) <= 1 && Math.abs(Color.green(pixel) - g) <= 1
                && Math.abs(Color.blue(pixel) - b) <= 1 && Color.alpha(pixel) == 255);
    }

    /**
     * Down and up share one timestamp and the view's vertical middle; on a seek bar, x = 0 is its
     * far left end.
     */
    private static void tap(View v, float x) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void filterThenDoneReturnsTheFilteredImage() throws Exception {
        // Blue 240 is chosen so that +30 overflows and shows the clamp.
        Activity_Edit_Effects a = open(Color.rgb(100, 150, 240));
        a.effectsButton.performClick();
        assertEquals(View.VISIBLE, a.effectsScroll.getVisibility());

        a.findViewById(R.id.Filter5).performClick();
        // The shown drawable must be the very bitmap the screen returns, not a copy.
        assertSame(a.currentBitmap, ((BitmapDrawable) a.effectsImageView.getDrawable()).getBitmap());
        a.doneButton.performClick();

        ShadowActivity shadow = shadowOf(a);
        // The screen reports result code 2 rather than RESULT_OK.
        assertEquals(2, shadow.getResultCode());
        String uri = shadow.getResultIntent().getStringExtra("erase_image");
        assertEquals(uri, shadow.getResultIntent().getStringExtra("StringPath"));
        // The space in the folder name appears as "%20", because the extra is an encoded URI
        // string.
        assertTrue(uri.contains("Invitation%20Card%20Maker/Temp/temp_"));
        // Filter5 is brightness +30, clamped: 100,150,240 -> 130,180,255
        assertRgb(130, 180, 255, centre(read(uri)));
        assertTrue(a.isFinishing());
    }

    // Sub-filter of each of Filter1..Filter20: {0, r, g, b} colour overlay of depth 100 toward r,g,b;
    // {1, s} saturation; {2, c} contrast; {3, n} brightness; {4, y} tone curve 0,0 / 100,y / 255,255;
    // {5, a} vignette of strength a.
    private static final double[][] FILTERS = {{1, 2.3}, {0, .7, 0, 1}, {0, .2, .2, 0}, {2, 1.2},
            {3, 30}, {0, 0, .4, 1}, {0, .5, .5, .5}, {0, .1, 1, .8}, {0, .3, .5, 0}, {0, .8, 0, .5},
            {0, 1, .5, 0}, {0, 0, 0, 1}, {0, 1, .5, 0}, {0, .3, 0, .8}, {5, 200}, {4, 159},
            {0, .8, 0, 0}, {0, 0, .6, 0}, {4, 200}, {1, 4.3}};

    /**
     * Model value of channel i (0 red, 1 green, 2 blue) after filter f. Example: saturation 2.3 on
     * 60,150,220 gives grey 131.07, so red is 131.07 + (60 - 131.07) * 2.3 = -32.4, clamped to 0.
     * Tone curve 159 on green 150 gives 159 + 50 * 96 / 155 = 189.97, rounded to 190. Vignette 200
     * changes only the corner: red 60 * (1 - 200 / 255) = 12.9, rounded to 13.
     */
    private static int expected(double[] f, int[] rgb, int i, boolean corner) {
        double c = rgb[i];
        double grey = 0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2];
        double v = f[0] == 0 ? c + (f[1 + i] * 255 - c) * 100 / 255
                : f[0] == 1 ? grey + (c - grey) * f[1]
                : f[0] == 2 ? (c - 128) * f[1] + 128
                : f[0] == 3 ? c + f[1]
                : f[0] == 4 ? (c <= 100 ? c * f[1] / 100 : f[1] + (c - 100) * (255 - f[1]) / 155)
                : corner ? c * (1 - f[1] / 255) : c;
        // Rounds first and then clamps into 0..255, as the saved pixels do.
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    @Test
    public void eachFilterAppliesItsSubFilterToTheOriginalOnly() throws Exception {
        // Mid-range channels make overlays, contrast and curves move each one visibly.
        int[] rgb = {60, 150, 220};
        Activity_Edit_Effects a = open(Color.rgb(rgb[0], rgb[1], rgb[2]));
        int[] original = new int[1];
        // One original pixel is kept to prove later that no filter writes into `originalBitmap`.
        a.originalBitmap.getPixels(original, 0, 1, 5, 5, 1, 1);
        // Starting from Filter1 means the first pass has previous == button and skips the
        // transparent check.
        View previous = a.findViewById(R.id.Filter1);
        for (int n = 1; n <= 20; n++) {
            View button = a.findViewById(getId("Filter" + n));
            button.performClick();
            Bitmap shown = ((BitmapDrawable) a.effectsImageView.getDrawable()).getBitmap();
            assertSame(shown, a.currentBitmap);
            double[] f = FILTERS[n - 1];
            // The centre and the corner (0, 0) differ only for the vignette filter; all other
            // filters must give the same value at both.
            for (boolean corner : new boolean[] {false, true}) {
                int pixel = corner ? shown.getPixel(0, 0) : centre(shown);
                assertRgb(expected(f, rgb, 0, corner), expected(f, rgb, 1, corner), expected(f, rgb, 2, corner), pixel);
            }
            // the highlight moves to the picked button
            assertTrue(button.getBackground() != null && !(button.getBackground() instanceof ColorDrawable));
            if (previous != button) {
                assertEquals(Color.TRANSPARENT, ((ColorDrawable) previous.getBackground()).getColor());
            }
            previous = button;
        }
        // picking Filter5 twice brightens once: each pick starts from the untouched original
        a.findViewById(R.id.Filter5).performClick();
        // Done from the original, Filter5 gives 60+30, 150+30, 220+30 = 90, 180, 250; stacking two
        // picks would give 120, 210, 255.
        a.findViewById(R.id.Filter5).performClick();
        assertRgb(90, 180, 250, centre(a.currentBitmap));
        assertEquals(original[0], a.originalBitmap.getPixel(5, 5));
    }

    /**
     * Looks up the generated R.id field by name; a missing id fails the test as an AssertionError.
     */
    private static int getId(String name) {
        try {
            return R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void stripsToggleAndOpacityNeverDropsBelow20() throws Exception {
        Activity_Edit_Effects a = open(Color.rgb(10, 200, 90));
        // The two strips exclude each other: opening effects hides the opacity bar, and pressing
        // effects again hides its own strip.
        a.opacityButton.performClick();
        assertEquals(View.VISIBLE, a.opacitySeekBar.getVisibility());
        a.effectsButton.performClick();
        assertEquals(View.VISIBLE, a.effectsScroll.getVisibility());
        assertEquals(View.INVISIBLE, a.opacitySeekBar.getVisibility());
        a.effectsButton.performClick();
        assertEquals(View.INVISIBLE, a.effectsScroll.getVisibility());
        a.opacityButton.performClick();
        assertEquals(View.VISIBLE, a.opacitySeekBar.getVisibility());

        // drag the bar to its far left end: alpha 0 is raised to 20 and baked in when the drag ends
        tap(a.opacitySeekBar, 0);
        assertEquals(0, a.opacitySeekBar.getProgress());
        // Progress stays 0 while the shown alpha is floored at 20.
        assertEquals(20, a.effectsImageView.getImageAlpha());
        a.doneButton.performClick();
        Bitmap saved = read(shadowOf(a).getResultIntent().getStringExtra("erase_image"));
        // The saved bitmap carries the alpha of 20, so opacity is written into the file and not
        // kept only as a view setting.
        assertEquals(20, Color.alpha(centre(saved)));
        // the capture is the whole image view: the margin above the fitted photo stays clear
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
    }

    @Test
    public void eraserGetsTheShownImageAndItsResultReplacesTheOriginal() throws Exception {
        Activity_Edit_Effects a = open(Color.rgb(100, 150, 240));
        // The screen now shows 130, 180, 255, which is the image the eraser must receive.
        a.findViewById(R.id.Filter5).performClick();
        a.eraserButton.performClick();
        // Advancing the clock by 1.7 s runs any delayed work the click posted before the launch is
        // checked.
        ShadowLooper.idleMainLooper(1700, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Request code 200 ties the eraser's result back to this screen.
        assertEquals(200, started.requestCode);
        assertEquals(Activity_Eraser.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getStringExtra("image_Uri").contains("Invitation%20Card%20Maker/Temp/temp_"));
        assertRgb(130, 180, 255, centre(read(started.intent.getStringExtra("image_Uri"))));

        // a cancelled eraser leaves the image as it was
        Bitmap before = a.originalBitmap;
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, a.originalBitmap);

        // A real eraser is built from the same intent and finished without any erasing, so its
        // output is the brightened photo.
        Activity_Eraser eraser = Robolectric.buildActivity(Activity_Eraser.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        eraser.doneButton.performClick();
        // Feeds the eraser's own result code and intent back, as the framework would.
        shadowOf(a).receiveResult(started.intent, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        assertSame(a.originalBitmap, ((BitmapDrawable) a.effectsImageView.getDrawable()).getBitmap());
        // the erased image is now the base: Filter5 brightens the already brightened image
        a.findViewById(R.id.Filter5).performClick();
        // Brightening the returned image again gives 130+30, 180+30 = 160, 210, with blue held at
        // 255.
        assertRgb(160, 210, 255, centre(a.currentBitmap));
    }

    @Test
    public void anUnreadableImageClosesTheScreenWithAMessage() throws Exception {
        // Nothing is written, so this file does not exist.
        File missing = new File(Environment.getExternalStorageDirectory(), "deleted.png");
        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(missing).toString());
        Activity_Edit_Effects a = Robolectric.buildActivity(Activity_Edit_Effects.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unable to open the image", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUnwritableTempFolderKeepsTheScreenAndSaysSo() throws Exception {
        Activity_Edit_Effects a = open(Color.rgb(100, 150, 240));
        // a plain file where the app's folder should be: the temp image cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Invitation Card Maker").createNewFile());
        a.doneButton.performClick();
        assertEquals("Unable to save the image", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The progress dialog is dismissed even though saving failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        a.eraserButton.performClick();
        ShadowLooper.idleMainLooper(1700, TimeUnit.MILLISECONDS);
        // When the temp image cannot be written, no eraser is started.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
