package app.sticker;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velvebex.internetspeedtest.Activity_Launch;
import com.velvebex.internetspeedtest.R;

/**
 * Receives the loaded native ad and shows it in the launch screen's native ad slot.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Activity_Launch activity;

    public NativeAdListener(Activity_Launch activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        this.activity.currentNativeAd = ad;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_ad, null);
        this.activity.populateNativeAdView(ad, adView);
        // The new ad replaces whatever the slot showed before.
        this.activity.nativeAdLayout.removeAllViews();
        this.activity.nativeAdLayout.addView(adView);
    }
}
