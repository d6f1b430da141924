/*
 * Exercises the card editor's image side with native graphics, so masks, matrices and rendering
 * produce real pixels the tests can check. Each test starts from openEditor, which resets the
 * editor's static counters, stores the Wedding category and opens the editor with the form's
 * extras. Photos are added through addPhoto, which walks the Photo tool, a gallery pick answered
 * under request 20, an optional mask and Done. Screen positions come from mapped, which renders
 * the card first so each sticker's matrix is current; touches go through touch with raw
 * coordinates. The tests cover dragging and deleting, handle hit areas, the three-photo limit, the
 * effects round trip, temp-file saving, and backgrounds with filters.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.sticker.StickerView;
import app.sticker.view.image.StickerImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Photos, strip stickers, mask shapes, backgrounds and filters in the card editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardPhotosAndStickersTest {
    /**
     * The colour of every picked test photo, so a red pixel on the card can only belong to a
     * photo.
     */
    private static final int RED = Color.RED;
    private Activity_Prepared_Invitation editor;

    @Before
    public void openEditor() {
        // The counters are static, as in the app; a new process starts them at 0.
        Activity_Prepared_Invitation.imageCount = 0;
        Activity_Prepared_Invitation.stickerCount = 0;
        Context app = RuntimeEnvironment.getApplication();
        // The category screen stores the category; the form's Next passes the texts.
        app.getSharedPreferences("Mypref", Context.MODE_PRIVATE).edit().putString("currentSelectedString", "Wedding").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Date and Time are empty strings.
        Intent intent = new Intent(app, Activity_Prepared_Invitation.class).putExtra("Title", "Wedding")
                .putExtra("Message", "Join us").putExtra("From", "Ann").putExtra("To", "Bob")
                .putExtra("Venue", "Hall").putExtra("Date", "").putExtra("Time", "");
        editor = Robolectric.buildActivity(Activity_Prepared_Invitation.class, intent).setup().get();
    }

    @Test
    public void addStripStickerAndMaskedPhotoThenMoveAndDeleteIt() throws Exception {
        editor.findViewById(R.id.sticker).performClick();
        LinearLayout strip = editor.findViewById(R.id.linear);
        // The strip is expected to hold 50 sticker buttons.
        assertEquals(50, strip.getChildCount());
        // Child 3 is expected to add the sticker_3 drawable, checked pixel by pixel below.
        strip.getChildAt(3).performClick();
        // A new sticker is added as the last child of canvasLayer.
        StickerImageView decoration = (StickerImageView) last(editor.canvasLayer);
        assertTrue(decoration.inEdit);
        assertTrue(decoration.bitmap.sameAs(((BitmapDrawable) editor.getResources().getDrawable(R.drawable.sticker_3)).getBitmap()));
        strip.getChildAt(7).performClick();
        // Adding a second sticker takes edit mode away from the first.
        assertFalse("one sticker in edit mode at a time", decoration.inEdit);

        StickerView photo = addPhoto(R.id.heart);
        // Done hides the crop panel and leaves the new photo selected as imageEditor.
        assertEquals(View.INVISIBLE, editor.cropLayout.getVisibility());
        assertSame(photo, editor.imageEditor);
        assertTrue(photo.inEdit);
        Bitmap b = photo.bitmap;
        // Cut to the heart: red inside, clear in the corners and in the notch at the top.
        assertEquals(RED, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        // The bottom-left corner pixel (2, height − 3) and the top-centre notch at height / 8 must
        // be fully transparent after the heart mask.
        assertEquals(0, Color.alpha(b.getPixel(2, b.getHeight() - 3)));
        assertEquals(0, Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() / 8)));

        float[] c = mapped(photo, 0.5f, 0.5f);
        assertEquals(RED, render().getPixel((int) c[0], (int) c[1]));
        // The gesture is sent to canvasLayer, so it has to reach the photo through normal
        // dispatch.
        touch(editor.canvasLayer, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(editor.canvasLayer, MotionEvent.ACTION_MOVE, c[0] + 100, c[1] + 50);
        touch(editor.canvasLayer, MotionEvent.ACTION_UP, c[0] + 100, c[1] + 50);
        Bitmap card = render();
        // After a drag of (+100, +50), red appears at the new spot and no longer at the old
        // centre.
        assertEquals(RED, card.getPixel((int) c[0] + 100, (int) c[1] + 50));
        assertNotEquals(RED, card.getPixel((int) c[0], (int) c[1]));

        // The photo's top-right corner, which holds its delete handle.
        float[] corner = mapped(photo, 1, 0);
        touch(editor.canvasLayer, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(editor.canvasLayer, MotionEvent.ACTION_UP, corner[0], corner[1]);
        // indexOfChild returns −1 once the view is no longer a child.
        assertEquals(-1, editor.canvasLayer.indexOfChild(photo));
        assertFalse(editor.stickerViews.contains(photo));
        assertNotEquals(RED, render().getPixel((int) c[0] + 100, (int) c[1] + 50));
    }

    @Test
    public void atMostThreePhotos() throws Exception {
        // Three photos fill the limit; the fourth request below is refused with a toast, and the
        // panel does not open.
        addPhoto(R.id.circle);
        addPhoto(R.id.square);
        StickerView third = addPhoto(R.id.star);
        editor.findViewById(R.id.photo).performClick();
        assertEquals("Please remove someImages to add new One", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, editor.photoLayout.getVisibility());

        float[] middle = mapped(third, 0.5f, 0.5f);
        // The first down/up on the middle selects the third photo; then a single ACTION_DOWN on
        // its delete handle removes it, which frees a slot so the Photo tool opens again.
        touch(third, MotionEvent.ACTION_DOWN, middle[0], middle[1]);
        touch(third, MotionEvent.ACTION_UP, middle[0], middle[1]);
        float[] delete = mapped(third, 1, 0);
        touch(third, MotionEvent.ACTION_DOWN, delete[0], delete[1]);
        editor.findViewById(R.id.photo).performClick();
        assertEquals(View.VISIBLE, editor.photoLayout.getVisibility());
    }

    @Test
    public void handleHitAreas() throws Exception {
        // The first photo is used at the end, after adding the second has taken it out of edit
        // mode.
        StickerView first = addPhoto(R.id.square);
        StickerView photo = addPhoto(R.id.square);
        // The top edge's length on screen, taken while the photo is not yet turned.
        float side = mapped(photo, 1, 0)[0] - mapped(photo, 0, 0)[0];

        // Outside the photo and its handles the touch is left to the views below.
        float[] out = mapped(photo, 1.5f, 0.5f);
        // A false result means the photo did not consume the touch.
        assertFalse(touch(photo, MotionEvent.ACTION_DOWN, out[0], out[1]));

        // The scale handle also takes a touch 20 px beyond its icon. The photo turns and grows with
        // the finger about the point halfway between its first corner and the finger: a finger
        // moved a quarter turn round that point, out to twice the distance, turns it a quarter
        // and doubles it.
        float[] s = mapped(photo, 1, 1);
        // The finger lands half the icon width plus 15 px from the handle's centre on each axis:
        // past the icon, but within its extra margin.
        float grab = photo.scaleWidth / 2f + 15;
        assertTrue(touch(photo, MotionEvent.ACTION_DOWN, s[0] + grab, s[1] + grab));
        // (dx, dy) is the finger's offset from photo.center; each move below turns that vector and
        // scales it.
        float cx = photo.center.x, cy = photo.center.y, dx = s[0] + grab - cx, dy = s[1] + grab - cy;
        // Step i turns by i/90 of a quarter turn and grows by 1 + i/90, so at i = 90 the finger is
        // a quarter turn round the centre at twice the distance.
        for (int i = 1; i <= 90; i++) {
            double turn = Math.PI / 2 * i / 90, grow = 1 + i / 90.0;
            touch(photo, MotionEvent.ACTION_MOVE, cx + (float) (grow * (dx * Math.cos(turn) - dy * Math.sin(turn))),
                    cy + (float) (grow * (dx * Math.sin(turn) + dy * Math.cos(turn))));
        }
        touch(photo, MotionEvent.ACTION_UP, 0, 0);
        float[] turned = mapped(photo, 1, 1);
        // The corner's offset (a, b) from the centre, turned a quarter and doubled, becomes (−2b,
        // 2a). Example: a corner 50 px right and 50 px below lands 100 px left and 100 px below,
        // within 2 px.
        assertEquals(cx - 2 * (s[1] - cy), turned[0], 2);
        assertEquals(cy + 2 * (s[0] - cx), turned[1], 2);
        float[] top = mapped(photo, 0, 0), right = mapped(photo, 1, 0);
        // The edge is measured with hypot because it is no longer horizontal after the turn.
        assertEquals(2 * side, Math.hypot(right[0] - top[0], right[1] - top[1]), 2);

        // The flip handle mirrors the photo in place.
        float[] f = mapped(photo, 0, 1), centre = mapped(photo, 0.5f, 0.5f);
        // The flip handle sits at the bottom-left corner.
        touch(photo, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(photo, MotionEvent.ACTION_UP, f[0], f[1]);
        assertEquals(centre[0], mapped(photo, 0.5f, 0.5f)[0], 1);
        float[] v = new float[9];
        photo.matrix.getValues(v);
        // A negative determinant of the matrix's 2×2 part means the mapping is mirrored; a pure
        // rotation or scale keeps it positive.
        assertTrue(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0);

        // A drag into the top left corner stops at 100 px on both axes.
        float[] c = mapped(photo, 0.5f, 0.5f);
        touch(photo, MotionEvent.ACTION_DOWN, c[0], c[1]);
        // The finger is taken to (10, 10), but the centre is expected to stop at (100, 100).
        touch(photo, MotionEvent.ACTION_MOVE, 10, 10);
        touch(photo, MotionEvent.ACTION_UP, 10, 10);
        float[] moved = mapped(photo, 0.5f, 0.5f);
        assertEquals(100, moved[0], 1);
        assertEquals(100, moved[1], 1);

        // The delete handle takes a fingertip 20 px off its corner. On a photo not in edit mode it
        // only selects it; the next touch removes it.
        assertFalse(first.inEdit);
        float[] d = mapped(first, 1, 0);
        // A touch 20 px outside the corner only puts the photo into edit mode.
        touch(first, MotionEvent.ACTION_DOWN, d[0] + 20, d[1] - 20);
        assertTrue(editor.stickerViews.contains(first));
        assertTrue(first.inEdit);
        // A touch 20 px inside the same corner then deletes it.
        touch(first, MotionEvent.ACTION_DOWN, d[0] - 20, d[1] + 20);
        assertFalse(editor.stickerViews.contains(first));
        // Two photos added and one removed leave the count at 1.
        assertEquals(1, Activity_Prepared_Invitation.imageCount);
    }

    @Test
    public void editHandleOpensEffectsAndItsImageReplacesThePhoto() throws Exception {
        // Mask 0 skips the shape buttons, so the default shape applies.
        StickerView photo = addPhoto(0);
        Bitmap before = photo.bitmap;
        ShadowActivity.IntentForResult edit = touchEditHandle(photo);
        // The effects screen is started for a result under request 200.
        assertEquals(200, edit.requestCode);
        assertEquals(Activity_Edit_Effects.class.getName(), edit.intent.getComponent().getClassName());
        // The photo handed over is cut to the circle, the shape chosen before any other.
        Bitmap handedOver = BitmapFactory.decodeFile(Uri.parse(edit.intent.getStringExtra("image_Uri")).getPath());
        assertEquals(before.getWidth(), handedOver.getWidth());
        // A pixel near the top centre lies inside the circle; the corner at (2, 2) lies outside
        // it.
        assertEquals(RED, handedOver.getPixel(before.getWidth() / 2, before.getHeight() / 8));
        assertEquals(0, Color.alpha(handedOver.getPixel(2, 2)));

        // Back from the effects screen changes nothing.
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        // assertSame checks identity: a cancelled result must leave the very same bitmap in place.
        assertSame(before, photo.bitmap);

        // Done there returns result 2 with the edited image's Uri in "erase_image".
        Uri edited = png(200, 100, Color.BLUE, "edited.png");
        // Result code 2 is not RESULT_OK (−1); the editor is expected to accept this code and read
        // "erase_image".
        shadowOf(editor).receiveResult(touchEditHandle(photo).intent, 2, new Intent().putExtra("erase_image", edited.toString()));
        assertEquals(200, photo.bitmap.getWidth());
        assertEquals(Color.BLUE, photo.bitmap.getPixel(100, 50));
        // photo.path must name a file whose decoded pixels equal the photo's new bitmap.
        assertTrue(BitmapFactory.decodeFile(Uri.parse(photo.path).getPath()).sameAs(photo.bitmap));
    }

    @Test
    public void tempSaveReturnsNoUriForAFileItCouldNotWrite() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A bitmap that can be written yields a Uri pointing to a non-empty file.
        assertTrue(new File(editor.saveTempBitmap(bitmap).getPath()).length() > 0);
        assertNull(editor.saveTempBitmap(null));
        // A file where the Temp folder should be: nothing can be written below it.
        File temp = new File(Environment.getExternalStorageDirectory(), "Invitation Card Maker/Temp");
        Activity_Prepared_Invitation.deleteRecursively(temp);
        // An ordinary file is created at the Temp folder's path, so nothing can be created beneath
        // it.
        assertTrue(temp.createNewFile());
        assertNull(editor.saveTempBitmap(bitmap));
    }

    @Test
    public void backgroundStripAndFilters() {
        editor.findViewById(R.id.selectsuitbutton).performClick();
        assertEquals(View.VISIBLE, editor.bgScrollView.getVisibility());
        ViewGroup frames = (ViewGroup) editor.bgScrollView.getChildAt(0);
        // The Wedding category is expected to offer 10 frames.
        assertEquals(10, frames.getChildCount());
        frames.getChildAt(3).performClick();
        Bitmap shown = shownBackground();
        // The resource is scaled to the shown size so the two bitmaps can be compared with sameAs;
        // frame 3 is expected to show wedding_4.
        Bitmap wedding4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(editor.getResources(), R.drawable.wedding_4), shown.getWidth(), shown.getHeight(), true);
        assertTrue(shown.sameAs(wedding4));

        editor.findViewById(R.id.Filter12).performClick();
        int x = shown.getWidth() / 2, y = shown.getHeight() / 2;
        // Filter12 must raise the blue channel at the centre pixel.
        assertTrue(Color.blue(shownBackground().getPixel(x, y)) > Color.blue(wedding4.getPixel(x, y)));
        // Another filter starts again from the background, it does not stack on the last one.
        editor.findViewById(R.id.Filter5).performClick();
        int p = wedding4.getPixel(x, y);
        // Filter5 adds 30 to each channel, capped at 255. Example: a channel of 240 becomes 255,
        // one of 100 becomes 130. The expected value is built from wedding4, not from Filter12's
        // output.
        int expected = Color.rgb(Math.min(255, Color.red(p) + 30), Math.min(255, Color.green(p) + 30), Math.min(255, Color.blue(p) + 30));
        assertEquals(expected, shownBackground().getPixel(x, y));
    }

    // Tool "Photo", "Gallery", the picked image back under request 20, a mask shape (0: none), "Done".
    private StickerView addPhoto(int maskButton) throws Exception {
        editor.findViewById(R.id.photo).performClick();
        assertEquals(View.VISIBLE, editor.photoLayout.getVisibility());
        editor.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(20, pick.requestCode);
        assertEquals("image/*", pick.intent.getType());
        // Every picked image is a 400×300 red PNG.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(png(400, 300, RED, "picked.png")));
        assertEquals(View.VISIBLE, editor.cropLayout.getVisibility());
        // 0 means no mask button is pressed.
        if (maskButton != 0) {
            editor.findViewById(maskButton).performClick();
        }
        editor.findViewById(R.id.done).performClick();
        // Runs main-looper work queued by Done, up to 1000 ms ahead, before the canvas is read.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        StickerView photo = (StickerView) last(editor.canvasLayer);
        assertTrue(editor.stickerViews.contains(photo));
        return photo;
    }

    private ShadowActivity.IntentForResult touchEditHandle(StickerView photo) {
        // The edit handle sits at the top-left corner.
        float[] e = mapped(photo, 0, 0);
        touch(photo, MotionEvent.ACTION_DOWN, e[0], e[1]);
        touch(photo, MotionEvent.ACTION_UP, e[0], e[1]);
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    private Uri png(int width, int height, int color, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written to the editor's cache directory.
        File file = new File(editor.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixels read back equal the colour; the quality value does not
            // matter for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    // Draws the card as the screen shows it (the stickers place their handles when drawn).
    private Bitmap render() {
        View card = editor.canvasLayer;
        // The bitmap matches the card's laid-out size; createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Bitmap shownBackground() {
        return ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
    }

    // A point of the photo, given as fractions of its bitmap, on the card as drawn now.
    private float[] mapped(StickerView photo, float fx, float fy) {
        // Rendering first makes each sticker update its matrix and handle positions.
        render();
        // Fractions times the bitmap size give bitmap coordinates, which the matrix then maps onto
        // the card.
        float[] point = {fx * photo.bitmap.getWidth(), fy * photo.bitmap.getHeight()};
        photo.matrix.mapPoints(point);
        return point;
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once dispatch is done.
        event.recycle();
        return handled;
    }

    private static View last(ViewGroup group) {
        // For an empty group this asks for index −1, for which getChildAt returns null.
        return group.getChildAt(group.getChildCount() - 1);
    }
}
