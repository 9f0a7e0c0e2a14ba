package com.garrotor.armexercisefree.helper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial helper. The constructor keeps the context and calls setup() exactly once, which
 * builds the interstitial and loads it; refresh() shows it when it has loaded, else loads it again.
 */
public class ScheduleHelper {
    private Context context;
    private InterstitialAd interstitialAd;

    public ScheduleHelper(Context context) {
        this.context = context;
        setup();
    }

    private void setup() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void refresh() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }


}
