// Stand-in for the Mobile Ads AdRequest: an empty request, built by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Reported to ad listeners when a request finds no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
