/*
 * Home screen that sends the start button to this activity's onClick and the rate button to
 * RateButtonListener, and asks for one Facebook native ad and one interstitial as soon as it is
 * created. populateNativeAd takes a native ad, inflates native_ad_layout into native_ad_container,
 * fills in the ad's text and registers the title and call-to-action for clicks. Tapping start
 * opens Second_Activity and then shows the interstitial only if it has finished loading; otherwise
 * it just logs. openMarketLink opens any link string through an ACTION_VIEW intent.
 */
package garuda.photoeditor.scooty.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.Second_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: start opens Second_Activity, rate opens the store page.
 */
public class EnterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by loadInterstitialAd and read by showInterstitialAd; each call to loadInterstitialAd
     * replaces it with a new request.
     */
    private InterstitialAd interstitialAd;
    NativeAd nativeAd;
    /**
     * Both layouts are set in populateNativeAd and stay null until the first native ad is shown.
     */
    private LinearLayout adView;
    private LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(new RateButtonListener(this));
        // Both requests start at creation, so they have the time it takes the user to tap start to
        // finish loading.
        loadNativeAd();
        loadInterstitialAd();
    }

    /**
     * The interstitial is shown after starting Second_Activity, so it appears over it.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(EnterActivity.this, Second_Activity.class));
        showInterstitialAd();
    }

    void openMarketLink(String link) {
        // If no installed app can handle the link, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AdUnitIds.facebookNativeId);
        nativeAd.setAdListener(new EnterNativeAdListener(this));
        nativeAd.loadAd();
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, AdUnitIds.facebookInterstitialId);
        interstitialAd.setAdListener(new EnterInterstitialListener(this));
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        // The null check covers a show before any load ran, and isAdLoaded is false while the
        // request is pending or after it failed.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }

    /**
     * Fills native_ad_layout into the container, as ShareActivity does.
     */
    void populateNativeAd(NativeAd nativeAd) {
        // Detaches the ad from views registered on an earlier call, before it is registered again
        // on the new adView below.
        nativeAd.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false, so the container's layout params are applied but the view is only
        // added by the explicit addView below.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        // Clearing first means a repeated call replaces the previous ad view instead of stacking
        // another one.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Index 0 puts the AdChoices icon first in its container; that container is looked up on
        // the activity, not inside adView.
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action react to taps; media and icon are passed to
        // registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
