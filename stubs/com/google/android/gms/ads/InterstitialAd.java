package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: there is no ad service here, so loadAd does
 * nothing and isLoaded stays false (show is then never called).
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd() {
    }

    /**
     * Always false, unlike the real class after loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
