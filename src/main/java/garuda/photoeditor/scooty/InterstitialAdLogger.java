/*
 * Receives interstitial ad callbacks and only writes each event to the log under the tag "Tag FB".
 * Nothing here shows, reloads or changes the activity. Clicks, loads and impressions are logged at
 * debug level, while load failures, dismissals and displays are logged at error level.
 */
package garuda.photoeditor.scooty;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialAdLogger
    implements InterstitialAdListener
{

    final Sticker_Text_Activity activity;

    InterstitialAdLogger(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    public void onAdClicked(Ad ad)
    {
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    public void onAdLoaded(Ad ad)
    {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    public void onError(Ad ad, AdError adError)
    {
        // The failure entry carries the error message the ad library reports for the failed load.
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    public void onInterstitialDismissed(Ad ad)
    {
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    public void onInterstitialDisplayed(Ad ad)
    {
        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    public void onLoggingImpression(Ad ad)
    {
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }
}
