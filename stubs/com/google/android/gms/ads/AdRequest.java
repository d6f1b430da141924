// Stand-in for the Mobile Ads AdRequest: an empty request, built by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
