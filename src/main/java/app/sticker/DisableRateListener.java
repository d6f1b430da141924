/*
 * Dialog button handler that first opens a feedback email from the launch activity. It then stores
 * pref_app_rate as false in the preferences held by the shared AppPrefs instance.
 */
package app.sticker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.velvebex.internetspeedtest.Activity_Launch;

public class DisableRateListener implements DialogInterface.OnClickListener {
    public final Activity_Launch activity;

    public DisableRateListener(Activity_Launch activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Activity_Launch.sendFeedbackEmail(this.activity);
        Context applicationContext = this.activity.getApplicationContext();
        // Creates the shared AppPrefs on first use, built from the application context rather than
        // the activity.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(applicationContext);
        }
        SharedPreferences.Editor editor = AppPrefs.instance.prefs.edit();
        editor.putBoolean("pref_app_rate", false);
        // commit writes synchronously and returns whether the write succeeded; that result is not
        // checked here.
        editor.commit();
    }
}
