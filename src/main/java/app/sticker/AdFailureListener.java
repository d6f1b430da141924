package app.sticker;

import android.view.View;

import com.velvebex.internetspeedtest.Activity_Launch;

import d.c.b.a.a.b_2;

/**
 * Ad listener of the native ad loader.
 */
public class AdFailureListener extends b_2 {
    public final Activity_Launch activity;

    public AdFailureListener(Activity_Launch activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        // Without an ad the native ad slot is hidden rather than left empty.
        this.activity.nativeAdLayout.setVisibility(View.GONE);
    }
}
