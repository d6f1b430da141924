/*
 * Drives the card editor's text side under Robolectric: each test opens the editor through
 * openEditor with the same Wedding category and form extras, then taps, drags or double taps card
 * fields and text stickers. Touches carry times from the clock field, so tap and doubleTap produce
 * presses that the views read as one tap or as a double tap; typeAndConfirm and findButton work
 * the editor's text dialog. The tests check where the colour, font, size, alignment, underline and
 * bold tools act as the selection moves between fields and stickers. They also cover the
 * seven-sticker limit, delete with its confirmation, the order of the texts left after a delete,
 * and answers that must change nothing.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import app.sticker.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing the card's texts in the card editor: the card fields from the form's extras, the text
 * tools on a selected field, text stickers and the text dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardTextEditingTest {
    /**
     * Event time in milliseconds; it only ever grows, so later gestures always carry later times.
     */
    private long clock = 1000;

    /** The editor as the form's Next starts it, for a Wedding card. */
    private ActivityController<Activity_Prepared_Invitation> openEditor() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Mypref", 0).edit()
                .putString("currentSelectedString", "Wedding").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Prepared_Invitation.class);
        intent.putExtra("Title", "Wedding Invitation");
        intent.putExtra("Message", "Join us for the wedding");
        intent.putExtra("From", "Anna");
        intent.putExtra("To", "Ben");
        intent.putExtra("Venue", "Town Hall");
        // Date is left empty; the first test expects "Select Date" to be shown in its place.
        intent.putExtra("Date", "");
        intent.putExtra("Time", "6:30 PM");
        return Robolectric.buildActivity(Activity_Prepared_Invitation.class, intent).setup();
    }

    private void touch(View view, long downTime, int action, float x, float y) {
        // A gesture's down and up share downTime, while eventTime comes from the clock.
        MotionEvent event = MotionEvent.obtain(downTime, clock, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(View view) {
        // Jumping 1000 ms past the previous gesture keeps two separate taps from joining into a
        // double tap; (5, 5) lies inside the view.
        clock += 1000;
        long down = clock;
        touch(view, down, MotionEvent.ACTION_DOWN, 5, 5);
        clock += 50;
        touch(view, down, MotionEvent.ACTION_UP, 5, 5);
    }

    private void doubleTap(View view) {
        tap(view);
        // The second press starts 100 ms after the first release, close enough to count as a
        // double tap.
        clock += 100;
        long down = clock;
        touch(view, down, MotionEvent.ACTION_DOWN, 5, 5);
        clock += 50;
        touch(view, down, MotionEvent.ACTION_UP, 5, 5);
    }

    /** Types into the open text dialog and presses its OK button. */
    private void typeAndConfirm(Activity_Prepared_Invitation editor, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be the editor's own helper, or the text would go into some other
        // dialog.
        assertSame(editor.helper, dialog);
        assertTrue(dialog.isShowing());
        editor.helper.editText.setText(text);
        // If no OK button exists, findButton returns null and this line throws a
        // NullPointerException.
        findButton(dialog.getWindow().getDecorView(), "OK").performClick();
        assertFalse(dialog.isShowing());
    }

    private static Button findButton(View view, String label) {
        // contentEquals compares with the CharSequence from getText, which need not be a String.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Depth-first search; the first match in child order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String fontOf(Typeface typeface) {
        // The shadow records the font's family name, which for these fonts holds the asset path.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    private static StickerTextView addText(Activity_Prepared_Invitation editor) {
        // The new sticker is expected as the last child of relativeLayout_details.
        RelativeLayout canvas = editor.findViewById(R.id.relativeLayout_details);
        editor.findViewById(R.id.add_text).performClick();
        return (StickerTextView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    @Test
    public void editsTheMessageAndATextSticker() {
        ActivityController<Activity_Prepared_Invitation> controller = openEditor();
        Activity_Prepared_Invitation editor = controller.get();
        TextView title = editor.findViewById(R.id.title_main);
        TextView message = editor.findViewById(R.id.message_main);
        assertEquals("Wedding Invitation", title.getText().toString());
        // The To name is shown with a comma added.
        assertEquals("Ben,", ((TextView) editor.findViewById(R.id.name_main)).getText().toString());
        assertEquals("Join us for the wedding", message.getText().toString());
        assertEquals("Town Hall", ((TextView) editor.findViewById(R.id.venue_main_text)).getText().toString());
        assertEquals("Select Date", ((TextView) editor.findViewById(R.id.date_main_text)).getText().toString());
        assertEquals("6:30 PM", ((TextView) editor.findViewById(R.id.time_main_text)).getText().toString());
        assertEquals("Anna", ((TextView) editor.findViewById(R.id.from_main_text)).getText().toString());
        // The Wedding card: its first background and its text colour.
        assertNotNull(editor.backgroundImage.getDrawable());
        // The Wedding card's text colour; later steps check that tools change only the selected
        // text.
        assertEquals(Color.parseColor("#1A37DF"), message.getCurrentTextColor());

        // Touching the message outlines it and opens the text tools, with the line-width tools.
        View tools = editor.findViewById(R.id.linear_modifytextButton);
        // The tools stay INVISIBLE until a text is selected.
        assertEquals(View.INVISIBLE, tools.getVisibility());
        tap(message);
        assertEquals(View.VISIBLE, tools.getVisibility());
        // The selection outline is the text's background.
        assertNotNull(message.getBackground());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.increaseLine_RLayout).getVisibility());

        // Dragging moves it with the finger.
        float startX = message.getX();
        float startY = message.getY();
        clock += 1000;
        long down = clock;
        // Dragging from (20, 20) to (70, 50) should move the message by (+50, +30).
        touch(message, down, MotionEvent.ACTION_DOWN, 20, 20);
        touch(message, down, MotionEvent.ACTION_MOVE, 70, 50);
        touch(message, down, MotionEvent.ACTION_UP, 70, 50);
        // Runs whatever the drag posted before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(startX + 50, message.getX(), 0.5f);
        assertEquals(startY + 30, message.getY(), 0.5f);

        // Colour: the panel opens and the red swatch paints the message only.
        editor.findViewById(R.id.changeColor).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.color_test).getVisibility());
        editor.findViewById(R.id.color3).performClick();
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertEquals(Color.parseColor("#1A37DF"), title.getCurrentTextColor());

        // Font: the sixth font button loads fonts/ffont4.ttf into the message.
        editor.findViewById(R.id.font_changing).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.font_test).getVisibility());
        editor.findViewById(R.id.font5).performClick();
        assertEquals("fonts/ffont4.ttf", fontOf(message.getTypeface()));

        // Size: the seek bar opens at the message's 17 sp (progress 7); progress 20 makes it 30 sp.
        editor.findViewById(R.id.Text_size).performClick();
        assertEquals(View.VISIBLE, editor.textSizeSeekBar.getVisibility());
        // Progress reads as sp − 10: 17 sp shows as 7, and progress 20 gives 30 sp, which is 30 ×
        // scaledDensity pixels.
        assertEquals(7, editor.textSizeSeekBar.getProgress());
        editor.textSizeSeekBar.setProgress(20);
        assertEquals(30 * editor.getResources().getDisplayMetrics().scaledDensity, message.getTextSize(), 0.01f);

        // Add Text puts an outlined "Double tap to edit" sticker on the card; the message is
        // deselected.
        StickerTextView sticker = addText(editor);
        assertEquals("Double tap to edit", sticker.getText().toString());
        assertNotNull(sticker.getBackground());
        // Adding a sticker takes the outline off the message.
        assertNull(message.getBackground());

        // A double tap opens the text dialog, emptied of the placeholder; OK writes the text.
        doubleTap(sticker);
        // The placeholder is not copied into the dialog's field.
        assertEquals("", editor.helper.editText.getText().toString());
        typeAndConfirm(editor, "See you there");
        assertEquals("See you there", sticker.getText().toString());
        assertEquals("Join us for the wedding", message.getText().toString());

        // The same tools now act on the sticker.
        editor.findViewById(R.id.changeColor).performClick();
        editor.findViewById(R.id.color2).performClick();
        // color2 is yellow; the message keeps the red set earlier.
        assertEquals(Color.YELLOW, sticker.textView.getCurrentTextColor());
        assertEquals(Color.RED, message.getCurrentTextColor());
        editor.findViewById(R.id.font_changing).performClick();
        editor.findViewById(R.id.font1).performClick();
        assertEquals("fonts/defaultfont.ttf", fontOf(sticker.textView.getTypeface()));
        assertEquals("fonts/ffont4.ttf", fontOf(message.getTypeface()));

        // Back closes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        controller.destroy();
    }

    @Test
    public void selectionSwitchesBetweenFieldsAndStickers() {
        ActivityController<Activity_Prepared_Invitation> controller = openEditor();
        Activity_Prepared_Invitation editor = controller.get();
        TextView title = editor.findViewById(R.id.title_main);
        View tools = editor.findViewById(R.id.linear_modifytextButton);

        // With a card field selected the format tool opens but changes nothing.
        tap(title);
        // font_alligment opens the format panel.
        editor.findViewById(R.id.font_alligment).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.format_allignment).getVisibility());
        editor.findViewById(R.id.center_align).performClick();
        editor.findViewById(R.id.underline).performClick();
        // For a card field, underline leaves the underline flag cleared.
        assertEquals(0, title.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        StickerTextView sticker = addText(editor);

        // A field touch takes the selection from the sticker: only the field is outlined and the
        // tools (delete included) act on it.
        tap(title);
        assertNull(sticker.getBackground());
        assertNotNull(title.getBackground());
        // The delete button shows for a selected card field.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.delete_RLayout).getVisibility());
        editor.findViewById(R.id.changeColor).performClick();
        editor.findViewById(R.id.color4).performClick();
        assertEquals(Color.CYAN, title.getCurrentTextColor());
        // #f0f0f0 is the sticker's starting colour, untouched by the swatch.
        assertEquals(Color.parseColor("#f0f0f0"), sticker.textView.getCurrentTextColor());
        editor.findViewById(R.id.font_alligment).performClick();
        editor.findViewById(R.id.underline).performClick();
        assertEquals(0, sticker.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        // The text dialog opened from the field writes into the field, not into the sticker.
        doubleTap(title);
        // Opened from a field, the dialog is filled with that field's current text.
        assertEquals("Wedding Invitation", editor.helper.editText.getText().toString());
        typeAndConfirm(editor, "Save the Date");
        assertEquals("Save the Date", title.getText().toString());
        assertEquals("Double tap to edit", sticker.getText().toString());

        // A sticker touch takes it back: the field loses its outline, delete is hidden and the
        // tools act on the sticker.
        tap(sticker);
        assertNotNull(sticker.getBackground());
        assertNull(title.getBackground());
        assertEquals(View.VISIBLE, tools.getVisibility());
        // For a sticker, delete is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, editor.findViewById(R.id.delete_RLayout).getVisibility());
        editor.findViewById(R.id.changeColor).performClick();
        editor.findViewById(R.id.color20).performClick();
        assertEquals(Color.BLACK, sticker.textView.getCurrentTextColor());
        assertEquals(Color.CYAN, title.getCurrentTextColor());
        editor.findViewById(R.id.font_alligment).performClick();
        editor.findViewById(R.id.right_align).performClick();
        editor.findViewById(R.id.underline).performClick();
        // Only the horizontal part of the gravity is compared.
        assertEquals(Gravity.RIGHT, sticker.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertNotEquals(0, sticker.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertEquals(0, title.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        // Bold turns on and off with each press.
        editor.findViewById(R.id.bold).performClick();
        assertEquals(Typeface.BOLD, sticker.textView.getTypeface().getStyle());
        editor.findViewById(R.id.bold).performClick();
        assertEquals(Typeface.NORMAL, sticker.textView.getTypeface().getStyle());

        // Touching the empty card deselects everything and closes the tools.
        View root = editor.findViewById(R.id.rootRelative);
        // A tap on the root view stands for a touch on the empty card.
        tap(root);
        assertNull(sticker.getBackground());
        assertEquals(View.INVISIBLE, tools.getVisibility());
        controller.destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boldTogglesOnAStickerWithAPickedFont() {
        ActivityController<Activity_Prepared_Invitation> controller = openEditor();
        Activity_Prepared_Invitation editor = controller.get();
        StickerTextView sticker = addText(editor);
        // "Font 2" from the font list, then Bold twice: bold, then not, in the same font.
        editor.findViewById(R.id.font_changing).performClick();
        editor.findViewById(R.id.font1).performClick();
        // The Typeface object is kept so identity can be checked after bold is turned on and off.
        Typeface font = sticker.getFontType();
        editor.findViewById(R.id.font_alligment).performClick();
        editor.findViewById(R.id.bold).performClick();
        assertEquals(Typeface.BOLD, sticker.textView.getTypeface().getStyle());
        editor.findViewById(R.id.bold).performClick();
        assertEquals(Typeface.NORMAL, sticker.textView.getTypeface().getStyle());
        // Bold must also be cleared from the paint, not only from the typeface style.
        assertFalse(sticker.textView.getPaint().isFakeBoldText());
        // assertSame requires the very same Typeface object: turning bold off must not change the
        // font.
        assertSame(font, sticker.getFontType());
        controller.destroy();
    }

    @Test
    public void emptyAnswersChangeNothing() {
        ActivityController<Activity_Prepared_Invitation> controller = openEditor();
        Activity_Prepared_Invitation editor = controller.get();
        // An interrupted permission request is answered with empty arrays.
        editor.onRequestPermissionsResult(51, new String[0], new int[0]);
        // The text dialog's OK before any card field has been selected.
        Activity_Prepared_Invitation.selectedItemName = null;
        Activity_Prepared_Invitation.setFieldText("Hello");
        assertEquals("Wedding Invitation", ((TextView) editor.findViewById(R.id.title_main)).getText().toString());
        assertFalse(editor.isFinishing());
        controller.destroy();
    }

    @Test
    public void addTextStopsAtSevenStickersPerCard() {
        ActivityController<Activity_Prepared_Invitation> controller = openEditor();
        RelativeLayout canvas = controller.get().findViewById(R.id.relativeLayout_details);
        int before = canvas.getChildCount();
        // Seven stickers fill the limit.
        for (int i = 0; i < 7; i++) {
            addText(controller.get());
        }
        assertEquals(before + 7, canvas.getChildCount());
        // The eighth press adds nothing and shows the toast.
        controller.get().findViewById(R.id.add_text).performClick();
        assertEquals(before + 7, canvas.getChildCount());
        assertEquals("Please remove some text which u added to add more text", ShadowToast.getTextOfLatestToast());
        // The full teardown runs before a new editor is opened.
        controller.pause().stop().destroy();

        // The next card starts again from none.
        ActivityController<Activity_Prepared_Invitation> next = openEditor();
        // The new editor accepts a text again even though the last one held seven.
        StickerTextView sticker = addText(next.get());
        assertEquals("Double tap to edit", sticker.getText().toString());
        next.destroy();
    }

    @Test
    public void deleteAsksFirstAndNoKeepsTheText() {
        ActivityController<Activity_Prepared_Invitation> controller = openEditor();
        Activity_Prepared_Invitation editor = controller.get();
        TextView venue = editor.findViewById(R.id.venue_main_text);
        View confirm = editor.findViewById(R.id.delete_isLayout);

        tap(venue);
        // Delete first shows the confirmation layout.
        editor.findViewById(R.id.delete_ib).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        editor.findViewById(R.id.no_delete).performClick();
        assertEquals(View.INVISIBLE, confirm.getVisibility());
        assertEquals("Town Hall", venue.getText().toString());
        assertEquals(View.VISIBLE, venue.getVisibility());

        editor.findViewById(R.id.delete_ib).performClick();
        editor.findViewById(R.id.yes_delete).performClick();
        assertEquals(View.INVISIBLE, confirm.getVisibility());
        // Yes empties the text, sets it GONE and hides the tools.
        assertEquals("", venue.getText().toString());
        assertEquals(View.GONE, venue.getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.linear_modifytextButton).getVisibility());
        controller.destroy();
    }

    private void delete(Activity_Prepared_Invitation editor, int text) {
        tap(editor.findViewById(text));
        editor.findViewById(R.id.delete_ib).performClick();
        editor.findViewById(R.id.yes_delete).performClick();
        // Lets work posted by the delete run, up to 100 ms ahead, before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, editor.findViewById(text).getVisibility());
    }

    private static void assertStacked(Activity_Prepared_Invitation editor, int... texts) {
        // Each view's top must be at or below the bottom of the one before it; the failure message
        // names the index.
        for (int i = 1; i < texts.length; i++) {
            View above = editor.findViewById(texts[i - 1]);
            assertTrue("text " + i, editor.findViewById(texts[i]).getTop() >= above.getBottom());
        }
    }

    @Test
    public void deletingACardTextKeepsTheTextsBelowItInOrder() {
        ActivityController<Activity_Prepared_Invitation> controller = openEditor();
        Activity_Prepared_Invitation editor = controller.get();
        // After the venue text goes, message, venue, date, time and from must still stack without
        // overlap.
        delete(editor, R.id.venue_main_text);
        assertStacked(editor, R.id.message_main, R.id.venue_main, R.id.date_main, R.id.time_main, R.id.from_main);
        // A second delete, of R.id.dear, must keep title, name and message in order.
        delete(editor, R.id.dear);
        assertStacked(editor, R.id.title_main, R.id.name_main, R.id.message_main);
        controller.destroy();
    }
}
