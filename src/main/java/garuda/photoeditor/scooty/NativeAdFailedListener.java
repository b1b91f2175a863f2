/*
 * Shows a short toast with the AdMob error code when the native ad fails to load. Other ad events
 * keep the default behavior of AdListener.
 */
package garuda.photoeditor.scooty;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class NativeAdFailedListener extends AdListener {
    final Second_Activity activity;

    NativeAdFailedListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(this.activity, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
    }
}
