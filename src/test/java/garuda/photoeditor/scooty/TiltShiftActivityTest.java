package garuda.photoeditor.scooty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import garuda.photoeditor.scooty.Activity.ShareActivity;
import garuda.photoeditor.scooty.tiltshift.views.RadialShiftView;
import garuda.photoeditor.scooty.util.AppConstants;

/**
 * Drives the tilt-shift screen on a striped picture and checks sharpness by exact stripe colours.
 */
@RunWith(RobolectricTestRunner.class)
public class TiltShiftActivityTest {

    /**
     * Starts the screen, 320 px wide, on a picture of red and blue stripes 8 px wide and waits for
     * the blur.
     */
    private TiltShiftActivity start(int width, int height) throws InterruptedException {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // x 0 to 7 is red and 8 to 15 blue, so column 8 is blue.
                picture.setPixel(x, y, (x / 8) % 2 == 0 ? Color.RED : Color.BLUE);
            }
        }
        // Static hand-off read when the activity is built, so it is set first.
        Sticker_Text_Activity.editedBitmap = picture;
        TiltShiftActivity activity = Robolectric.buildActivity(TiltShiftActivity.class).setup().get();
        // The blur is made off the main thread: polls up to 200 times 20 ms (4 s) until blurView
        // is set. Past that, the test goes on with null and fails later.
        for (int i = 0; i < 200 && activity.blurView == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Runs work posted along with the finished blur.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The frame as drawn on screen. */
    private Bitmap frame(TiltShiftActivity activity) {
        View frame = activity.findViewById(R.id.frame_main);
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A stripe shows sharp as pure red or blue; blurred it mixes both. */
    private static boolean sharp(int pixel) {
        // Exact match only: any blend of the two counts as blurred.
        return pixel == Color.RED || pixel == Color.BLUE;
    }

    /** A touch at (x, y) in the view, which sits 100 px below the top of the screen. */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Raw y is 100 px below local y; the offset moves only the local location back.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y + 100, 0);
        event.offsetLocation(0, -100);
        view.dispatchTouchEvent(event);
    }

    /** One finger moves the focus from (160, 160) down by 20 px and lifts. */
    private static void drag(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 160, 160);
        touch(view, MotionEvent.ACTION_MOVE, 170, 180);
        touch(view, MotionEvent.ACTION_UP, 170, 180);
        // Gives the re-blur after the lift 3 s of looper time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void linearButtonThenDragBlursAroundTheBand() throws Exception {
        TiltShiftActivity activity = start(320, 320);
        // The dialog shown during the blur has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(sharp(frame(activity).getPixel(8, 20)));

        activity.findViewById(R.id.text_blur_linear).performClick();
        drag(activity.findViewById(R.id.imgbg));

        // The band, 120 px wide, follows the finger down from 160 to 180.
        Bitmap frame = frame(activity);
        // The band now spans rows 120 to 240 (180 ± 60): rows 20 and 300 lie outside it, row 180
        // inside.
        assertFalse(sharp(frame.getPixel(8, 20)));
        assertFalse(sharp(frame.getPixel(8, 300)));
        assertTrue(sharp(frame.getPixel(8, 180)));
    }

    @Test
    public void roundButtonDrawsRingAndTapMovesTheFocus() throws Exception {
        TiltShiftActivity activity = start(320, 320);
        activity.findViewById(R.id.text_blur_round).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // The ring of radius 60 around the centre (160, 160) is white over the picture.
        Bitmap frame = frame(activity);
        // Red and blue have green 0, so only white drawn on top lifts this channel. (220, 160) is
        // 60 px right of the centre.
        assertTrue(Color.green(frame.getPixel(220, 160)) > 150);
        // 30 px from the centre, inside the ring.
        assertTrue(sharp(frame.getPixel(190, 160)));
        // About 119 px from (160, 160): √(56² + 105²).
        assertFalse(sharp(frame.getPixel(104, 265)));

        View background = activity.findViewById(R.id.imgbg);
        touch(background, MotionEvent.ACTION_DOWN, 104, 250);
        touch(background, MotionEvent.ACTION_UP, 104, 250);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        frame = frame(activity);
        // Now 15 px from the new centre (104, 250), while (166, 160) is about 109 px from it.
        assertTrue(sharp(frame.getPixel(104, 265)));
        assertFalse(sharp(frame.getPixel(166, 160)));
    }

    /**
     * A picture smaller than the screen is drawn scaled up; a round focus of radius 150 screen px,
     * wider than the 100 px picture, keeps its whole sharp disc of 47 picture px.
     */
    @Test
    public void roundFocusWiderThanASmallPictureKeepsItsDisc() throws Exception {
        TiltShiftActivity activity = start(100, 100);
        Bitmap blurred = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blurred.eraseColor(Color.BLUE);
        RadialShiftView view = new RadialShiftView(activity, 100, 3.2);
        // 150 / 3.2 = 46.875, about 47 picture px, around (160 / 3.2, 160 / 3.2) = (50, 50).
        view.drawRadialShift(0, 160, 160, 150, blurred, blurred);

        Bitmap overlay = view.getRoundShiftBitmap();
        // (90, 50) is 40 px from the centre, inside the disc, so the overlay is clear; (2, 2) is
        // about 68 px out, so it is opaque.
        assertEquals(0, Color.alpha(overlay.getPixel(90, 50)));
        assertEquals(255, Color.alpha(overlay.getPixel(2, 2)));
    }

    /** A save that can't be written says so and stays on this screen. */
    @Test
    public void saveThatCannotBeWrittenStays() throws Exception {
        TiltShiftActivity activity = start(320, 160);
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        folder.getParentFile().mkdirs();
        // A plain file where the folder should be, so the save can't create it. assertTrue checks
        // that it did not exist already.
        assertTrue(folder.createNewFile());

        activity.findViewById(R.id.save).performClick();

        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeButtonHidesTheBlurAndIgnoresTouches() throws Exception {
        TiltShiftActivity activity = start(320, 320);
        activity.findViewById(R.id.text_blur_linear).performClick();
        drag(activity.findViewById(R.id.imgbg));

        activity.findViewById(R.id.text_blur_close).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(sharp(frame(activity).getPixel(8, 20)));
        long now = SystemClock.uptimeMillis();
        // false shows the background no longer takes touches.
        assertFalse(activity.findViewById(R.id.imgbg).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 8, 20, 0)));
    }

    /** A wide picture sits in the middle of the square frame; the save keeps only the picture. */
    @Test
    public void saveWritesThePictureWithTheBlurAndOpensShare() throws Exception {
        TiltShiftActivity activity = start(320, 160);
        activity.findViewById(R.id.text_blur_linear).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        activity.findViewById(R.id.save).performClick();

        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        File[] files = folder.listFiles();
        // listFiles returns null if the folder is missing. Exactly one file means this save wrote
        // once into an empty folder.
        assertEquals(1, files.length);
        assertEquals(files[0].getAbsolutePath(), TiltShiftActivity.savedPath);
        assertTrue(files[0].getName().endsWith(".png"));
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(files[0])) {
            saved = BitmapFactory.decodeStream(in);
        }
        // Saved at picture size, 320 x 160, not at the square frame's size.
        assertEquals(320, saved.getWidth());
        assertEquals(160, saved.getHeight());
        assertEquals(saved.getWidth(), TiltShiftActivity.savedBitmap.getWidth());
        // The frame's rows 80 to 240 hold the picture: blurred above the band from 100 to 220,
        // sharp in its middle.
        assertFalse(sharp(saved.getPixel(8, 10)));
        // Saved row 10 is frame row 90, above the band; saved row 80 is frame row 160, the band's
        // middle.
        assertTrue(sharp(saved.getPixel(8, 80)));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
