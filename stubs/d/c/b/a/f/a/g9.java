// Stand-in for the Mobile Ads mediation adapter creator (obfuscated d.c.b.a.f.a.g9): there are no adapters.
package d.c.b.a.f.a;

public final class g9 {
}
