// Stand-in for the Mobile Ads AdRequest (obfuscated d.c.b.a.a.d_2): an empty request, built by its Builder a_2.
package d.c.b.a.a;

import android.os.Bundle;

public final class d_2 {
    /** Reported to ad listeners when a request finds no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The request's parameters as handed to a loader; none are set. */
    public final Bundle a = new Bundle();

    /** AdRequest.Builder */
    public static class a_2 {
        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
