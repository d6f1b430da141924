package app.sticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, kept in one shared instance that callers create on
 * first use.
 */
public class AppPrefs {
    public static AppPrefs instance;

    public SharedPreferences prefs;

    public AppPrefs(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
