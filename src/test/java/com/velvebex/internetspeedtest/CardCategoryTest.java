/*
 * Drives the category screen under Robolectric, reaching it through the launch screen's start
 * control in both tests so it gets the intent the app itself sends. One test taps the Wedding card
 * and checks the form intent, the category stored in SharedPreferences and in CategoryStore, that
 * the card stays unclickable until the screen comes back, and the toolbar's menu items and up
 * arrow. The other test taps each card in turn and reopens the screen, checking which labels are
 * marked seen and which card's background is cleared. CARDS, BACKGROUNDS and LABELS are read by
 * index together, so they must keep the same order and length.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.sticker.CategoryStore;

/** Choosing a card category from the launch screen's start control. */
@RunWith(RobolectricTestRunner.class)
public class CardCategoryTest {
    // each card, the background button behind it, and its label
    static final int[] CARDS = {R.id.general, R.id.anneversary, R.id.engagement_card, R.id.wedding_card,
            R.id.babyshower_cards, R.id.birthday, R.id.newyear, R.id.get_together, R.id.house_warming, R.id.party};
    /**
     * BACKGROUNDS[i] is the image button behind CARDS[i]; the second test pairs them by index.
     */
    static final int[] BACKGROUNDS = {R.id.general_bg, R.id.anneversary_bg, R.id.engagement_bg, R.id.wedding_bg,
            R.id.babyshower_bg, R.id.birthday_bg, R.id.newyear_bg, R.id.get_together_bg, R.id.house_warming_bg, R.id.party_bg};
    /**
     * LABELS[i] is the preference key the second test expects a tap on CARDS[i] to set to true.
     */
    static final String[] LABELS = {"General", "Aniversary", "Engagement", "Wedding", "BabyShower", "BirthDay",
            "NewYear", "GetTogether", "HouseWarming", "Party"};

    /**
     * Lets prefs() read the same preferences the activities write.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application before any activity is built, so both screens start
        // with storage access already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The intent of the launch screen's start control. */
    private Intent startControl() {
        // setup() runs create, start and resume, so the start control is laid out and can take the
        // click.
        Activity_Launch launch = Robolectric.buildActivity(Activity_Launch.class).setup().get();
        launch.findViewById(R.id.startLayout).performClick();
        // Takes the queued intent off the shadow; if nothing was started, the next line fails with
        // a NullPointerException rather than an assertion.
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertEquals(Activity_Card_Category.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Activity_Card_Category open(Intent intent) {
        return Robolectric.buildActivity(Activity_Card_Category.class, intent).setup().get();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and "Mypref" must match the file the app writes, or every lookup
        // here sees an empty store.
        return app.getSharedPreferences("Mypref", 0);
    }

    @Test
    public void tappingWeddingOpensItsForm() {
        // The controller is kept so the test can run the screen through a stop and restart later.
        ActivityController<Activity_Card_Category> controller =
                Robolectric.buildActivity(Activity_Card_Category.class, startControl()).setup();
        Activity_Card_Category screen = controller.get();
        for (int card : CARDS) {
            // isShown also requires every ancestor to be visible, not just the card.
            assertTrue(screen.findViewById(card).isShown());
        }
        View wedding = screen.findViewById(R.id.wedding_card);
        assertTrue(wedding.performClick());
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Fill_Card_Detail.class.getName(), form.getComponent().getClassName());
        assertEquals("Wedding", form.getStringExtra("category"));
        assertEquals("Wedding", prefs().getString("currentSelectedString", null));
        assertEquals("Wedding", CategoryStore.category);
        // The tapped card is left unclickable while the form is open on top of it.
        assertFalse(wedding.isClickable());
        // back from the form, the card opens its category again
        controller.pause().stop().restart().start().resume();
        // Only after the restart-to-resume cycle is the card clickable again; skipping these calls
        // would leave it disabled.
        assertTrue(wedding.isClickable());

        // the options menu shares the app; the toolbar's up arrow leaves the screen
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        // Runs the menu item's handler as if the user had picked it; flags 0 requests no special
        // behaviour.
        toolbar.getMenu().performIdentifierAction(R.id.share_app, 0);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(LaunchScreenTest.STORE));
        toolbar.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals(LaunchScreenTest.STORE, shadowOf(screen).getNextStartedActivity().getDataString());
        // Neither menu action may close the screen; only the up arrow below does.
        assertFalse(screen.isFinishing());
        // The up arrow has no id to look up, so every ImageButton child of the toolbar is clicked;
        // the navigation button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returningVisitMarksTheStoredCategorySeen() {
        // first visit: nothing stored, every card keeps its background image and nothing is marked
        Intent intent = startControl();
        // open() builds a new screen each time, so it reads whatever the preferences hold at that
        // moment.
        Activity_Card_Category screen = open(intent);
        for (int i = 0; i < CARDS.length; i++) {
            assertNotNull(((ImageButton) screen.findViewById(BACKGROUNDS[i])).getDrawable());
            assertFalse(prefs().contains(LABELS[i]));
        }
        // each card tapped, then the screen opened again: only that card's background is cleared
        for (int i = 0; i < CARDS.length; i++) {
            // Tapping card i marks LABELS[i] seen, and the screen is then rebuilt from the same
            // intent. Example: after i = 2, General, Aniversary and Engagement are all true in the
            // preferences, yet only Engagement's background has no drawable, because only the card
            // tapped last is cleared.
            screen.findViewById(CARDS[i]).performClick();
            screen = open(intent);
            for (int k = 0; k < CARDS.length; k++) {
                assertEquals(LABELS[k], k <= i, prefs().getBoolean(LABELS[k], false));
                ImageButton background = (ImageButton) screen.findViewById(BACKGROUNDS[k]);
                assertEquals(LABELS[k], k == i, background.getDrawable() == null);
            }
        }
    }
}
