// Stand-in for the Mobile Ads InterstitialAd (obfuscated d.c.b.a.a.h): loads nothing, so it is never loaded and never shown.
package d.c.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class h {
    /** The ad's internal loader: a(request) loads, d() shows. */
    public final a_3 a = new a_3();
    private String adUnitId;
    private b_2 adListener;

    public h(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setAdListener */
    public void a(b_2 adListener) {
        this.adListener = adListener;
    }

    /** isLoaded */
    public boolean a() {
        return false; // nothing is ever loaded
    }

    /** isLoading */
    public boolean b() {
        return false; // a request ends at once with no fill
    }

    public final class a_3 {

        /** loadAd: there are no ads, so a set listener is told "no fill". */
        public void a(Bundle request) {
            if (adListener != null) {
                adListener.a(d_2.ERROR_CODE_NO_FILL);
            }
        }

        /** show */
        public void d() {
            Log.w("Ads", "Interstitial " + adUnitId + " is not loaded; nothing to show");
        }
    }
}
