/*
 * Stateless static helpers: arithmetic for the sticker hit test, string building, and thin
 * wrappers that run one call on a given object and then return a new value. In each wrapper the
 * side effect happens before the return.
 */
package app.util;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.j.a.d_2;
import b.p.y;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.velvebex.internetspeedtest.Activity_Edit_Effects;
import com.velvebex.internetspeedtest.Activity_Prepared_Invitation;
import com.zomato.photofilters.imageprocessors.Filter;

import d.c.b.a.f.a.vm1;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class Utils {
    /**
     * Gives a triangle's half-perimeter when divisor is 2; (3, 4, 5, 2) gives 6.
     */
    public static double divideSumOfThree(double a, double b, double c, double divisor) {
        return (a + b + c) / divisor;
    }
    /**
     * Shifts by min, scales, then offsets: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float mapLinear(float value, float min, float scale, float offset) {
        return (value - min) * scale + offset;
    }
    /**
     * A null text counts as the four characters of "null", so null with offset 1 gives 5.
     */
    public static int lengthPlusOffset(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }
    /**
     * The returned exception carries neither message nor cause; those two are passed only to y.c.
     */
    public static RemoteException newRemoteException(String message, Throwable cause) {
        y.c(message, cause);
        return new RemoteException();
    }
    public static View setFontAndFindView(Activity_Prepared_Invitation activity, String fontName, TextView tv, int viewId) {
        tv.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontName));
        return activity.findViewById(viewId);
    }
    public static IObjectWrapper fromParcel(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after its binder is read, so callers must not use it again.
        parcel.recycle();
        return result;
    }
    /**
     * Runs the activity's source bitmap copy before handing back a new Filter.
     */
    public static Filter initFromActivity(Activity_Prepared_Invitation activity) {
        activity.copySourceBitmap();
        return new Filter();
    }
    /**
     * Capacity only sizes the builder's initial buffer; (16, "n=", 3) gives "n=3".
     */
    public static String concatWithInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
    /**
     * Returns the builder itself, so callers can keep appending.
     */
    public static StringBuilder buildStringBuilder(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);
    }
    public static String concatThree(int capacity, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }
    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder().append(start);
    }
    /**
     * Appends to the caller's builder, so sb keeps the label after the call.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }
    /**
     * String concatenation uses other's toString, and a null other becomes "null".
     */
    public static String joinThree(String s1, d_2 other, String s2) {
        return s1 + other + s2;
    }
    /**
     * Captures the activity's drawable before returning an empty list.
     */
    public static ArrayList resetEffectsList(Activity_Edit_Effects activity) {
        activity.captureDrawable();
        return new ArrayList();
    }
    public static void putAndLog(String tag, String msg, vm1 key, String keyName, LinkedHashMap map, String mapKey, vm1 value) {
        y.a(tag, msg);
        y.a(key, keyName);
        // A repeated mapKey replaces the old value, and a LinkedHashMap keeps that key's original
        // insertion order.
        map.put(mapKey, value);
    }
    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }
    /**
     * Appends to the caller's builder and returns its full text, including anything already in it.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }
}
