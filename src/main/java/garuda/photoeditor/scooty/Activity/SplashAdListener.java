package garuda.photoeditor.scooty.Activity;

import android.util.Log;

/**
 * Splash interstitial callbacks; only load success and failure are logged, with the error code on
 * failure.
 */
class SplashAdListener extends com.google.android.gms.ads.AdListener {
    final SplashScreen activity;
    SplashAdListener(SplashScreen activity) {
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
