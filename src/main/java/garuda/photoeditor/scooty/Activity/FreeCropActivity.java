/*
 * Shows the shared ImageSelectionActivity.decodedBitmap in a FreeCropView and waits for Done. Done
 * asks the view for the cut-out and, when there is one, stores it back into decodedBitmap in place
 * of the full photo. It then opens EraseActivity, finishes this screen and shows an AdMob
 * interstitial if one has loaded. A new AdMob interstitial is requested on every resume.
 */
package garuda.photoeditor.scooty.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import garuda.photoeditor.scooty.Activity.view.FreeCropView;
import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;

/**
 * Cuts the picked photo out along a line the finger draws; the cut-out goes on to EraseActivity
 * in ImageSelectionActivity.decodedBitmap.
 */
public class FreeCropActivity extends AppCompatActivity {
    FreeCropView cropView;
    /**
     * An AdMob interstitial, unlike the Facebook interstitials used by the other screens here.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        cropView = findViewById(R.id.freeCropView);
        cropView.setImageBitmap(ImageSelectionActivity.decodedBitmap);
        findViewById(R.id.cropDone).setOnClickListener(new DoneClickListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
    }

    class DoneClickListener implements View.OnClickListener {
        /**
         * Goes on only when the line encloses part of the picture; otherwise it tells the user
         * and stays.
         */
        @Override
        public void onClick(View view) {
            Bitmap cutOut = cropView.cutOut();
            if (cutOut == null) {
                Toast.makeText(FreeCropActivity.this, R.string.free_crop_nothing, Toast.LENGTH_SHORT).show();
                return;
            }
            // EraseActivity reads this static field, so the full photo is no longer kept there
            // once the cut-out replaces it.
            ImageSelectionActivity.decodedBitmap = cutOut;
            startActivity(new Intent(FreeCropActivity.this, EraseActivity.class));
            // Finishing keeps this screen off the back stack, so back from the erase screen does
            // not reopen the crop.
            finish();
            showAd();
        }
    }

    // ............... Admob .........................................
    public void loadAd() {
        // Each call makes a new ad object, dropping any earlier one that was loaded but not shown.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.admobInterstitialId);
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        interstitialAd.setAdListener(new FreeCropAdListener(this));
    }

    public void showAd() {
        // isLoaded is false while the request is pending or after it failed; then only an error
        // line is logged.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }
}
