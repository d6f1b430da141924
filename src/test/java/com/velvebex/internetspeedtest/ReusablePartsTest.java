/*
 * Robolectric tests of AutoResizeEditText and the Utils helpers. The field helper makes a fresh
 * AutoResizeEditText in its own 300 x 400 px activity, starting at 60 px. Each test sets text,
 * idles the main looper so posted work runs, and then reads the size and layout, comparing them
 * with minTextSize and with the previous size. The Utils tests pin exact results for ordinary
 * arguments and for nulls, a zero divisor, a negative leading int and remote errors. Their inputs
 * are real framework objects: a Parcel holding a Binder, an XML pull parser and activities.
 */
package com.velvebex.internetspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

/** The app's reusable parts: the self-sizing text field and the Utils helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReusablePartsTest {

    /**
     * Concatenates s the given number of times in order, e.g. repeat("ab", 3) gives "ababab"; a
     * count of zero or less gives an empty string.
     */
    private static String repeat(String s, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    // A field of 300 x 400 px on a screen, whose text may grow up to 60 px.
    private static AutoResizeEditText field(int maxLines, boolean cache) {
        // setup() runs the activity through create, start and resume, so it has a window to hold
        // the field.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoResizeEditText field = new AutoResizeEditText(activity);
        // 60 px is the ceiling: the growth test starts its last size here and expects sizes only
        // to fall from it.
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        field.setMaxLines(maxLines);
        field.setEnableSizeCache(cache);
        // The 300 px width is the bound the growth test checks the measured text against.
        activity.setContentView(field, new ViewGroup.LayoutParams(300, 400));
        // Runs the layout pass queued by setContentView, so the field has its size and a layout
        // before any text is set.
        ShadowLooper.idleMainLooper();
        return field;
    }

    @Test
    public void messageFieldShrinksLongTextButNotBelowItsMinimum() {
        // Uses the card-detail form's own message field, so the field is tested as that screen
        // configures it.
        Intent intent = new Intent().putExtra("category", "General");
        Activity_Fill_Card_Detail form = Robolectric.buildActivity(Activity_Fill_Card_Detail.class, intent).setup().get();
        AutoResizeEditText message = form.messageEdit;
        message.setText("Join us");
        // The one-line text gives the baseline size, which the two-line text must keep.
        float shortSize = message.getTextSize();
        // A message of two lines wraps at the starting size.
        message.setText("Join us for dinner and a lovely evening");
        // Advances the main looper clock by 100 ms so delayed work runs too, not just pending
        // work, before the layout is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, message.getLayout().getLineCount());
        assertEquals(shortSize, message.getTextSize(), 0f);
        // The 29-character phrase times 8 gives 232 characters, far more than the field can show
        // at any size, so the size must stop at minTextSize rather than keep shrinking.
        message.setText(repeat("Join us for a lovely evening ", 8));
        // Guards against a vacuous pass: if the baseline already equalled the minimum, the next
        // check would hold without any shrinking.
        assertTrue(shortSize > message.minTextSize);
        assertEquals(message.minTextSize, message.getTextSize(), 0f);
    }

    @Test
    public void growingTextFitsWidthAndMaxLinesWithCacheOnAndOff() {
        // Four fields in all: cache on and cache off, each with one line and with three lines.
        for (boolean cache : new boolean[] {true, false}) {
            for (int maxLines : new int[] {1, 3}) {
                AutoResizeEditText field = field(maxLines, cache);
                float last = 60;
                // Adds one word per step, up to 4 words for one line and 12 for three, so each
                // step's text is longer than the last.
                for (int words = 1; words <= 4 * maxLines; words++) {
                    // trim drops the trailing space, e.g. two words give "Join us Join us".
                    String text = repeat("Join us ", words).trim();
                    field.setText(text);
                    ShadowLooper.idleMainLooper();
                    float size = field.getTextSize();
                    String where = "cache " + cache + ", lines " + maxLines + ", words " + words;
                    // As text grows, the size may stay or fall but never rise, and it never goes
                    // below the minimum; the message names the case that failed.
                    assertTrue(where, size <= last && size >= field.minTextSize);
                    assertTrue(where, field.getLayout().getLineCount() <= maxLines);
                    // The text, measured as one line at the chosen size, must fit the lines it may
                    // use: 300 px for one line, 900 px for three.
                    assertTrue(where, field.getPaint().measureText(text) <= 300 * maxLines);
                    last = size;
                }
                // Four or twelve words of this text must end below half the 60 px start.
                assertTrue(last < 30);
            }
        }
    }

    @Test
    public void sizeCacheReusesTheSizeForTextOfTheSameLengthUntilTurnedOff() {
        // One line with the cache on; the checks below expect the cache to be keyed by text
        // length, not by content.
        AutoResizeEditText field = field(1, true);
        field.setText(repeat("W", 20));
        float wide = field.getTextSize();
        // Twenty narrow letters have the same length as twenty wide ones, so the size cached for
        // the wide text is reused even though a larger size would fit.
        field.setText(repeat("i", 20));
        assertEquals(wide, field.getTextSize(), 0f);
        // No new text is set after this, so turning the cache off must itself refit the current
        // text to a larger size.
        field.setEnableSizeCache(false);
        assertTrue(field.getTextSize() > wide);
    }

    @Test
    public void utilsHelpersCombineTheirArgumentsInOrder() throws Exception {
        // (3 + 4 + 5) / 2 = 6, and lengthPlusOffset("abc", 2) = 3 + 2 = 5.
        assertEquals(6.0, Utils.divideSumOfThree(3, 4, 5, 2), 0);
        assertEquals(11f, Utils.mapLinear(5, 1, 2, 3), 0);
        assertEquals(5, Utils.lengthPlusOffset("abc", 2));
        // The leading int of these builders leaves the text unchanged; the rules test shows a
        // negative one throws NegativeArraySizeException, as a StringBuilder capacity does.
        assertEquals("day 7", Utils.concatWithInt(1, "day ", 7));
        // buildStringBuilder returns the builder itself, so more text can be appended to it.
        assertEquals("abcde", Utils.buildStringBuilder(2, "a", "b", "c", "d").append("e").toString());
        assertEquals("abc", Utils.concatThree(1, "a", "b", "c"));
        assertEquals("page 2", Utils.newStringBuilder("page ").append(2).toString());
        assertEquals("ab", Utils.concatStrings("a", "b"));

        b.j.a.d_2 other = new b.j.a.d_2();
        // other is expected to be joined through its string form, the same result as string
        // concatenation gives.
        assertEquals("<" + other + ">", Utils.joinThree("<", other, ">"));
        // The activity is only built, not set up; it serves just as a context for the list.
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(Activity.class).get(), null);
        StringBuilder sb = new StringBuilder("List:");
        assertEquals("List:" + list.exceptionLabel(), Utils.appendViewText(list, sb));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<card/>"));
        // Moves the parser onto the card start tag, so its position description is the one after
        // reading that tag.
        parser.next();
        sb = new StringBuilder("at ");
        assertEquals("at " + parser.getPositionDescription() + "!", Utils.appendParserPosition(parser, sb, "!"));
        // The helper writes into the builder it was given, not into a copy, so sb itself now holds
        // the result.
        assertEquals(sb.toString(), "at " + parser.getPositionDescription() + "!");

        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinds the parcel so fromParcel reads the binder from the start; the same Binder object
        // comes back because it lives in this process.
        parcel.setDataPosition(0);
        assertSame(binder, Utils.fromParcel(parcel).asBinder());
        LinkedHashMap<String, d.c.b.a.f.a.vm1> map = new LinkedHashMap<>();
        d.c.b.a.f.a.vm1 value = new d.c.b.a.f.a.vm1();
        // Only the last pair is checked: value must land in map under "k".
        Utils.putAndLog("tag", "msg", new d.c.b.a.f.a.vm1(), "key", map, "k", value);
        assertSame(value, map.get("k"));
    }

    @Test
    public void utilsRulesForNullsNegativeCapacityZeroDivisorAndRemoteErrors() {
        // A null string counts as 4, the length of "null": 4 + 1 = 5.
        assertEquals(5, Utils.lengthPlusOffset(null, 1));
        // Null pieces are appended as "null", with no exception.
        assertEquals("nullanullb", Utils.buildStringBuilder(0, null, "a", null, "b").toString());
        // The division is done in double: a sum of 3 over 0 gives positive infinity and 0 over 0
        // gives NaN, with no ArithmeticException.
        assertEquals(Double.POSITIVE_INFINITY, Utils.divideSumOfThree(1, 1, 1, 0), 0);
        assertTrue(Double.isNaN(Utils.divideSumOfThree(0, 0, 0, 0)));
        try {
            // A negative leading int must throw NegativeArraySizeException; reaching fail() means
            // it did not.
            Utils.concatWithInt(-1, "a", 1);
            fail();
        } catch (NegativeArraySizeException expected) {
        }

        Throwable cause = new IllegalStateException("no service");
        // The returned exception carries neither the message nor the cause; both go to the log
        // instead, as the last log entry shows.
        RemoteException e = Utils.newRemoteException("binder died", cause);
        assertNull(e.getMessage());
        assertNull(e.getCause());
        ShadowLog.LogItem logged = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals("binder died", logged.msg);
        assertSame(cause, logged.throwable);
    }

    @Test
    public void utilsHelpersOnTheEditorAndEffectsScreens() throws Exception {
        // The activity is built but not created, so the test supplies the layout itself and the
        // helpers see only what the test sets.
        Activity_Prepared_Invitation editor = Robolectric.buildActivity(Activity_Prepared_Invitation.class).get();
        editor.setContentView(R.layout.activity_invitation);
        TextView text = new TextView(editor);
        // Applies the asset font to text and returns the view found by that id in the editor's
        // layout.
        View found = Utils.setFontAndFindView(editor, "fonts/VERDANA.ttf", text, R.id.exit_layout);
        assertSame(editor.findViewById(R.id.exit_layout), found);
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());

        // A 4 x 3 red bitmap with one blue corner pixel shows whether both the size and the pixel
        // placement survive the copy.
        Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.setPixel(3, 2, Color.BLUE);
        editor.sourceBitmap = red;
        // initFromActivity fills editor.bitmap from sourceBitmap; the checks expect the same size
        // and the same pixels.
        Utils.initFromActivity(editor);
        assertEquals(4, editor.bitmap.getWidth());
        assertEquals(3, editor.bitmap.getHeight());
        assertEquals(Color.RED, editor.bitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, editor.bitmap.getPixel(3, 2));

        // The effects screen is given a file Uri string for a PNG of the same bitmap.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(png).toString());
        Activity_Edit_Effects effects = Robolectric.buildActivity(Activity_Edit_Effects.class, intent).setup().get();
        // Resetting gives an empty effects list, and the drawn bitmap must be a separate object
        // from the original.
        assertTrue(Utils.resetEffectsList(effects).isEmpty());
        assertNotSame(effects.originalBitmap, effects.drawnBitmap);
        assertEquals(Color.RED, effects.drawnBitmap.getPixel(3, 2));
    }
}
