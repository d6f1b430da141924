// Stand-in for the ads SDK's inlined helpers (obfuscated b.p.y): Preconditions.checkNotNull and the ads logger.
package b.p;

import android.util.Log;

public final class y {
    private static final String TAG = "Ads";

    /** checkNotNull */
    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /** Logs an error. */
    public static void c(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
