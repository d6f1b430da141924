// Stand-in for the Mobile Ads AdLoader (obfuscated d.c.b.a.a.c_2): loads nothing and reports "no fill" to its ad listener.
package d.c.b.a.a;

import android.content.Context;

public final class c_2 {
    private final b_2 adListener;

    /** adListener is the one the builder was given (null if none). */
    public c_2(Context context, b_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd */
    public void a(d_2 request) {
        if (adListener != null) {
            adListener.a(d_2.ERROR_CODE_NO_FILL);
        }
    }
}
