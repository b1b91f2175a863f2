/*
 * Drives one launch from the splash to the screen it starts next. start builds each activity
 * through its full lifecycle and hands it to show. show idles the main looper, draws the window's
 * decor view into a bitmap of the same size and saves it as a PNG named after the activity class.
 * The media-store content provider is registered before anything launches, so any MediaStore query
 * made during start-up reaches it.
 */
package garuda.photoeditor.scooty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import devicestub.MediaStoreProvider;

import garuda.photoeditor.scooty.Activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a device does: launches SplashScreen, grants the storage permissions it asks
 * for, lets the splash delay pass and ends on the home screen, printing each screen it reaches and
 * writing a PNG of it to target/screens/. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(splash);
        // Only the last permission request is answered; if SplashScreen asked for none, the grant
        // step is skipped and the flow goes straight to the delay.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            // Granting on the application's shadow makes later permission checks succeed, while
            // the direct onRequestPermissionsResult call delivers the reply the system dialog
            // would. That reply has one PERMISSION_GRANTED (0) per permission, e.g. two
            // permissions give {0, 0}.
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Moves the main looper's clock on by three seconds, running delayed posts such as a
        // splash timer; if nothing is started by then, next is null and getComponent throws.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The home class is taken from the started intent, so the test follows whatever screen the
        // splash starts; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> home = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The started intent is passed on so the home screen receives its extras.
        show(Robolectric.buildActivity(home, next).setup().get());
    }

    private static void show(Activity activity) throws Exception {
        // Idling first lets layout run so the decor view has a non-zero size; createBitmap throws
        // on a zero width or height.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named by class, so a rerun overwrites the earlier PNG of the same screen.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + png);
    }
}
