/*
 * Dialog button listener that, on any click and whichever button it reports, passes the held
 * launch activity to Activity_Launch.openStoreListing.
 */
package app.sticker;

import android.content.DialogInterface;

import com.velvebex.internetspeedtest.Activity_Launch;

public class RateDismissListener implements DialogInterface.OnClickListener {
    /**
     * The activity handed to openStoreListing on each click.
     */
    public final Activity_Launch activity;

    public RateDismissListener(Activity_Launch activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The rate button opens this app's store page.
        Activity_Launch.openStoreListing(this.activity);
    }
}
