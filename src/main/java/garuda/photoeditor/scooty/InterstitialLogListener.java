/*
 * Logs load success and failure of the AdMob interstitial in TiltShiftActivity. Open, close and
 * click events are ignored, so a new ad is requested only from the activity's onResume.
 */
package garuda.photoeditor.scooty;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialLogListener extends AdListener {
    final TiltShiftActivity activity;

    InterstitialLogListener(TiltShiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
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
}
