// Stand-in for the Mobile Ads native-ad-loaded listener wrapper (obfuscated d.c.b.a.f.a.m3).
package d.c.b.a.f.a;

import d.c.b.a.a.n.j;

public final class m3 {
    final j.a listener;

    public m3(j.a listener) {
        this.listener = listener;
    }
}
