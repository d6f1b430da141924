/*
 * Dialog button handler that dismisses the dialog, sends an ACTION_CLOSE broadcast from the launch
 * activity, and then finishes that same activity.
 */
package app.sticker;

import android.content.DialogInterface;
import android.content.Intent;

import com.velvebex.internetspeedtest.Activity_Launch;

public class CloseAppListener implements DialogInterface.OnClickListener {
    /**
     * The activity that sends the broadcast and is then finished.
     */
    public final Activity_Launch activity;

    public CloseAppListener(Activity_Launch activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        this.activity.finish();
    }
}
