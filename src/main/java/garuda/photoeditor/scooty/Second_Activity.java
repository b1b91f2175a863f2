// SKELETON
package garuda.photoeditor.scooty;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class Second_Activity extends AppCompatActivity {
    UnifiedNativeAd nativeAd;

    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView view) {
    }

    void showInterstitialAd() {
    }
}
