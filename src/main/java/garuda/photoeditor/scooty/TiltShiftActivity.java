/*
 * Shows the edited bitmap, builds two blurred copies of it on an io thread for a TiltShiftView
 * that takes touches, and saves the composed frame as a PNG. The blur-mode controls hand off to
 * listener classes that change blurView's mode. Saving captures frame_main, crops it to its opaque
 * pixels, writes it to external storage, opens ShareActivity, finishes this screen and tries to
 * show an interstitial. savedBitmap and savedPath are static, so they outlive this activity. A new
 * interstitial is requested on every resume.
 */
package garuda.photoeditor.scooty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import garuda.photoeditor.scooty.Activity.AdUnitIds;
import garuda.photoeditor.scooty.Activity.ShareActivity;
import garuda.photoeditor.scooty.tiltshift.gesture.BlurUtils;
import garuda.photoeditor.scooty.tiltshift.gesture.TiltShiftView;
import garuda.photoeditor.scooty.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TiltShiftActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The last captured and cropped frame; being static, it stays reachable after finish().
     */
    public static Bitmap savedBitmap;
    /**
     * Absolute path of the last written PNG; it is set only when the write succeeds.
     */
    public static String savedPath;
    protected AppCompatActivity activity;
    protected Context appContext;
    private InterstitialAd interstitialAd;
    private FrameLayout frameMain;
    private KProgressHUD progressDialog;
    LinearLayout closeBlurLayout;
    /**
     * Created in applyBlur's main-thread callback and null until both blurred bitmaps are ready;
     * touches and blur-mode taps use it.
     */
    TiltShiftView blurView;
    LinearLayout linearBlurLayout;
    LinearLayout roundBlurLayout;
    private ImageView backgroundView;
    private ImageView saveButton;

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap, so that uncovered areas keep
     * alpha 0 for cropToContent. The view must be laid out, because a zero width or height makes
     * createBitmap throw.
     */
    private Bitmap captureView(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return cropToContent(createBitmap);
    }

    /**
     * Writes a PNG named by timestamp to the app folder in external storage; returns false, with
     * savedPath unchanged, when writing fails.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File folder = new File(externalStorageDirectory.getAbsolutePath() + "/" + AppConstants.folderName);
        folder.mkdirs();
        // The yyyyMMdd_HHmmss pattern has one-second resolution, so two saves within the same
        // second get the same name and the second write overwrites the first.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File file = new File(folder, fileName);
        file.renameTo(file);
        String fileUri = "file://" + externalStorageDirectory.getAbsolutePath() + "/" + AppConstants.folderName + "/" + fileName;
        // try-with-resources closes the stream even when compress or flush throws; any such
        // exception makes the method return false.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        savedPath = externalStorageDirectory.getAbsolutePath() + "/" + AppConstants.folderName + "/" + fileName;
        Log.e("uri", "" + savedPath);
        // The scan request and the broadcast both ask the system to index the new file so that
        // gallery apps list it.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(fileUri))));
        return true;
    }

    /**
     * Order matters: the frame is captured while the views still exist, and savedBitmap is set
     * before ShareActivity reads it; a failed write keeps this screen open.
     */
    private void saveImage() {
        Log.v("TAG", "saveImageInCache is called");
        // The frame needs at least one opaque pixel, because cropToContent returns null otherwise.
        savedBitmap = captureView(this.frameMain);
        int height = savedBitmap.getHeight();
        int width = savedBitmap.getWidth();
        Log.println(Log.ASSERT, "h", "" + height);
        Log.println(Log.ASSERT, "w", "" + width);
        if (!saveBitmap(savedBitmap)) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            return;
        }
        startActivityForResult(new Intent(this, ShareActivity.class), 111);
        finish();
        // Runs after finish() and uses the ad loaded in onResume; if that ad has not loaded yet,
        // only a log line is written.
        showInterstitialAd();
    }

    private void applyBlur() {
        // Reads the static Sticker_Text_Activity.editedBitmap, the same image onCreate shows in
        // backgroundView.
        Bitmap bitmap = Sticker_Text_Activity.editedBitmap;
        showProgressMessage("正在生成高斯模糊图片，请稍候", false);
        // Two blur strengths are built off the main thread, then handed to the tilt-shift view.
        Observable.just(bitmap).subscribeOn(Schedulers.io()).map(source -> {
            // Both blurs run on the io scheduler; the order of the array fixes which bitmap
            // becomes the first and which the second TiltShiftView argument.
            return new Bitmap[]{BlurUtils.blur(appContext, source, 5),
                    BlurUtils.blur(appContext, source, 8)};
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmaps -> {
            // Runs on the main thread, so blurView is assigned where the touch and click listeners
            // read it, and the progress HUD is dismissed only once both bitmaps exist.
            blurView = new TiltShiftView(this, bitmaps[0], bitmaps[1]);
            hideProgress();
        });
    }

    // Crops the bitmap to the bounds of its non-transparent pixels, or returns null if there are none.
    Bitmap cropToContent(Bitmap bitmap) {
        // The bounds start inverted (right and bottom at -1, left and top at the size), so the
        // first opaque pixel sets all four.
        int right = -1;
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bottom = -1;
        for (int y = 0; y < bitmapHeight; y++) {
            for (int x = 0; x < bitmapWidth; x++) {
                // Shifting the ARGB pixel right by 24 and masking leaves the alpha byte, and any
                // alpha above 0 counts as content; this makes one getPixel call for every pixel.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // Bounds that are still inverted mean that no opaque pixel was found.
        if (right < left || bottom < top) {
            return null;
        }
        // The bounds are inclusive, hence the +1: opaque pixels from x 10 to x 19 give a width of
        // 10.
        return Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    public void showProgressDialog(String title, String detail, boolean cancelable) {
        this.progressDialog.setCancellable(cancelable);
        // A null or empty title clears the label, so a label from an earlier call is not carried
        // over to the reused HUD.
        if (title == null || title.length() <= 0) {
            this.progressDialog.setLabel(null);
        } else {
            this.progressDialog.setLabel(title);
        }
        // The detail label follows the same rule, and an empty detail clears it.
        if (detail == null || detail.length() <= 0) {
            this.progressDialog.setDetailsLabel(null);
        } else {
            this.progressDialog.setDetailsLabel(detail);
        }
        this.progressDialog.show();
    }

    public void showProgressMessage(String title, boolean cancelable) {
        // The empty detail means any earlier detail label is cleared.
        showProgressDialog(title, "", cancelable);
    }

    @Override
    public void onClick(View view) {
        // Only the save button uses this activity as its click listener, because the blur-mode
        // controls have their own listeners.
        if (view.getId() == R.id.save) {
            saveImage();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tiltshift);
        this.activity = this;
        this.appContext = getApplicationContext();
        this.frameMain = findViewById(R.id.frame_main);
        this.backgroundView = findViewById(R.id.imgbg);
        this.saveButton = findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        // Shows the unblurred bitmap right away, while applyBlur builds the blurred copies.
        this.backgroundView.setImageBitmap(Sticker_Text_Activity.editedBitmap);
        // The HUD is configured once here and reused by showProgressDialog; it must exist before
        // applyBlur shows it.
        KProgressHUD hud = KProgressHUD.create(this.activity);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        this.progressDialog = hud;
        // Every touch on the image goes to blurView, which exists only once applyBlur's background
        // work has finished.
        this.backgroundView.setOnTouchListener((view, event) -> this.blurView.handleTouch(event));
        // The blur runs asynchronously, so the rest of the setup continues while the HUD is
        // showing.
        applyBlur();
        this.closeBlurLayout = findViewById(R.id.text_blur_close);
        this.roundBlurLayout = findViewById(R.id.text_blur_round);
        this.linearBlurLayout = findViewById(R.id.text_blur_linear);
        this.closeBlurLayout.setOnClickListener(new BlurCloseClickListener(this));
        this.roundBlurLayout.setOnClickListener(new BlurRoundClickListener(this));
        this.linearBlurLayout.setOnClickListener(new BlurLinearClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new InterstitialAd is built and requested on each resume and replaces any earlier one.
        loadInterstitialAd();
    }

    public void hideProgress() {
        this.progressDialog.dismiss();
    }

    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AdUnitIds.admobInterstitialId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd is called and only logs load results.
        this.interstitialAd.setAdListener(new InterstitialLogListener(this));
    }

    public void showInterstitialAd() {
        // Shows the ad only when it has finished loading; otherwise it logs a line and does
        // nothing.
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        } else {
            this.interstitialAd.show();
        }
    }
}
