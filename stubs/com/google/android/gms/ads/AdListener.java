/*
 * Stand-in for the ad service's AdListener (com.google.android.gms.ads), which is not rebuilt here.
 * The stand-in serves no ad, so none of these callbacks is ever reported.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
