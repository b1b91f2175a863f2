/*
 * Checks CropActivity end to end under Robolectric. The picture is put in ImageEdit.pickedBitmap,
 * buttons are clicked, and then the test reads what the activity left in that same static field,
 * along with its result code. Done must replace the field and return RESULT_OK. Cancel must leave
 * the original object in place and return RESULT_CANCELED.
 */
package garuda.photoeditor.scooty.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import garuda.photoeditor.scooty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private Bitmap picture;
    private CropActivity activity;

    @Before
    public void setUp() {
        // The picture is landscape and its sides differ, so a quarter turn shows up as swapped
        // width and height.
        picture = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        ImageEdit.pickedBitmap = picture;
        activity = Robolectric.buildActivity(CropActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void rotateThenDoneSwapsWidthAndHeight() {
        click(R.id.buttonRotateRight);
        click(R.id.buttonDone);

        assertEquals(30, ImageEdit.pickedBitmap.getWidth());
        assertEquals(60, ImageEdit.pickedBitmap.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customRatioTakesLargestCentredFrame() {
        // After the left turn the picture is 30 wide and 60 tall. The largest 6:4 frame that fits
        // keeps the full width of 30, and its height is 30 * 4 / 6 = 20, which is less than 60.
        click(R.id.buttonRotateLeft);
        click(R.id.lll_6_4);
        click(R.id.buttonDone);

        assertEquals(30, ImageEdit.pickedBitmap.getWidth());
        assertEquals(20, ImageEdit.pickedBitmap.getHeight());
    }

    @Test
    public void cancelKeepsThePictureAndGivesNoResult() {
        click(R.id.lll_1_1);
        click(R.id.buttonCancel);

        // assertSame checks for the same object, so Cancel must not copy the picture or write it
        // back.
        assertSame(picture, ImageEdit.pickedBitmap);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
