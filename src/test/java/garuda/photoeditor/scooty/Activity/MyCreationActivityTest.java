/*
 * Tests the creations screen, which lists picture files from the app's save folder on external
 * storage. The test writes real PNGs there and starts MyCreationActivity, then reads both the
 * static list creationPaths and the RecyclerView. The share, delete and zoom buttons of each row
 * are clicked through the view holder. After every start and click the main looper is run so
 * posted work and dialogs settle.
 */
package garuda.photoeditor.scooty.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /** The folder TiltShiftActivity saves into. */
    private final File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);

    /** Writes a noisy PNG (well over 1 KB) of size x size. */
    private File picture(String name, int size) throws Exception {
        // The folder may not exist yet, and each test writes into it before the activity starts.
        folder.mkdirs();
        int[] pixels = new int[size * size];
        // Seeding with size gives the same pixels on every run for a given size.
        Random random = new Random(size);
        for (int i = 0; i < pixels.length; i++) {
            // Opaque random colours give PNG little to compress, so a 40x40 file ends up well over
            // 1 KB while a 4x4 file stays small.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private MyCreationActivity start() throws Exception {
        // Each test gets fresh FileProvider roots, so share Uris resolve against this test's
        // storage.
        SharedFiles.forgetProviderRoots();
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void click(MyCreationActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        // The holder exists only for a bound row, so the position must be on screen after layout.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsPicturesOfAppFolderNewestFirstAndSharesOne() throws Exception {
        File older = picture("20240101_100000.png", 40);
        File newer = picture("20240102_100000.png", 40);
        // This file has the newest name but is too small to be listed.
        picture("20240103_100000.png", 4);
        // This file is the right size, but it is skipped because it is not a .png.
        picture("20240104_100000.txt", 40);
        MyCreationActivity activity = start();
        // Only the two larger PNGs are listed, with the newer file first.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), MyCreationActivity.creationPaths);
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is the older file, since the list is newest first, so the shared length must
        // be that file's.
        click(activity, 1, R.id.iv_creation_share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        SharedFiles.assertSharesFile(activity, send, older.length());
    }

    @Test
    public void deleteNoKeepsAndYesRemoves() throws Exception {
        File file = picture("20240101_100000.png", 40);
        MyCreationActivity activity = start();

        click(activity, 0, R.id.iv_creation_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only closes the dialog. The file and the list entry both remain.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
        assertEquals(1, MyCreationActivity.creationPaths.size());

        click(activity, 0, R.id.iv_creation_delete);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(file.exists());
        // After the file is deleted the adapter holds no rows, and the screen reports that with a
        // toast.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_mycreation)).getAdapter().getItemCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapShowsPictureInZoomDialog() throws Exception {
        picture("20240101_100000.png", 40);
        MyCreationActivity activity = start();
        click(activity, 0, R.id.iv_creation);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Drawable picture = ((ImageView) dialog.findViewById(R.id.iv_creationzoom)).getDrawable();
        // The zoom dialog shows the 40x40 file, so its drawable must be 40 wide.
        assertEquals(40, picture.getIntrinsicWidth());
    }
}
