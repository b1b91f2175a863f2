/*
 * Checks where each home-screen button leads. Each test builds an activity through setup, clicks a
 * button by id and reads the intent Robolectric's shadow recorded in place of a real launch. The
 * camera test also feeds results back through receiveResult. It watches the static
 * ImageSelectionActivity.decodedBitmap, which all tests in the JVM share, so it clears that field
 * first.
 */
package garuda.photoeditor.scooty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import garuda.photoeditor.scooty.Activity.EnterActivity;
import garuda.photoeditor.scooty.Activity.FreeCropActivity;
import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void startOnHomeOpensSecondActivity() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        activity.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only the component class name is compared; extras on this intent are not checked.
        assertEquals(Second_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rateOpensStorePageOfThisPackage() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        activity.findViewById(R.id.btn_rate).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The data URI must name exactly this package id; any other id fails the string equality.
        assertEquals("market://details?id=garuda.photoeditor.scooty", next.getDataString());
    }

    @Test
    public void galleryAsksForOneImageAndClosesScreen() {
        Second_Activity activity = Robolectric.buildActivity(Second_Activity.class).setup().get();
        // Idling runs the posted ad callback, so the toast exists before its text is read.
        ShadowLooper.idleMainLooper();
        // The native ad load fails with the stand-in's code and says so.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to load native ad: "));
        activity.findViewById(R.id.btn_gallery).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so an absent extra fails here instead of passing as 1.
        assertEquals(1, next.getIntExtra("noOfImage", 0));
        // isFinishing shows finish() was called on the gallery path.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPictureGoesOnToFreeCrop() {
        Second_Activity activity = Robolectric.buildActivity(Second_Activity.class).setup().get();
        // decodedBitmap is static and may still hold a bitmap from an earlier test; clearing it
        // lets the cancelled case assert null.
        ImageSelectionActivity.decodedBitmap = null;
        activity.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // A cancelled capture changes nothing.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(ImageSelectionActivity.decodedBitmap);
        // getNextStartedActivity removes intents as it returns them, so once the capture intent
        // has been taken, this null shows the cancel started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The "data" extra is where ACTION_IMAGE_CAPTURE returns its thumbnail; assertSame below
        // checks the activity stored this very object, not a copy with equal pixels.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeCropActivity.class.getName(), next.getComponent().getClassName());
        assertSame(picture, ImageSelectionActivity.decodedBitmap);
    }
}
