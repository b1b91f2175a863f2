/*
 * Tests the screen that follows a save. ShareActivity reads TiltShiftActivity.savedBitmap to show
 * the picture and savedPath to share the file. The send intent is wrapped in a chooser and must
 * carry a content Uri from the app's FileProvider. The WhatsApp button shows a toast when no app
 * can take the intent, and home returns to EnterActivity and closes the screen.
 */
package garuda.photoeditor.scooty.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.TiltShiftActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private ShareActivity activity;

    @Before
    public void setUp() throws Exception {
        // Resets the cached provider roots before the activity builds any share Uri.
        SharedFiles.forgetProviderRoots();
        TiltShiftActivity.savedBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // The path points into external storage so the FileProvider roots can map it.
        TiltShiftActivity.savedPath = new File(Environment.getExternalStorageDirectory(), "saved.png").getPath();
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheSavedPicture() {
        ImageView image = activity.findViewById(R.id.main_share_image);
        // The same object must be shown, not a decoded copy of the file.
        assertSame(TiltShiftActivity.savedBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    /** The file goes out through the app's provider with a read grant, not as a file: Uri. */
    @Test
    public void moreSendsChooserWithSavedFile() throws Exception {
        // Three bytes give a known length, which the provider's size column must report.
        Files.write(new File(TiltShiftActivity.savedPath).toPath(), new byte[]{7, 7, 7});
        activity.findViewById(R.id.ivMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        SharedFiles.assertSharesFile(activity, send, 3);
    }

    @Test
    public void whatsAppMissingShowsToast() {
        // With this set, starting an intent that no activity can handle fails. The WhatsApp launch
        // fails that way, and the screen shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ivWhatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensEnterActivity() {
        activity.findViewById(R.id.icHome).performClick();
        assertEquals(EnterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
