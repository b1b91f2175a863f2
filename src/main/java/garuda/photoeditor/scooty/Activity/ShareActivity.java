/*
 * Shows the image last saved by TiltShiftActivity and lets the user send it through the system
 * share sheet or straight to one chosen app, with a native ad and an interstitial alongside.
 * onCreate starts the native ad load before wiring the views, and ShareNativeAdListener calls
 * populateNativeAd once that same ad instance has loaded. onResume builds and loads a fresh
 * interstitial each time, which the home button tries to show. The picture and the shared file
 * come from TiltShiftActivity's static savedBitmap and savedPath, so both must be set before this
 * screen opens.
 */
package garuda.photoeditor.scooty.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.TiltShiftActivity;
import garuda.photoeditor.scooty.util.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Recreated on every onResume, so it refers to the latest load; it is null until the first
     * resume.
     */
    private InterstitialAd interstitialAd;
    /**
     * Package-visible so ShareNativeAdListener can compare the loaded ad with the current one
     * before populating.
     */
    NativeAd nativeAd;
    /**
     * Inflated ad layout and its container; both are assigned in populateNativeAd.
     */
    private LinearLayout adView;
    private LinearLayout adContainer;

    private ImageView ivHome, ivBack;
    private ImageView mainImage;
    private ImageView ivMore;
    private ImageView ivIg;
    private ImageView ivFb;
    private ImageView ivWhatsapp;
    private LinearLayout saveLinear;
    private ProgressBar progressBar;
    private int counter = 0;
    private Handler handler = new Handler();
    private TextView txtSave, textRemaning;
    FrameLayout finalFrame;
    /**
     * Looks up the views, sends taps on the home, back, share icons, save row and label to
     * onClick, hides the progress bar and save text, then shows the saved image. It must run after
     * setContentView, or the lookups return null.
     */
    private void initViews() {

        ivHome = findViewById(R.id.icHome);
        ivBack = findViewById(R.id.ic_back);
        ivHome.setOnClickListener(this);
        ivBack.setOnClickListener(this);


        mainImage = findViewById(R.id.main_share_image);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        txtSave = findViewById(R.id.txt_save);
        txtSave.setVisibility(View.GONE);
        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        ivFb = findViewById(R.id.ivFacebook);
        ivFb.setOnClickListener(this);
        ivIg = findViewById(R.id.ivInsta);
        ivIg.setOnClickListener(this);
        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(this);
        saveLinear = findViewById(R.id.saveLinear);
        saveLinear.setOnClickListener(this);
        textRemaning = findViewById(R.id.textRemaning);
        finalFrame = findViewById(R.id.finalFrame);
        textRemaning.setOnClickListener(this);
        showSharedImage();
    }
    /**
     * Starts an asynchronous load; nothing is drawn here, populateNativeAd runs later from the
     * listener once the ad arrives.
     */
    private void loadNativeAd() {
        // Create the native ad and load it.
        nativeAd = new NativeAd(this, AdUnitIds.facebookNativeId);

        // Set a listener to get notified on changes or when the native ad is clicked.
        nativeAd.setAdListener(new ShareNativeAdListener(this));
        nativeAd.loadAd();
    }
    /**
     * Reads the static bitmap instead of decoding the file; if it is null the image view keeps its
     * layout default.
     */
    private void showSharedImage() {

        Bitmap bitmap = TiltShiftActivity.savedBitmap;
        if (bitmap != null) {
            mainImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Reports RESULT_OK to the launching activity before closing, both for the system back key and
     * the back icon in onClick.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Lets the receiving app read the attached content URI without holding storage permission
        // itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The text is AppConstants.shareText followed by this app's store page, built from the
        // runtime package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        switch (v.getId()) {

            // Opens a new EnterActivity, closes this one, then tries the interstitial; if it has
            // not loaded, only a log line results.
            case R.id.icHome: {
                startActivity(new Intent(ShareActivity.this, EnterActivity.class));
                finish();
                showInterstitialAd();
            }
            break;

            case R.id.ic_back:
                onBackPressed();
                break;

            case R.id.ivMore:
                // The authority must match the provider declared in the manifest and savedPath
                // must lie in a directory it exposes, or getUriForFile throws
                // IllegalArgumentException; the chooser then offers every app accepting the
                // intent.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "garuda.photoeditor.scooty.provider", new File(TiltShiftActivity.savedPath)));
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            // setPackage pins the intent to one app; if it is not installed, startActivity throws
            // ActivityNotFoundException, which the catch turns into a toast, and a failing
            // getUriForFile ends in the same message.
            case R.id.ivFacebook:
                try {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "garuda.photoeditor.scooty.provider", new File(TiltShiftActivity.savedPath)));
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e2) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // Same pattern as the case above, with another target package and toast text.
            case R.id.ivInsta:
                try {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "garuda.photoeditor.scooty.provider", new File(TiltShiftActivity.savedPath)));
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e3) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // Same pattern again: one pinned package, and any failure becomes a toast.
            case R.id.ivWhatsapp:
                try {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "garuda.photoeditor.scooty.provider", new File(TiltShiftActivity.savedPath)));
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * populateNativeAd looks up its own container views, so starting the native load before
     * initViews does not depend on the view fields being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        loadNativeAd();
        initViews();
    }
    /**
     * A new interstitial is created and loaded on every resume, including the first after
     * onCreate, replacing the reference to any earlier instance.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadInterstitialAd();
    }
    public void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, AdUnitIds.facebookInterstitialId);

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new ShareInterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Shows only when an instance exists and has finished loading; otherwise it logs and returns,
     * so navigation never waits for an ad.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // Ad was not loaded, so add the used logic.
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }
    /**
     * Fills native_ad_layout from the ad's metadata and registers it for clicks; it first
     * unregisters views previously tied to this ad, so calling it again for the same ad rebinds
     * cleanly.
     */
    void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        // Clears any earlier ad view so only one is shown; the layout must contain
        // native_ad_container, since the next line adds to it unconditionally.
        if (adContainer != null) adContainer.removeAllViews();
        adContainer.addView(adView);
        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
