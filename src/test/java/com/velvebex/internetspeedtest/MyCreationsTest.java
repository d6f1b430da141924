/*
 * Writes small solid-colour PNG images into category folders under external storage, then checks
 * the creations category grid, the per-category image list and the preview-and-share screen
 * against them. Native graphics mode and fixed screen qualifiers let bitmaps be decoded and their
 * pixels compared. Each image is red, blue or green, so the thumbnail, the preview and the shared
 * stream can each be matched back to its file. Grid index i is expected to open the folder
 * FOLDERS[i].
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.velvebex.internetspeedtest.mycreation.Activity_MyApp_DeleteSha;
import com.velvebex.internetspeedtest.mycreation.Creation_Category_Activity;
import com.velvebex.internetspeedtest.mycreation.View_List_Of_Image_Activity;

/** "My creations" lists the saved cards of a category and shares the one tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyCreationsTest {
    /**
     * Folder names in grid order; index 2 is "BirthDay" and index 8 is "Party", the two indexes
     * used directly below.
     */
    private static final String[] FOLDERS = {"Aniversary", "BabyShower", "BirthDay", "Engagement", "General",
            "GetTogether", "HouseWarming", "NewYear", "Party", "Wedding"};

    /**
     * Fills a 40×60 bitmap with one colour and saves it as PNG whatever extension the name has, so
     * any pixel read back equals color.
     */
    private static File writeImage(String folder, String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Invitation Card Maker/" + folder);
        // mkdirs creates the whole folder chain; its result is ignored, so writing several files
        // into one folder works.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps grid cell index on the category screen and opens the list screen it starts. */
    private static View_List_Of_Image_Activity openCategory(Creation_Category_Activity categories, int index) {
        GridView grid = categories.findViewById(R.id.gvlist);
        // performItemClick takes the cell view plus a position and an id; the index is passed as
        // both.
        grid.performItemClick(grid.getChildAt(index), index, index);
        // This takes the intent the grid click started from the queue and builds the list screen
        // from it.
        return Robolectric.buildActivity(View_List_Of_Image_Activity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tappedCreationIsPreviewedAndShared() throws Exception {
        // Storage is reported as mounted so that the list screen reads the folders.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File red = writeImage("BirthDay", "BirthDay1.jpg", Color.RED);
        File blue = writeImage("BirthDay", "BirthDay2.jpg", Color.BLUE);

        Activity_Launch launch = Robolectric.buildActivity(Activity_Launch.class).setup().get();
        launch.findViewById(R.id.mycrebt).performClick();
        Creation_Category_Activity categories = Robolectric.buildActivity(Creation_Category_Activity.class,
                shadowOf(launch).getNextStartedActivity()).setup().get();
        GridView grid = categories.findViewById(R.id.gvlist);
        // There are ten cells, one for each entry in FOLDERS.
        assertEquals(10, grid.getChildCount());
        assertEquals("BirthDay Card", ((TextView) grid.getChildAt(2).findViewById(R.id.tvname)).getText().toString());
        assertNotNull(((ImageView) grid.getChildAt(2).findViewById(R.id.cvTextureItem)).getDrawable());

        View_List_Of_Image_Activity list = openCategory(categories, 2);
        GridView images = list.findViewById(R.id.grv_mycreation);
        // Both files are listed; the test doesn't fix their order, so the check below accepts
        // either path.
        assertEquals(2, images.getChildCount());
        images.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        String path = next.getStringExtra("ImagePath");
        assertTrue(path.equals(red.getAbsolutePath()) || path.equals(blue.getAbsolutePath()));
        // The colour is chosen by which path was tapped, so the pixel checks below compare against
        // the right file.
        int color = path.equals(red.getAbsolutePath()) ? Color.RED : Color.BLUE;
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) images.getChildAt(1)).getDrawable()).getBitmap();
        assertEquals(color, thumbnail.getPixel(0, 0));

        Activity_MyApp_DeleteSha sha = Robolectric.buildActivity(Activity_MyApp_DeleteSha.class, next).setup().get();
        Bitmap preview = ((BitmapDrawable) ((ImageView) sha.findViewById(R.id.priview)).getDrawable()).getBitmap();
        // (20, 30) is the centre of the 40×60 image.
        assertEquals(color, preview.getPixel(20, 30));
        sha.findViewById(R.id.multiple).performClick();
        Intent chooser = shadowOf(sha).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is opened through the content resolver and decoded, to check that it
        // carries the same image.
        Bitmap shared = BitmapFactory.decodeStream(sha.getContentResolver().openInputStream(stream));
        assertEquals(color, shared.getPixel(20, 30));
    }

    @Test
    public void eachGridIndexListsItsOwnFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String folder : FOLDERS) {
            writeImage(folder, folder + ".jpg", Color.GREEN);
        }
        Creation_Category_Activity categories = Robolectric.buildActivity(Creation_Category_Activity.class).setup().get();
        for (int i = 0; i < FOLDERS.length; i++) {
            GridView images = openCategory(categories, i).findViewById(R.id.grv_mycreation);
            // The adapter count reflects the listed data, not the views laid out, and each folder
            // holds exactly one file.
            assertEquals(1, images.getAdapter().getCount());
            assertEquals(new File(Environment.getExternalStorageDirectory(),
                    "Invitation Card Maker/" + FOLDERS[i] + "/" + FOLDERS[i] + ".jpg").getAbsolutePath(),
                    images.getAdapter().getItem(0));
        }
        // Deleting the only Party file should leave index 8 empty.
        new File(Environment.getExternalStorageDirectory(), "Invitation Card Maker/Party/Party.jpg").delete();
        assertEquals(0, ((GridView) openCategory(categories, 8).findViewById(R.id.grv_mycreation)).getChildCount());

        // With storage reported as removed, opening a category shows the toast and lists nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        GridView none = openCategory(categories, 2).findViewById(R.id.grv_mycreation);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, none.getChildCount());
    }

    @Test
    public void namedAppsGetTheImageWhenInstalled() throws Exception {
        File file = writeImage("Party", "Party1.jpg", Color.RED);
        // The share screen is built directly with the "ImagePath" extra, the same key that the
        // list screen sets.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Activity_MyApp_DeleteSha.class)
                .putExtra("ImagePath", file.getAbsolutePath());
        Activity_MyApp_DeleteSha sha = Robolectric.buildActivity(Activity_MyApp_DeleteSha.class, start).setup().get();
        // Each button is paired by index with the package name it should target.
        int[] buttons = {R.id.wallpaper, R.id.facebook, R.id.instagram};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < 3; i++) {
            sha.findViewById(buttons[i]).performClick();
            // Before the package is installed, the click starts nothing and shows the toast.
            assertNull(shadowOf(sha).getNextStartedActivity());
            assertEquals("Sorry You have No Application Installed", ShadowToast.getTextOfLatestToast());

            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            // Registering a PackageInfo makes the package look installed, so the same button then
            // starts an intent wrapping a send aimed at that package.
            shadowOf(sha.getPackageManager()).installPackage(info);
            sha.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(sha).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            assertEquals("image/jpeg", send.getType());
            // Here the stream is the file Uri of the original path, whereas the multiple-share
            // path above was checked by decoding its content.
            assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
