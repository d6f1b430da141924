// Stand-in for the Mobile Ads native ad implementation (obfuscated d.c.b.a.f.a.d3): a UnifiedNativeAd with an optional icon c.
package d.c.b.a.f.a;

import android.graphics.drawable.Drawable;

import d.c.b.a.a.n.j;

public abstract class d3 extends j {
    /** The ad's icon, null when the ad has none. */
    public Image c;

    public static class Image {
        public Drawable b_4;
    }
}
