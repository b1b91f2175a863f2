// SKELETON
package garuda.photoeditor.scooty.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;

public class EnterActivity extends AppCompatActivity {
    NativeAd nativeAd;

    void populateNativeAd(NativeAd nativeAd) {
    }

    void openMarketLink(String link) {
    }
}
