/*
 * Tests SplashScreen's storage permission flow. On start it requests permissions with code 111.
 * When they are granted it opens EnterActivity after a delay and finishes. When they are denied it
 * shows its message and finishes.
 */
package garuda.photoeditor.scooty.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void grantedStorageLeadsHomeAfterTheDelay() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The results below go back under this code, and another code would not reach the same
        // branch.
        assertEquals(111, request.requestCode);
        // The grant must be recorded in the shadow too, because the activity can check the
        // permission again and not rely only on the result array.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(111, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(splash).getNextStartedActivity(); // the permission dialog

        // At 2900 ms nothing has started yet. After another 100 ms it has, so the delay is more
        // than 2.9 s and no more than 3 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedStorageEndsTheSplashWithItsMessage() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A single denial is enough to end the splash.
        splash.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(splash.isFinishing());
    }
}
