// Stand-in for AppCompatActivity: an Activity whose toolbar becomes its action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** Installs the toolbar as this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar (the installed toolbar) behind the compat interface. */
    public ActionBar getSupportActionBar() {
        final android.app.ActionBar actionBar = getActionBar();
        return new ActionBar() {
            @Override
            public void setTitle(CharSequence title) {
                actionBar.setTitle(title);
            }

            @Override
            public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
                actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            }

            @Override
            public void setElevation(float elevation) {
                actionBar.setElevation(elevation);
            }
        };
    }
}
