/*
 * AdMob interstitial listener for SplashScreen that only logs loads and failures with the numeric
 * error code; open, click and close do nothing, so navigation runs on the splash timer, not on ad
 * events.
 */
package garuda.photoeditor.scooty.Activity;

import android.util.Log;

class SplashAdListener extends com.google.android.gms.ads.AdListener {
    final SplashScreen activity;
    SplashAdListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }
}
