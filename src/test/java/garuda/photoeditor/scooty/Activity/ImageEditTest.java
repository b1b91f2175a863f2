/*
 * Tests ImageEdit, where a cut-out from ImageSelectionActivity.decodedBitmap sits over a chosen
 * background. A background can come from the asset list or from a gallery photo that goes through
 * CropActivity. Save trims the frame, stores the result in ImageEdit.cachedBitmap and moves on to
 * Sticker_Text_Activity. The tests send real multi-pointer touch events so the list's tap handling
 * and the cut-out's gestures run as they do on a device. Static fields carry the pictures between
 * screens, so setUp resets them before each test.
 */
package garuda.photoeditor.scooty.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.Sticker_Text_Activity;
import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Registering the shadow for the whole class makes every MediaStore read in these tests decode the
 * actual file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageEditTest.ShadowRealMedia.class)
public class ImageEditTest {

    /** Robolectric's own shadow hands back a blank 100x100 picture; this runs the framework's read. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowRealMedia {
        /**
         * Direct makes the reflector call the framework method itself, skipping this shadow, so
         * there is no recursion.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            return reflector(MediaReflector.class).getBitmap(cr, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException;
    }

    private ImageEdit activity;

    /** A 60x40 picture, transparent but for a red 40x20 block in its middle. */
    static Bitmap cutOut() {
        // The block covers x 10 to 50 and y 10 to 30, which is 40x20. It leaves a transparent
        // margin of 10 on every side, so trimming has something to remove.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(b).drawRect(10, 10, 50, 30, paint);
        return b;
    }

    @Before
    public void setUp() {
        // The grant is made before the activity is built, so the activity already holds the
        // permission when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageSelectionActivity.decodedBitmap = cutOut();
        // These statics stay set from one test to the next, and the save tests read cachedBitmap,
        // so each test starts with them cleared.
        ImageEdit.pickedBitmap = null;
        ImageEdit.cachedBitmap = null;
        activity = Robolectric.buildActivity(ImageEdit.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private Bitmap background() {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgbg)).getDrawable();
        // A null result means no background is shown.
        return d == null ? null : d.getBitmap();
    }

    private static MotionEvent event(int action, float[] xy) {
        // The array holds x,y pairs, one pair for each pointer. Pointer ids are 0 to n-1 in order,
        // so the second pair is pointer 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The trailing arguments are meta state, button state, x and y precision 1, device id,
        // edge flags, source and flags, all zero except the precisions.
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void tap(AdapterView<?> list, int position) {
        View item = list.getChildAt(position);
        // Taps the centre of the child so the hit lands on that item and not on its neighbour.
        float[] centre = {item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f};
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, centre));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, centre));
    }

    @Test
    public void tappedBackgroundIsShownAndMarkedAndNoneClearsIt() throws Exception {
        AdapterView<?> list = activity.findViewById(R.id.HLbgs);
        // Two taps on neighbours 0.1 s apart each select their own item.
        tap(list, 0);
        // Advances the clock 100 ms between the taps, which still counts as two taps on separate
        // items.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(list, 1);

        // This relies on list position 1 showing the second name that the bgs asset folder lists,
        // so the first pixel must match that file.
        Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open("bgs/" + activity.getAssets().list("bgs")[1]));
        assertEquals(asset.getPixel(0, 0), background().getPixel(0, 0));
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());

        activity.findViewById(R.id.img_non).performClick();
        assertNull(background());
    }

    @Test
    public void galleryPhotoCroppedSquareBecomesBackground() throws Exception {
        // An 80x40 photo is wider than it is tall, so a square crop must shrink one side.
        File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.img_gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The activity's pick request uses request code 4, and the result below is sent back
        // through it.
        assertEquals(4, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // A 1:1 crop of the 80x40 photo keeps the full height of 40 and takes 40 of the width.
        cropActivity.findViewById(R.id.lll_1_1).performClick();
        cropActivity.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());

        // The crop result carries no data. The activity must take the cropped picture from
        // elsewhere, so a 40x40 background proves it was read after the crop.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(40, background().getWidth());
        assertEquals(40, background().getHeight());
    }

    @Test
    public void cancelledPickOpensNoCrop() {
        activity.findViewById(R.id.img_gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(background());
    }

    @Test
    public void saveCapturesTrimmedFrameAndOpensStickers() {
        activity.findViewById(R.id.save).performClick();

        // The frame was trimmed to the cut-out's red block, 40x20. Its top-left pixel being red
        // shows the transparent margin is gone.
        assertEquals(40, ImageEdit.cachedBitmap.getWidth());
        assertEquals(20, ImageEdit.cachedBitmap.getHeight());
        assertEquals(Color.RED, ImageEdit.cachedBitmap.getPixel(0, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Sticker_Text_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveOfAnEmptyFrameGivesNoBitmap() {
        // A fully transparent cut-out leaves nothing after trimming, and in that case cachedBitmap
        // stays null.
        ImageSelectionActivity.decodedBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(ImageEdit.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.save).performClick();

        assertNull(ImageEdit.cachedBitmap);
    }

    @Test
    public void cutOutMovesWithOneFingerAndScalesAndTurnsWithTwo() {
        View frame = activity.findViewById(R.id.frame_main);
        View sticker = activity.findViewById(R.id.imagestic);
        // Touches start at the cut-out's centre so they fall on it.
        float cx = sticker.getLeft() + sticker.getWidth() / 2f, cy = sticker.getTop() + sticker.getHeight() / 2f;

        // A drag in two steps ends where the finger is.
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{cx, cy}));
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{cx + 15, cy + 10}));
        // Each MOVE adds (15,10), so two steps come to (30,20). This matches the translation only
        // if each step applies the change since the previous event and not since DOWN.
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{cx + 30, cy + 20}));
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[]{cx + 30, cy + 20}));
        assertEquals(30, sticker.getTranslationX(), 0.01);
        assertEquals(20, sticker.getTranslationY(), 0.01);

        cx += 30;
        cy += 20;
        // Two fingers 20 apart sit either side of the moved centre.
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{cx - 10, cy}));
        // POINTER_DOWN carries the new pointer's index, 1, in the bits above
        // ACTION_POINTER_INDEX_SHIFT.
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[]{cx - 10, cy, cx + 10, cy}));
        // The gap grows from 20 to 40, so the scale is 40 / 20 = 2.
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{cx - 20, cy, cx + 20, cy}));
        assertEquals(2, sticker.getScaleX(), 0.01);
        // The gap stays 40 but the line between the fingers turns from horizontal to vertical. The
        // scale stays 2 and the rotation becomes 90 degrees.
        frame.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{cx, cy - 20, cx, cy + 20}));
        assertEquals(2, sticker.getScaleY(), 0.01);
        assertEquals(90, sticker.getRotation(), 0.01);
    }
}
