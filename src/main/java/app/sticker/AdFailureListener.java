package app.sticker;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.velvebex.internetspeedtest.Activity_Launch;

/**
 * Ad listener of the native ad loader.
 */
public class AdFailureListener extends AdListener {
    public final Activity_Launch activity;

    public AdFailureListener(Activity_Launch activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Without an ad the native ad slot is hidden rather than left empty.
        this.activity.nativeAdLayout.setVisibility(View.GONE);
    }
}
