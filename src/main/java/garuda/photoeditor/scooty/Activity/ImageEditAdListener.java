package garuda.photoeditor.scooty.Activity;

import android.util.Log;

/**
 * Interstitial callbacks for ImageEdit; only load success and failure are logged, with the error
 * code on failure.
 */
class ImageEditAdListener extends com.google.android.gms.ads.AdListener {
    final ImageEdit activity;
    ImageEditAdListener(ImageEdit activity) {
        this.activity = activity;
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void e() {

    }

    @Override
    public void a() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }
}
