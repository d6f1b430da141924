// Stand-in for an unidentified support-library class (obfuscated b.j.a.d_2): only its name is used, by Utils.joinThree.
package b.j.a;

public class d_2 {
}
