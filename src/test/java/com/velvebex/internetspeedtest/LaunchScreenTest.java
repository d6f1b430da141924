/*
 * Exercises the launch activity with Robolectric. Every test starts it through the package's
 * launch intent via start, which also asserts the first-run storage permission request and keeps
 * that request intent in prompt for later answers. The tests then check the start and my-creations
 * buttons, the rate, privacy and share links and their toolbar menu twins, the toast shown when no
 * app can handle a link, the rate dialog that back opens, and the snackbar shown when storage
 * permission is denied. Before each test, setUp clears the AppPrefs shared instance so that it is
 * rebuilt against the new application.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.velvebex.internetspeedtest.mycreation.Creation_Category_Activity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.sticker.AppPrefs;

/** The launch screen and every control on it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {
    /**
     * This is the store listing that the rate link, the rate menu item and the dialog's positive
     * button all open, and that the share text must contain.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest";
    /**
     * Expected toast text; the leading space is part of the expected string.
     */
    static final String NO_MARKET = " unable to find market app";

    private Application app;
    /**
     * Holds the permission request intent that start captures; the denial test sends its answer
     * back through receiveResult with it.
     */
    private Intent prompt;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.instance = null; // the shared instance would outlive this test's application
    }

    private ActivityController<Activity_Launch> start() {
        // Asserting the launch intent's component proves that the manifest marks this activity as
        // the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Activity_Launch.class.getName(), launch.getComponent().getClassName());
        ActivityController<Activity_Launch> controller = Robolectric.buildActivity(Activity_Launch.class, launch).setup();
        // a new user is asked for the storage permission (one request at a time)
        prompt = next(controller.get());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        // After the permission request nothing else has been started, so launching opens no other
        // screen.
        assertNull(next(controller.get()));
        return controller;
    }

    private Intent next(Activity_Launch activity) {
        // getNextStartedActivity removes the intent it returns from the queue, so each started
        // intent is seen only once, and null means nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensCategoriesAndMyCreations() {
        ActivityController<Activity_Launch> controller = start();
        Activity_Launch activity = controller.get();
        assertEquals("Make your card", ((TextView) activity.findViewById(R.id.makeurcard)).getText().toString());
        // no ads: the banner stays hidden and the native slot is dropped
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llnative).getVisibility());

        View startLayout = activity.findViewById(R.id.startLayout);
        assertTrue(startLayout.performClick());
        Intent categories = next(activity);
        assertEquals(Activity_Card_Category.class.getName(), categories.getComponent().getClassName());
        // After the click the start area stops being clickable until the activity comes back to
        // the front.
        assertFalse(startLayout.isClickable());
        Activity_Card_Category category = Robolectric.buildActivity(Activity_Card_Category.class, categories).setup().get();
        assertEquals(View.VISIBLE, category.findViewById(R.id.wedding_card).getVisibility());

        // Running through pause, stop, restart, start and resume makes the start area clickable
        // again; without this cycle the assertion below would fail.
        controller.pause().stop().restart().start().resume();
        assertTrue(startLayout.isClickable());

        activity.findViewById(R.id.mycrebt).performClick();
        assertEquals(Creation_Category_Activity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void linksAndMenuStartTheirIntents() {
        Activity_Launch activity = start().get();
        activity.findViewById(R.id.rateapp).performClick();
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());
        activity.findViewById(R.id.privacy).performClick();
        // For the privacy link only the action is checked; its target address is not asserted.
        assertEquals(Intent.ACTION_VIEW, next(activity).getAction());
        activity.findViewById(R.id.shareapp).performClick();
        Intent share = next(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String shareText = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text is also the failure message, so a mismatch shows what was actually sent.
        assertTrue(shareText, shareText.startsWith("Hey! Check Out Invitation Card Maker") && shareText.contains(STORE));

        // the options menu, as the toolbar (the action bar) shows it
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // performIdentifierAction dispatches the menu item as if the user had chosen it; the share
        // item must send the same text as the share button.
        toolbar.getMenu().performIdentifierAction(R.id.share_app, 0);
        Intent menuShare = next(activity);
        assertEquals(Intent.ACTION_SEND, menuShare.getAction());
        assertEquals(shareText, menuShare.getStringExtra(Intent.EXTRA_TEXT));
        toolbar.getMenu().performIdentifierAction(R.id.moreapp, 0);
        Intent more = next(activity);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the prefix of the developer page address is checked.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        toolbar.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals(Uri.parse(STORE), next(activity).getData());
    }

    @Test
    public void linksWithNothingToOpenThemShowToast() {
        Activity_Launch activity = start().get();
        // checkActivities(true) makes startActivity fail when no activity resolves the intent,
        // which is how a missing browser or store is simulated.
        shadowOf(app).checkActivities(true); // no browser or store is installed
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        int[] links = {R.id.rateapp, R.id.privacy, R.id.rate_us};
        for (int id : links) {
            // The toast state is reset on each pass, so the assertion sees only the toast for this
            // link.
            ShadowToast.reset();
            // An id with no view in the layout, such as rate_us here, is sent through the toolbar
            // menu instead of being clicked.
            if (activity.findViewById(id) != null) {
                activity.findViewById(id).performClick();
            } else {
                toolbar.getMenu().performIdentifierAction(id, 0);
            }
            assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
            // The failed start leaves no intent in the queue.
            assertNull(next(activity));
        }
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Dialog button handlers may post work, so the main looper is idled to let that work run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog back(Activity_Launch activity) {
        // Back does not finish the screen; it shows the rate dialog, titled with the app name and
        // showing the rate message.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.rate_app_message), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void backShowsRateDialogWithThreeButtons() {
        Activity_Launch activity = start().get();
        // rate: the store listing
        click(back(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse(STORE), next(activity).getData());

        // feedback: the e-mail chooser, and no more asking to rate
        AlertDialog dialog = back(activity);
        // The negative button is the one labelled "Feedback".
        assertEquals("Feedback", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an e-mail send intent whose body carries the device OS line; only the
        // first recipient is compared.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device OS: Android"));
        // Choosing Feedback also stores false under "pref_app_rate" in the default shared
        // preferences, and the screen stays open.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_app_rate", true));
        assertFalse(activity.isFinishing());

        // later: the close broadcast, and the screen finishes
        click(back(activity), DialogInterface.BUTTON_NEUTRAL);
        ArrayList<String> broadcasts = new ArrayList<>();
        // Actions are collected from every broadcast the application has sent so far; the test
        // needs only ACTION_CLOSE to be among them, in any position.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            broadcasts.add(sent.getAction());
        }
        assertTrue(broadcasts.contains("ACTION_CLOSE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStoragePermissionShowsSnackbarForTwoSeconds() {
        // Both storage permissions are denied in the shadow application, so the launch activity
        // asks for them; start still expects WRITE_EXTERNAL_STORAGE in the first slot.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity_Launch activity = start().get();
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // granted: no bar
        activity.onRequestPermissionsResult(51, write, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted result with request code 51 adds no snackbar, so its text view is not found.
        assertNull(activity.findViewById(R.id.snackbar_text));

        // denied at the prompt: the bar, whose ENABLE opens this app's settings page
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, write)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // Sending the captured prompt a denied result runs the same handler a real denial would,
        // and the bar's message view appears.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, answer);
        TextView message = (TextView) activity.findViewById(R.id.snackbar_text);
        assertEquals("App Requires Storage Permissions Please Enable it", message.getText().toString());
        assertTrue(message.isShown());
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(found, "ENABLE", View.FIND_VIEWS_WITH_TEXT);
        // The text search ignores case, so the message itself, which contains "Enable", also
        // matches; removing it leaves only the action button.
        found.remove(message);
        assertEquals(1, found.size());
        found.get(0).performClick();
        Intent settings = next(activity);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:com.velvebex.internetspeedtest"), settings.getData());
        // The settings intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // left alone, it goes after 2 s
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // The 2000 ms idle above has dismissed the first bar, and a second denial shows a new one
        // whose lifetime is timed next.
        activity.onRequestPermissionsResult(51, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotNull(activity.findViewById(R.id.snackbar_text));
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        // At 1999 ms the bar is still there; one more millisecond, 2000 ms in all, removes it.
        assertNotNull(activity.findViewById(R.id.snackbar_text));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertNull(activity.findViewById(R.id.snackbar_text));
    }
}
