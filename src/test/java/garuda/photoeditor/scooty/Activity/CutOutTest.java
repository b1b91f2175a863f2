/*
 * Drives the cut-out flow under Robolectric. FreeCropActivity takes the picture from
 * ImageSelectionActivity.decodedBitmap, and the drawn outline sets what is cut. On success the cut
 * picture is written back to the same static field and EraseActivity is started. EraseActivity
 * then passes its picture on to ImageEdit through that field too, changed by strokes only when
 * Save is pressed. Touches are sent in view coordinates on a 200x200 layout, so each one maps to
 * half its value in the 100x100 picture.
 */
package garuda.photoeditor.scooty.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CutOutTest {

    /**
     * A 100x100 opaque picture whose every pixel differs from its neighbours.
     */
    private Bitmap picture() {
        // Red grows with x and green grows with y. Two pixels at different positions therefore
        // never match, so comparing cut pixels to picture pixels also checks that the cut is not
        // offset.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                bitmap.setPixel(x, y, Color.rgb(x * 2, y * 2, 128));
            }
        }
        return bitmap;
    }

    /**
     * Lays the view out at 200x200, so the picture is drawn at twice its size, and drags a
     * finger through the points.
     */
    private void drag(View view, float... points) {
        // The view is sized by hand because no real window layout happens, and the scale factor of
        // 2 depends on this size.
        view.layout(0, 0, 200, 200);
        long time = SystemClock.uptimeMillis();
        // The points come as x,y pairs, and last is the index of the final pair. The first pair
        // sends DOWN, the final pair sends UP, and any pair in between sends MOVE.
        int last = points.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time grows with i, so the events arrive in increasing time order.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, points[i], points[i + 1], 0));
        }
    }

    private FreeCropActivity startFreeCrop(Bitmap picture) {
        ImageSelectionActivity.decodedBitmap = picture;
        FreeCropActivity activity = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        // Runs the work the activity posted to the main looper while starting up, so the crop view
        // is ready before touches arrive.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void drawnSquareCutKeepsExactlyTheInside() {
        Bitmap picture = picture();
        FreeCropActivity activity = startFreeCrop(picture);
        // the picture's square from (20,20) to (60,60)
        drag(activity.cropView, 40, 40, 120, 40, 120, 120, 40, 120, 40, 40);
        // The outline runs from view (40,40) to (120,120). Halved, that is picture (20,20) to
        // (60,60), so the cut is 40x40 and its pixel (x,y) is the picture's pixel (x+20,y+20).
        activity.findViewById(R.id.cropDone).performClick();

        Bitmap cut = ImageSelectionActivity.decodedBitmap;
        assertEquals(40, cut.getWidth());
        assertEquals(40, cut.getHeight());
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                assertEquals(picture.getPixel(x + 20, y + 20), cut.getPixel(x, y));
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lineThatEnclosesNothingIsRefusedAndStays() {
        Bitmap picture = picture();
        FreeCropActivity activity = startFreeCrop(picture);
        // The three points lie on one line, so the closed path has no area.
        drag(activity.cropView, 40, 40, 80, 40, 120, 40);
        activity.findViewById(R.id.cropDone).performClick();

        assertEquals(activity.getString(R.string.free_crop_nothing), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The input field is unchanged, which shows a refused cut writes nothing back.
        assertEquals(picture, ImageSelectionActivity.decodedBitmap);
    }

    /**
     * Erases a horizontal stroke across the middle, presses the button and returns the cut-out
     * that ImageEdit opens with.
     */
    private Bitmap eraseAndPress(int buttonId) throws InterruptedException {
        // A solid red picture makes any erased pixel show as alpha 0 against a known colour.
        Bitmap cutOut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        ImageSelectionActivity.decodedBitmap = cutOut;
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // View y=100 is picture row 50, and view x from 20 to 180 is picture columns 10 to 90.
        drag(activity.eraseView, 20, 100, 100, 100, 180, 100);
        activity.findViewById(buttonId).performClick();

        // the task runs on a thread and closes its dialog after a pause
        Intent next = null;
        // Polls for up to 50 rounds of 100 ms, about five seconds. Each round also runs the main
        // looper so the task's posted completion can start ImageEdit.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // If nothing started, next is still null here and this line throws, which fails the test.
        assertEquals(ImageEdit.class.getName(), next.getComponent().getClassName());
        return ImageSelectionActivity.decodedBitmap;
    }

    @Test
    public void eraseStrokeReachesImageEditOnlyWhenSaved() throws InterruptedException {
        Bitmap saved = eraseAndPress(R.id.eraseSave);
        assertEquals(0, Color.alpha(saved.getPixel(50, 50)));
        // Column 15 is only five pixels past the stroke's start at column 10, so this checks that
        // the brush has width around the path.
        assertEquals(0, Color.alpha(saved.getPixel(15, 50)));
        // Row 20 is thirty pixels above the stroke, far enough to stay red.
        assertEquals(Color.RED, saved.getPixel(50, 20));

        // Skip runs the same stroke, but every pixel must come through red.
        Bitmap skipped = eraseAndPress(R.id.eraseSkip);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                assertEquals(Color.RED, skipped.getPixel(x, y));
            }
        }
    }
}
