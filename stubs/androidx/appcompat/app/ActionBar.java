// Stand-in for AppCompat's ActionBar: title, home-as-up and elevation of the action bar.
package androidx.appcompat.app;

public abstract class ActionBar {

    public abstract void setTitle(CharSequence title);

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void setElevation(float elevation);
}
