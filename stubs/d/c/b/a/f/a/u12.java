// Stand-in for the Mobile Ads ad-loader builder interface (obfuscated d.c.b.a.f.a.u12).
package d.c.b.a.f.a;

import com.google.android.gms.ads.AdListener;

public interface u12 {

    /** forUnifiedNativeAd */
    void a(m3 nativeAdListener);

    /** withAdListener */
    void a(r02 adListener);

    /** build: the ad listener the loader reports to (null if none was set). */
    AdListener r0();
}
