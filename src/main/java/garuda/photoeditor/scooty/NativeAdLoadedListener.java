/*
 * On each loaded native ad, swaps it into Second_Activity: the old ad is destroyed, the new one is
 * stored in nativeAd, inflated from admob_native, filled by populateNativeAdView and placed as the
 * only child of the fl_adplaceholder frame.
 */
package garuda.photoeditor.scooty;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Second_Activity activity;

    NativeAdLoadedListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Release the previously shown ad before replacing it.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
        // With a null parent, the inflated view gets its layout params from the frame's addView
        // below.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        this.activity.populateNativeAdView(unifiedNativeAd, unifiedNativeAdView);
        // Clearing the frame first keeps one ad view in it when a new ad replaces an old one.
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
    }
}
