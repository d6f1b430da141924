// Stand-in for the Mobile Ads client registry (obfuscated d.c.b.a.f.a.n12): n12.j.b makes ad-loader builders.
package d.c.b.a.f.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public final class n12 {
    public static final n12 j = new n12();

    public final Factory b = new Factory();

    public static final class Factory {
        /** new AdLoader.Builder(context, adUnitId) */
        public u12 a(Context context, String adUnitId, g9 adapterCreator) {
            return new Builder();
        }
    }

    // Collects what the built loader needs: only the ad listener, since nothing ever loads.
    private static final class Builder implements u12 {
        private AdListener adListener;

        @Override
        public void a(m3 nativeAdListener) {
            // Nothing ever loads, so the native-ad listener is never called.
        }

        @Override
        public void a(r02 adListener) {
            this.adListener = adListener.listener;
        }

        @Override
        public AdListener r0() {
            return adListener;
        }
    }
}
