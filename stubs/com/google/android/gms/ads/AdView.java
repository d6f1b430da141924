// Stand-in for the Mobile Ads banner AdView: loads nothing; a listener set before the load hears "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.c.b.a.a.b_2;
import d.c.b.a.a.d_2;

public class AdView extends FrameLayout {
    private b_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: there are no ads, so a set listener is told "no fill". */
    public void a(d_2 request) {
        if (adListener != null) {
            adListener.a(d_2.ERROR_CODE_NO_FILL);
        }
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }
}
