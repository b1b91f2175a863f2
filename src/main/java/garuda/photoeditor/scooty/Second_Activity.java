/*
 * Photo-picking screen: three buttons pass control to GalleryClickListener,
 * ImageCaptureClickListener and MyCreationsClickListener, each given this activity. On creation it
 * asks for a Facebook interstitial and an AdMob native ad. A result with request code 0 and
 * RESULT_OK puts the returned bitmap into ImageSelectionActivity.decodedBitmap, the static slot
 * the crop, erase and edit screens read, and opens FreeCropActivity. populateNativeAdView binds a
 * given UnifiedNativeAdView to its ad, showing only the headline.
 */
package garuda.photoeditor.scooty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import garuda.photoeditor.scooty.Activity.AdUnitIds;
import garuda.photoeditor.scooty.Activity.FreeCropActivity;
import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;

/**
 * Picks the photo to edit: from the gallery or the camera; also opens my creations.
 */
public class Second_Activity extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        findViewById(R.id.btn_gallery).setOnClickListener(new GalleryClickListener(this));
        findViewById(R.id.btn_camera).setOnClickListener(new ImageCaptureClickListener(this));
        findViewById(R.id.btn_my_creations).setOnClickListener(new MyCreationsClickListener(this));
        loadInterstitialAd();
        loadNativeAd();
    }

    /**
     * The camera's picture goes on to the cut-out step as a gallery pick does; a cancelled
     * capture changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves decodedBitmap as it was and stays
        // on this screen.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The bitmap comes back inside the result's extras under the key "data".
            ImageSelectionActivity.decodedBitmap = (Bitmap) data.getExtras().get("data");
            startActivity(new Intent(this, FreeCropActivity.class));
        }
    }

    private void loadNativeAd() {
        // forUnifiedNativeAd takes the success callback and withAdListener takes the failure
        // callback; a single loadAd call then makes one request.
        AdLoader.Builder builder = new AdLoader.Builder(this, AdUnitIds.admobNativeId);
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        builder.withAdListener(new NativeAdFailedListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Video lifecycle callbacks are set on the ad's controller before the ad is bound to its
        // view.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new AdCallbackListener(this));
        // The headline view is registered and filled before setNativeAd, which the AdMob SDK
        // expects to be called after the asset views are set.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, AdUnitIds.facebookInterstitialId);
        interstitialAd.setAdListener(new FacebookInterstitialListener(this));
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        // Unlike the other screens, nothing here calls this method.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }
}
