// Stand-in for the Mobile Ads ad-listener wrapper (obfuscated d.c.b.a.f.a.r02): carries the AdListener to the builder.
package d.c.b.a.f.a;

import d.c.b.a.a.b_2;

public final class r02 {
    final b_2 listener;

    public r02(b_2 listener) {
        this.listener = listener;
    }
}
