/*
 * Stand-in for the ad service's InterstitialAd (com.google.android.gms.ads), which is not rebuilt
 * here. It serves no ad: loadAd never reports onAdLoaded, isLoaded stays false, and show shows
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
