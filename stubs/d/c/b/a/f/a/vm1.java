// Stand-in for an unidentified Mobile Ads internal type (obfuscated d.c.b.a.f.a.vm1): only its name is used, by Utils.putAndLog.
package d.c.b.a.f.a;

public class vm1 {
}
