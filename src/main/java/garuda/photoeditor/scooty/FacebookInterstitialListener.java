/*
 * Logs each Facebook interstitial lifecycle event under the tag "Tag FB" and takes no other
 * action. Errors, dismissal and display are logged at error level and the rest at debug level.
 */
package garuda.photoeditor.scooty;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener {
    final Second_Activity activity;

    FacebookInterstitialListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the error message is logged, and no new ad is requested here after a failure.
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }
}
