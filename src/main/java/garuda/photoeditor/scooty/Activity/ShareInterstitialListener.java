/*
 * Audience Network interstitial listener for ShareActivity that reports each ad event to the log
 * under "Tag FB": display, dismissal and load failure at error level, and load, click and
 * impression at debug level. It holds the activity but never touches it, so whether the ad is
 * shown is decided only by showInterstitialAd's isAdLoaded check.
 */
package garuda.photoeditor.scooty.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class ShareInterstitialListener implements InterstitialAdListener {
    final ShareActivity activity;
    ShareInterstitialListener(ShareActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    /**
     * Dismissal is only logged; the screen change on the home button happens before
     * showInterstitialAd is called, not after the ad closes.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }
}
