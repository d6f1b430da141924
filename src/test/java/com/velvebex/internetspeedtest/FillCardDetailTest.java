/*
 * Drives the card-details form with Robolectric: it reaches the form from a category card or opens
 * it directly with a "category" extra, picks title and message suggestions from the list that
 * replaces the form, fills the free-text fields, and checks the extras handed to the
 * prepared-invitation screen after the wait dialog. The other tests cover the formatting of the
 * date and time pickers, back navigation while the list is open, a category with no suggestions,
 * and the clear button. Each test builds its own activity, and the rows and rowText helpers read
 * the suggestion rows through the list's first child.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Filling in the card's texts: the form opened from a category card, up to the editor. */
@RunWith(RobolectricTestRunner.class)
public class FillCardDetailTest {

    /**
     * Builds, creates, starts and resumes the form with only the "category" extra, skipping the
     * category screen; tests that don't depend on how the form was reached use this.
     */
    private static Activity_Fill_Card_Detail open(String category) {
        Intent intent = new Intent().putExtra("category", category);
        return Robolectric.buildActivity(Activity_Fill_Card_Detail.class, intent).setup().get();
    }

    // The suggestion rows the list shows, in order.
    private static ViewGroup rows(Activity_Fill_Card_Detail form) {
        // Child 0 of the RecyclerView is treated as the group that holds the suggestion rows, so
        // row counts and indexes below come from it, not from the RecyclerView itself.
        return (ViewGroup) ((ViewGroup) form.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static String rowText(Activity_Fill_Card_Detail form, int i) {
        // i is a position among the rows that rows returns; an index past the last row makes
        // getChildAt return null, and this line then throws.
        return ((TextView) rows(form).getChildAt(i).findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void categoryToSuggestionToNextOpensTheEditorWithTheTexts() throws Exception {
        Activity_Card_Category categories = Robolectric.buildActivity(Activity_Card_Category.class).setup().get();
        // Tapping the wedding card starts the form, and the form is then built from that exact
        // intent, so its category extra comes from the category screen.
        categories.findViewById(R.id.wedding_card).performClick();
        Intent formIntent = shadowOf(categories).getNextStartedActivity();
        Activity_Fill_Card_Detail form = Robolectric.buildActivity(Activity_Fill_Card_Detail.class, formIntent).setup().get();

        // A leftover file is placed in the Temp folder under external storage before Next is
        // pressed; the last assertion checks that it is gone once the editor starts. createNewFile
        // must return true, so the file must not already exist.
        File temp = new File(Environment.getExternalStorageDirectory(), "Invitation Card Maker/Temp");
        temp.mkdirs();
        File leftOver = new File(temp, "old.png");
        assertTrue(leftOver.createNewFile());

        // Tapping the title field swaps the form for the suggestion list: the list becomes visible
        // and the form becomes invisible.
        form.findViewById(R.id.title).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.INVISIBLE, form.findViewById(R.id.rootRelative_cardDetails).getVisibility());
        assertEquals(3, rows(form).getChildCount());
        // The second row's text is kept so the editor's "Title" extra can be compared with the row
        // that was actually chosen.
        String title = rowText(form, 1);
        rows(form).getChildAt(1).performClick();
        // Choosing a row brings the form back and hides the list again.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rootRelative_cardDetails).getVisibility());
        assertEquals(View.INVISIBLE, form.findViewById(R.id.recyclerView).getVisibility());

        form.findViewById(R.id.message).performClick();
        String message = rowText(form, 0);
        rows(form).getChildAt(0).performClick();

        ((EditText) form.findViewById(R.id.from_edit)).setText("Anna");
        ((EditText) form.findViewById(R.id.to_edit)).setText("Ben");
        ((EditText) form.findViewById(R.id.venue_edit)).setText("Town Hall");
        ((EditText) form.findViewById(R.id.date_edit)).setText("03/07/27");
        ((EditText) form.findViewById(R.id.time_edit)).setText("1:30 PM");
        // Next first shows a "Please Wait" dialog and starts nothing; the editor starts only after
        // the main looper has run for 1500 ms.
        form.findViewById(R.id.next_button).performClick();
        assertEquals("Please Wait", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(null, shadowOf(form).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent editor = shadowOf(form).getNextStartedActivity();
        assertEquals(Activity_Prepared_Invitation.class.getName(), editor.getComponent().getClassName());
        assertEquals(title, editor.getStringExtra("Title"));
        assertEquals(message, editor.getStringExtra("Message"));
        assertEquals("Anna", editor.getStringExtra("From"));
        assertEquals("Ben", editor.getStringExtra("To"));
        assertEquals("Town Hall", editor.getStringExtra("Venue"));
        assertEquals("03/07/27", editor.getStringExtra("Date"));
        assertEquals("1:30 PM", editor.getStringExtra("Time"));
        // This check runs after the editor has started, so the Temp folder has been cleared by
        // then.
        assertFalse(leftOver.exists());
    }

    @Test
    public void datePickerShowsMonthDayYearAndTimePickerShowsTwelveHourTime() {
        Activity_Fill_Card_Detail form = open("General");
        EditText date = (EditText) form.findViewById(R.id.date_edit);
        // Focusing the date field is what opens the picker dialog; no click is needed.
        date.requestFocus();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 means March; 7 March 2027 becomes "03/07/27",
        // which is month, day and two-digit year.
        datePicker.updateDate(2027, 2, 7);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("03/07/27", date.getText().toString());

        EditText time = (EditText) form.findViewById(R.id.time_edit);
        // Each row holds hour, minute and the expected text: 13:30 becomes "1:30 PM" and 0:05
        // becomes "12:05 AM", so midnight shows as 12 and minutes keep two digits.
        String[][] cases = {{"13", "30", "1:30 PM"}, {"0", "5", "12:05 AM"}};
        for (String[] c : cases) {
            // Focus is requested again on each pass so that a fresh picker opens, and the latest
            // dialog is that new one.
            time.requestFocus();
            TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            timePicker.updateTime(Integer.parseInt(c[0]), Integer.parseInt(c[1]));
            timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(c[2], time.getText().toString());
        }
    }

    @Test
    public void backWithTheListOpenShowsTheFormAgainAndBackButtonCloses() {
        Activity_Fill_Card_Detail form = open("Party");
        form.findViewById(R.id.message).performClick();
        // Back while the list is showing closes the list, not the screen, so isFinishing stays
        // false.
        form.onBackPressed();
        assertEquals(View.INVISIBLE, form.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rootRelative_cardDetails).getVisibility());
        assertFalse(form.isFinishing());

        // The on-screen back button, unlike system back with the list open, finishes the activity.
        form.findViewById(R.id.back_button).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void categoryWithoutSuggestionsShowsEmptyLists() {
        // For this category both the title list and the message list are expected to have no rows,
        // yet the list view still becomes visible.
        Activity_Fill_Card_Detail form = open("Retirement");
        form.findViewById(R.id.title).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(0, rows(form).getChildCount());
        form.findViewById(R.id.message).performClick();
        assertEquals(0, rows(form).getChildCount());
    }

    @Test
    public void clearEmptiesAllSevenFields() {
        Activity_Fill_Card_Detail form = open("General");
        // These are all seven editable fields; each is filled with "x" first, so a cleared field
        // can be told apart from one that was never set.
        int[] ids = {R.id.title_edit, R.id.message_edit, R.id.from_edit, R.id.to_edit, R.id.venue_edit,
                R.id.date_edit, R.id.time_edit};
        for (int id : ids) {
            ((EditText) form.findViewById(id)).setText("x");
        }
        form.findViewById(R.id.clear_button).performClick();
        for (int id : ids) {
            assertEquals("", ((EditText) form.findViewById(id)).getText().toString());
        }
    }
}
