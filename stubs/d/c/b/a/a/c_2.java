// Stand-in for the Mobile Ads AdLoader (obfuscated d.c.b.a.a.c_2): loads nothing and reports "no fill" to its ad listener.
package d.c.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class c_2 {
    private final AdListener adListener;

    /** adListener is the one the builder was given (null if none). */
    public c_2(Context context, AdListener adListener) {
        this.adListener = adListener;
    }

    /** loadAd */
    public void a(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
