package garuda.photoeditor.scooty.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Native ad callbacks for EnterActivity; only onAdLoaded drives the UI.
 */
class EnterNativeAdListener implements NativeAdListener {
    final EnterActivity activity;
    EnterNativeAdListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load.
        Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
    }

    /**
     * A callback for an ad other than the current nativeAd is from an older request and is
     * ignored, so a stale ad is never drawn.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad is loaded and ready to be displayed.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            // Race condition, load() called again before last ad was displayed.
            return;
        }
        // Inflate Native Ad into Container.
        activity.populateNativeAd(activity.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked.
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression logged.
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad media downloaded.
    }
}
