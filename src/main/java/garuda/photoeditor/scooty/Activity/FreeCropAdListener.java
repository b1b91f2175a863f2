/*
 * AdMob interstitial listener for FreeCropActivity that only logs loads and load failures with the
 * numeric error code; the open, click and close callbacks do nothing, so closing the ad triggers
 * no navigation.
 */
package garuda.photoeditor.scooty.Activity;

import android.util.Log;

class FreeCropAdListener extends com.google.android.gms.ads.AdListener {
    final FreeCropActivity activity;
    FreeCropAdListener(FreeCropActivity activity) {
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
