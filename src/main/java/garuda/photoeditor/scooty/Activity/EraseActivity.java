/*
 * Shows the shared ImageSelectionActivity.decodedBitmap in an EraseView and offers Save and Skip.
 * Either button shows a modal progress dialog and runs EraseSaveTask or EraseFinishTask on a new
 * thread, handing it that dialog. When the dialog is dismissed, OpenEditorListener opens
 * ImageEdit, finishes this screen and then shows the Facebook interstitial if it has loaded. A
 * fresh interstitial is requested on every resume.
 */
package garuda.photoeditor.scooty.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import garuda.photoeditor.scooty.Activity.view.EraseView;
import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;

/**
 * The finger erases the cut-out; Save keeps the erasing and Skip drops it, and either way
 * ImageEdit opens with the cut-out in ImageSelectionActivity.decodedBitmap.
 */
public class EraseActivity extends AppCompatActivity {
    EraseView eraseView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        eraseView = findViewById(R.id.eraseView);
        // decodedBitmap must not be null here: EraseView.setImageBitmap copies it at once and
        // would throw.
        eraseView.setImageBitmap(ImageSelectionActivity.decodedBitmap);
        findViewById(R.id.eraseSave).setOnClickListener(new SaveClickListener());
        findViewById(R.id.eraseSkip).setOnClickListener(new SkipClickListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on resume rather than in onCreate gives a new request each time the screen comes
        // back.
        loadInterstitialAd();
    }

    /**
     * The task closes the dialog when it is done, and closing it opens the editor.
     */
    private ProgressDialog showProgress() {
        // This overload shows an indeterminate, non-cancelable dialog, so the back key cannot
        // close it and start the editor early.
        ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.erase_wait), true);
        // The listener is attached before the task starts, so a dismissal by the task always leads
        // to the editor.
        dialog.setOnDismissListener(new OpenEditorListener());
        return dialog;
    }

    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each tap starts its own thread; the dialog shown first covers the screen until the
            // task ends.
            new Thread(new EraseSaveTask(EraseActivity.this, showProgress())).start();
        }
    }

    class SkipClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            new Thread(new EraseFinishTask(EraseActivity.this, showProgress())).start();
        }
    }

    class OpenEditorListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            startActivity(new Intent(EraseActivity.this, ImageEdit.class));
            // Finishing right after starting ImageEdit keeps this screen off the back stack, so
            // back from the editor does not return here.
            finish();
            showInterstitialAd();
        }
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, AdUnitIds.facebookInterstitialId);
        interstitialAd.setAdListener(new EraseInterstitialListener(this));
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }
}
