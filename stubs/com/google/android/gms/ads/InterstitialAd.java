// Stand-in for the Mobile Ads InterstitialAd: loads nothing, so it is never loaded and never shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return false; // a request ends at once with no fill
    }

    public boolean isLoaded() {
        return false; // nothing is ever loaded
    }

    public void show() {
        Log.w("Ads", "Interstitial " + adUnitId + " is not loaded; nothing to show");
    }

    /** There are no ads, so a set listener is told "no fill". */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
