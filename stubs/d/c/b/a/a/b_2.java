// Stand-in for the Mobile Ads AdListener (obfuscated d.c.b.a.a.b_2): ad events, ignored unless overridden.
package d.c.b.a.a;

public abstract class b_2 {

    /** onAdClosed */
    public void a() {
    }

    /** onAdFailedToLoad */
    public void a(int errorCode) {
    }

    /** onAdLoaded */
    public void d() {
    }
}
