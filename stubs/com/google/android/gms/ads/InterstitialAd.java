// Stand-in for the Mobile Ads InterstitialAd: loads nothing, so it is never loaded and never shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        // Nothing ever loads, opens or closes, so the listener is never called.
    }

    public boolean isLoading() {
        return false; // no request is ever in flight
    }

    public boolean isLoaded() {
        return false; // nothing is ever loaded
    }

    public void show() {
        Log.w("Ads", "Interstitial " + adUnitId + " is not loaded; nothing to show");
    }

    public void loadAd(AdRequest request) {
        // There are no ads to load.
    }
}
