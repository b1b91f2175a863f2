/*
 * Exercises the sticker-and-text screen through its views. setUp places a 120 by 90 bitmap filled
 * with 0xFF607D8B in the static ImageEdit.cachedBitmap before building the activity. The helpers
 * open a dialog by clicking a button, pick grid cells by position, send raw touch events to the
 * sticker container and render it into a bitmap whose pixels are counted. Results are judged by
 * pixel counts rather than positions, so each threshold is a lower bound that tolerates scaling.
 * Every helper idles the main looper first so posted layout and dialog work has finished before
 * views are read.
 */
package garuda.photoeditor.scooty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import garuda.photoeditor.scooty.Activity.ImageEdit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerTextActivityTest {
    /**
     * Opaque colours the grids should yield at the positions the tests pick: text colour 9 gives
     * GREEN, background colour 2 gives RED and background colour 3 gives PINK.
     */
    private static final int GREEN = 0xFF4CAF50, PINK = 0xFFE91E63, RED = 0xFFF44336;
    private Sticker_Text_Activity activity;

    @Before
    public void setUp() {
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF607D8B);
        // Assigned before buildActivity so the picture is in place when the activity is created,
        // and reassigned in every test so none sees an earlier one's bitmap.
        ImageEdit.cachedBitmap = picture;
        activity = Robolectric.buildActivity(Sticker_Text_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private Dialog open(int buttonId) {
        activity.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the newest dialog shown, so it must follow the click; if the click shows no
        // dialog, an older one comes back.
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(Dialog dialog, int gridId, int position) {
        ((GridView) dialog.findViewById(gridId)).performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    private static int[] pixels(Bitmap bitmap) {
        // One int per pixel in row order with a stride equal to the width; the 120 by 90 picture
        // gives 10800 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        // Exact ARGB equality, so blended edge pixels of a shape are not counted.
        for (int p : pixels(bitmap)) if (p == color) n++;
        return n;
    }

    // Opaque pixels darker than the picture (0x607D8B) in every channel, as a black shadow leaves.
    private static int countShadow(Bitmap bitmap) {
        int n = 0;
        for (int p : pixels(bitmap))
            if ((p >>> 24) == 0xFF && ((p >> 16) & 0xFF) < 0x48 && ((p >> 8) & 0xFF) < 0x65 && (p & 0xFF) < 0x73) n++;
        return n;
    }

    private Bitmap drawContainer() {
        // Idles first so a pending layout gives the container its final size; a zero size would
        // make createBitmap throw.
        ShadowLooper.idleMainLooper();
        View view = activity.stickerContainer;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sent to the container so it hit-tests stacked stickers as it would for a real finger;
        // down time equals event time and meta state is 0.
        activity.stickerContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void doneAddsTextStickerInChosenFontColourAndShadow() {
        Dialog dialog = open(R.id.add_text);
        ((EditText) dialog.findViewById(R.id.text_input)).setText("Hi");
        pick(dialog, R.id.font_grid, 7);
        pick(dialog, R.id.text_color_grid, 9);
        ((SeekBar) dialog.findViewById(R.id.shadow_seek)).setProgress(15);
        pick(dialog, R.id.shadow_color_grid, 1);
        GridView shadows = dialog.findViewById(R.id.shadow_color_grid);
        // The tapped swatch is marked, not the one at the shadow offset (5).
        assertTrue(shadows.getAdapter().getView(1, null, shadows).isActivated());
        assertFalse(shadows.getAdapter().getView(5, null, shadows).isActivated());

        dialog.findViewById(R.id.text_done).performClick();

        assertFalse(dialog.isShowing());
        // One Done press adds exactly one entry to stickers.
        assertEquals(1, activity.stickers.size());
        // Two separate renders: GREEN pixels show the chosen text colour was applied, and
        // countShadow pixels show a shadow darker than the picture was drawn.
        assertTrue(count(drawContainer(), GREEN) > 20);
        assertTrue(countShadow(drawContainer()) > 20);
    }

    @Test
    public void doneOnEmptyTextAddsNothing() {
        Dialog dialog = open(R.id.add_text);
        dialog.findViewById(R.id.text_done).performClick();
        // The toast must match exactly, and the dialog stays open so text can still be typed.
        assertEquals("Please Add Text...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.stickers.isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pickedStickerIsAddedMovedScaledAndDeleted() {
        Dialog dialog = open(R.id.add_sticker);
        pick(dialog, R.id.sticker_grid, 0);
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.stickers.size());
        // The container holds one child more than the stickers list: 2 with one sticker, 3 with
        // two, which is why the front sticker later sits at child 2.
        assertEquals(2, activity.stickerContainer.getChildCount());
        // More than 1000 exact-colour pixels shows the sticker's filled body is drawn, not just an
        // edge.
        assertTrue(count(drawContainer(), 0xFFE53935) > 1000);

        pick(open(R.id.add_sticker), R.id.sticker_grid, 1);
        Bitmap circle = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_circle);
        // Both widths are ints, so the division truncates before the value becomes a float; a gap
        // of 201 px gives 100, not 100.5.
        float left = (activity.stickerContainer.getWidth() - circle.getWidth()) / 2;
        float top = (activity.stickerContainer.getHeight() - circle.getHeight()) / 2;
        // Drag the square (on top) by its middle half off the circle, then tap the circle's
        // uncovered left side: the circle comes to the front.
        float cx = left + circle.getWidth() / 2f, cy = top + circle.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx + 48, cy + 20);
        touch(MotionEvent.ACTION_UP, cx + 48, cy + 20);
        touch(MotionEvent.ACTION_DOWN, left + 20, cy);
        touch(MotionEvent.ACTION_UP, left + 20, cy);
        // The stickers list follows stacking order, so the circle, added first, is now at index 1
        // and is the last child.
        assertEquals(activity.stickers.get(1), activity.currentSticker);
        assertEquals(activity.stickerContainer.getChildAt(2), activity.currentSticker);

        // Its scale handle lies in the square's box and still scales the circle, by 1.5 (its area by 2.25).
        touch(MotionEvent.ACTION_DOWN, left + 96, top + 96);
        touch(MotionEvent.ACTION_MOVE, left + 120, top + 120);
        touch(MotionEvent.ACTION_UP, left + 120, top + 120);
        // The floor rises from 1000 to 9000 matching pixels, so a handle drag that missed the
        // circle and left it unscaled fails here.
        assertTrue(count(drawContainer(), 0xFFE53935) > 9000);

        // The circle is in edit, so its top-left corner holds the delete handle.
        touch(MotionEvent.ACTION_DOWN, left - 24, top - 24);
        touch(MotionEvent.ACTION_UP, left - 24, top - 24);
        // Deleting removes the circle from both the list and the container, and zero matching
        // pixels shows no copy of it is still drawn.
        assertEquals(1, activity.stickers.size());
        assertEquals(2, activity.stickerContainer.getChildCount());
        assertEquals(0, count(drawContainer(), 0xFFE53935));
    }

    @Test
    public void backgroundToggleClearsAndRestoresLastChoice() {
        Dialog dialog = open(R.id.add_text);
        EditText text = dialog.findViewById(R.id.text_input);
        View toggle = dialog.findViewById(R.id.background_toggle);
        toggle.performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.background_layout).getVisibility());
        pick(dialog, R.id.background_color_grid, 2);
        toggle.performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.background_layout).getVisibility());
        // Colour 0 is fully transparent, so hiding the panel leaves no background behind the text.
        assertEquals(0, ((ColorDrawable) text.getBackground()).getColor());
        toggle.performClick();
        assertEquals(RED, ((ColorDrawable) text.getBackground()).getColor());

        // After a picture is picked, hiding and showing the panel must bring back the picture, not
        // RED.
        pick(dialog, R.id.background_image_grid, 1);
        toggle.performClick();
        toggle.performClick();
        Drawable picture = text.getBackground();
        // Reads the pixel at (32, 16), so the restored drawable must be a BitmapDrawable at least
        // 33 by 17; a ColorDrawable would fail the cast.
        assertEquals(0xFFC8E6C9, ((BitmapDrawable) picture).getBitmap().getPixel(32, 16));

        // A colour chosen by selection, after the picture, is what comes back.
        GridView colors = dialog.findViewById(R.id.background_color_grid);
        // Calls the selection listener directly, a different path from an item click, to check it
        // also updates the remembered choice.
        colors.getOnItemSelectedListener().onItemSelected(colors, null, 3, 3);
        toggle.performClick();
        toggle.performClick();
        assertEquals(PINK, ((ColorDrawable) text.getBackground()).getColor());
    }

    @Test
    public void saveOpensTiltShiftWithStickersOutOfEditMode() {
        pick(open(R.id.add_sticker), R.id.sticker_grid, 0);
        ShadowLooper.idleMainLooper();
        // editedBitmap is static and shared across tests; it is read only after this save has set
        // it.
        activity.findViewById(R.id.save).performClick();

        assertEquals(TiltShiftActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Bitmap edited = Sticker_Text_Activity.editedBitmap;
        assertNotNull(edited);
        assertTrue(count(edited, 0xFFE53935) > 1000);
        // The picture's own colour must survive, so the sticker is drawn over the picture rather
        // than replacing it.
        assertTrue(count(edited, 0xFF607D8B) > 1000);
        assertEquals(0, count(edited, 0xFFD32F2F) + count(edited, 0xFF1976D2));
    }
}
