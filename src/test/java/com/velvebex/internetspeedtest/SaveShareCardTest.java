/*
 * End-to-end Robolectric tests of saving a card and sharing it. The first test walks from the
 * category screen through the editor, the save, the share screen and the chooser to the "My
 * creations" list, checking at each step that the image is the pixels the editor drew. The other
 * two tests build the share screen through shareScreenFor, which writes a small PNG and sets the
 * static SavedCard bitmap and path first. They add fake apps through install to test the per-app
 * buttons and the share button's three-second lockout. The expected share Uris use the provider
 * authority and a root named cards.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.sticker.core.CategorySelection;
import card.editor.state.SavedCard;
import com.velvebex.internetspeedtest.mycreation.View_List_Of_Image_Activity;

/** The editor's save writes the card and opens the share screen, which shares that file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaveShareCardTest {
    /**
     * Shared by the tests for permissions, the package manager and the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media provider, which MediaScannerConnection needs to connect; the host has none. */
    public static class MediaProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Answers every query with null and ignores every write; it only has to exist under the
         * media authority.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void savedCardIsTheCardAndTheShareScreenSharesIt() throws Exception {
        // Must be registered before the save, since the scan after writing connects to it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Grants both storage permissions up front, so the editor has them when it writes to
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Card_Category categories = Robolectric.buildActivity(Activity_Card_Category.class).setup().get();
        // Choosing birthday here is what puts the saved file in the BirthDay folder checked below.
        categories.findViewById(R.id.birthday).performClick();
        // The form's Next hands these extras on.
        Intent form = new Intent(app, Activity_Prepared_Invitation.class).putExtra("Title", "Birthday Bash")
                .putExtra("Message", "Come and celebrate").putExtra("From", "Anna").putExtra("To", "Ben")
                .putExtra("Venue", "Town Hall").putExtra("Date", "01/Jan/25").putExtra("Time", "7:00 PM");
        // The controller is kept so the editor's lifecycle can be ended after the checks.
        ActivityController<Activity_Prepared_Invitation> controller = Robolectric.buildActivity(Activity_Prepared_Invitation.class, form).setup();
        Activity_Prepared_Invitation editor = controller.get();

        // Starts the save.
        editor.findViewById(R.id.shareimagebutton).performClick();
        CountDownLatch saved = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown); // runs once the save task is done
        // The serial executor runs tasks one at a time in the order given, which is what makes the
        // countdown a completion signal; the test fails rather than hangs if the save takes more
        // than 30 seconds.
        assertTrue(saved.await(30, TimeUnit.SECONDS));
        // Runs what the save posted back to the main thread, such as finishing the editor and
        // starting the next screen, before those are checked.
        shadowOf(Looper.getMainLooper()).idle();

        File file = new File(SavedCard.path);
        // The file must sit in the BirthDay folder under Invitation Card Maker on external
        // storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Invitation Card Maker/BirthDay"), file.getParentFile());
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        // The file must hold exactly the pixels of the editor's card layer, drawn afresh by
        // render.
        assertTrue(written.sameAs(render(editor)));
        editor.titleText.setText("");
        // Blanking the title must change the render, which proves the match above compared a card
        // with its text on it.
        assertFalse("the title is on the card", written.sameAs(render(editor)));
        assertTrue(editor.isFinishing());
        // Ends the editor's lifecycle; the intent it started stays recorded and is read next.
        controller.pause().stop().destroy();

        Intent next = shadowOf(editor).getNextStartedActivity();
        // The save's next screen is the share screen, built from that same intent so it receives
        // whatever the editor passed.
        assertEquals(Activity_Share_Card.class.getName(), next.getComponent().getClassName());
        Activity_Share_Card share = Robolectric.buildActivity(Activity_Share_Card.class, next).setup().get();
        Bitmap preview = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.priview)).getDrawable()).getBitmap();
        // The preview must show the saved image pixel for pixel.
        assertTrue(preview.sameAs(written));
        share.findViewById(R.id.multiple).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared content Uri is opened through the content resolver, so the provider must map
        // it back to the saved file.
        assertTrue(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri)).sameAs(written));

        // "My creations" lists it under BirthDay (grid index 2).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CategorySelection.selectedCategory = 2;
        View_List_Of_Image_Activity list = Robolectric.buildActivity(View_List_Of_Image_Activity.class).setup().get();
        // The saved card must be the first path listed for that category.
        assertEquals(file.getAbsolutePath(), list.imagePaths[0]);
    }

    /**
     * Draws the card layer at its laid-out size into a new bitmap; the layer must have a non-zero
     * size, since createBitmap rejects a zero width or height.
     */
    private static Bitmap render(Activity_Prepared_Invitation editor) {
        Bitmap bitmap = Bitmap.createBitmap(editor.canvasLayer.getWidth(), editor.canvasLayer.getHeight(), Bitmap.Config.ARGB_8888);
        editor.canvasLayer.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes a 4 x 4 red PNG under Invitation Card Maker/Party, points SavedCard at it and builds
     * the share screen with no extras, so the screen works from SavedCard alone. Each test passes
     * its own name, so files and Uris do not clash between tests.
     */
    private Activity_Share_Card shareScreenFor(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Invitation Card Maker/Party");
        dir.mkdirs();
        File file = new File(dir, name);
        SavedCard.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        SavedCard.bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            SavedCard.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SavedCard.path = file.getPath();
        return Robolectric.buildActivity(Activity_Share_Card.class).setup().get();
    }

    /**
     * Adds a package with a launcher activity named <package>.Main, so both a lookup by package
     * name and a query for its launch activity find it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void namedAppsGetTheCardWhenInstalled() throws Exception {
        Activity_Share_Card share = shareScreenFor("Party1.jpg");
        // Party/Party1.jpg under the cards root, as getUriForFile builds it: the root name, then
        // the path below that root.
        String uri = "content://com.velvebex.internetspeedtest.provider/cards/Party/Party1.jpg";
        int[] buttons = {R.id.wallpaper, R.id.facebook, R.id.instagram};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        // A missing WhatsApp or Facebook gives a toast and starts nothing; a missing Instagram
        // opens its store page instead.
        String[] missing = {"Whatsapp app is not installed", "Facebook app is not installed", null};
        for (int i = 0; i < 3; i++) {
            share.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against what it started.
            Intent sent = shadowOf(share).getNextStartedActivity();
            if (missing[i] != null) {
                assertNull(sent);
                assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(Intent.ACTION_VIEW, sent.getAction());
                assertEquals("market://details?id=com.instagram.android", sent.getDataString());
            }
            // After install, the same button must send the card straight to that package as an
            // image.
            install(packages[i]);
            share.findViewById(buttons[i]).performClick();
            sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("image/*", sent.getType());
            assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }
    }

    @Test
    public void shareOpensTheChooserAndRestsThreeSeconds() throws Exception {
        Activity_Share_Card share = shareScreenFor("Party2.jpg");
        share.findViewById(R.id.multiple).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("content://com.velvebex.internetspeedtest.provider/cards/Party/Party2.jpg",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The button stays disabled for 3 seconds after a share: still off at 2900 ms, and back on
        // after 100 ms more.
        assertFalse(share.findViewById(R.id.multiple).isClickable());
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(share.findViewById(R.id.multiple).isClickable());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(share.findViewById(R.id.multiple).isClickable());
    }
}
