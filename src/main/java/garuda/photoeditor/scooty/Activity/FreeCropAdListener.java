package garuda.photoeditor.scooty.Activity;

import android.util.Log;

/**
 * Interstitial callbacks for FreeCropActivity; only load success and load failure are logged, with
 * the error code on failure.
 */
class FreeCropAdListener extends com.google.android.gms.ads.AdListener {
    final FreeCropActivity activity;
    FreeCropAdListener(FreeCropActivity activity) {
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
