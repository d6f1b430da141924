// Stand-in for AppCompatActivity (obfuscated b.a.k.l): an Activity whose toolbar becomes its action bar.
package b.a.k;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class l extends Activity {

    /** setSupportActionBar: installs the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar: the action bar (the installed toolbar) behind the compat interface. */
    public a_2 j() {
        final ActionBar actionBar = getActionBar();
        return new a_2() {
            @Override
            public void a(CharSequence title) {
                actionBar.setTitle(title);
            }

            @Override
            public void c(boolean showHomeAsUp) {
                actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            }

            @Override
            public void a(float elevation) {
                actionBar.setElevation(elevation);
            }
        };
    }
}
