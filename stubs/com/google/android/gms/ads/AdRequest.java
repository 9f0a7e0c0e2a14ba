/*
 * Stand-in for the ad service's AdRequest (com.google.android.gms.ads), which is not rebuilt here.
 * A request carries nothing, since the stand-in serves no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
