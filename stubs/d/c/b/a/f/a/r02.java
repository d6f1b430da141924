// Stand-in for the Mobile Ads ad-listener wrapper (obfuscated d.c.b.a.f.a.r02): carries the AdListener to the builder.
package d.c.b.a.f.a;

import com.google.android.gms.ads.AdListener;

public final class r02 {
    final AdListener listener;

    public r02(AdListener listener) {
        this.listener = listener;
    }
}
