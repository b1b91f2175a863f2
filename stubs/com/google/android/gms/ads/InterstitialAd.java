// Stand-in for Google Mobile Ads (no ad service here): a load reports "no fill", the ad is never
// loaded and never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
        if (loading) {
            NoFill.report(listener);
        }
    }

    public void loadAd(AdRequest request) {
        loading = true;
        NoFill.report(listener);
    }

    /** Never. */
    public boolean isLoaded() {
        return false;
    }

    /** There is nothing to show. */
    public void show() {
    }
}
