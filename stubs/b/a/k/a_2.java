// Stand-in for AppCompat's ActionBar (obfuscated b.a.k.a_2): title, home-as-up and elevation of the action bar.
package b.a.k;

public abstract class a_2 {

    /** setTitle */
    public abstract void a(CharSequence title);

    /** setDisplayHomeAsUpEnabled */
    public abstract void c(boolean showHomeAsUp);

    /** setElevation */
    public abstract void a(float elevation);
}
