/*
 * Splash screen that starts an AdMob interstitial load, makes sure read and write storage
 * permissions are granted on API 23 and up, and after a three-second delay opens EnterActivity,
 * trying the interstitial on the way out. Each of the three paths (below 23, already granted,
 * granted on request) posts its own Runnable that calls openEnterActivity. If the user denies
 * either permission, a toast is shown and the screen closes without reaching the entry screen.
 */
package garuda.photoeditor.scooty.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.AdSettings;

import garuda.photoeditor.scooty.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashScreen extends Activity {
    /**
     * Created in loadInterstitial during onCreate and read by showInterstitial when leaving.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Adds the permission to the list when it is not yet granted. Returns false only when it was
     * missing and no rationale should be shown; a granted permission, or any call below API 23,
     * returns true. Whether a request is made depends on the list, not on this value.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Check for Rationale Option
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Starts the entry screen, then tries the interstitial, then finishes so back from the entry
     * screen does not return here.
     */
    final void openEnterActivity() {
        startActivity(new Intent(SplashScreen.this, EnterActivity.class));
        showInterstitial();
        finish();
    }

    /**
     * Gathers whichever storage permissions are missing; if any are, it requests them and leaves
     * navigation to onRequestPermissionsResult, otherwise it schedules the entry screen after 3000
     * ms.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();

            final List<String> permissionsList = new ArrayList<String>();
            if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");

            if (permissionsList.size() > 0) {

                // Code 111 must match the case in onRequestPermissionsResult, where the flow
                // resumes.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
                return;
            }

            // Storage permissions already granted
            new Handler().postDelayed(new PermissionDelayRunnable(this), 3000);
        }
    }
    /**
     * Starts an asynchronous AdMob load; the ad is ready only once isLoaded turns true, which
     * showInterstitial checks.
     */
    public void loadInterstitial() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.admobInterstitialId);
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        interstitialAd.setAdListener(new SplashAdListener(this));
    }
    /**
     * If the ad has not loaded within the splash delay, nothing is shown and only a log line is
     * written.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_splash);
        // Registers a device hash with the Audience Network SDK so that device receives test ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Loading starts here so the 3000 ms splash delay gives the ad time to arrive before
        // openEnterActivity tries to show it.
        loadInterstitial();


        // Check for Permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Marshmallow+
            requestStoragePermissions();
        } else {// Pre-Marshmallow
            // Below API 23 permissions are granted at install, so only the splash delay applies.
            new Handler().postDelayed(new SplashDelayRunnable(this), 3000);
        }

    }

    /**
     * Both storage permissions are preset to granted and then overwritten with the results, so one
     * left out of the request because it was already granted counts as granted. Example: only
     * WRITE was requested and denied, so the map holds READ granted and WRITE denied, and the
     * screen toasts and finishes.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Map to store Permissions and Their Grant-Status
        Map<String, Integer> perms = new HashMap<String, Integer>();
        switch (requestCode) {
            case 111:
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // Check for Storage
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Both granted: the same 3000 ms delay as the other paths before opening the
                    // entry screen.
                    new Handler().postDelayed(new PermissionGrantRunnable(this), 3000);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Denial ends the splash without opening the entry screen; the user must
                        // relaunch or grant the permissions in settings.
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
            default:
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
