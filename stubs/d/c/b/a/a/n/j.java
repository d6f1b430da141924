// Stand-in for the Mobile Ads UnifiedNativeAd (obfuscated d.c.b.a.a.n.j): a native ad's text assets; null means "not present".
package d.c.b.a.a.n;

public abstract class j {

    /** OnUnifiedNativeAdLoadedListener */
    public interface a {
        void a(j ad);
    }

    /** getAdvertiser */
    public abstract String b();

    /** getBody */
    public abstract String c();

    /** getCallToAction */
    public abstract String d();

    /** getHeadline */
    public abstract String e();

    /** getPrice */
    public abstract String f();

    /** getStarRating */
    public abstract Double g();

    /** getStore */
    public abstract String h();
}
