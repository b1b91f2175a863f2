/*
 * Runs the image picker against PNG files written to external storage and indexed by the
 * MediaStoreProvider registered in setUp. setUp writes three 8 by 8 PNGs in two folders, each with
 * its own modification time. It also clears the static ImageSelectionActivity.decodedBitmap so
 * that a bitmap left by an earlier test can't pass as this test's. The tests build the activity
 * the way the home screen's gallery button does, sometimes granting storage permission. They then
 * check the album list, the picture grid, the strip of selected pictures and the intent sent on to
 * FreeCropActivity.
 */
package garuda.photoeditor.scooty.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import devicestub.MediaStoreProvider;
import garuda.photoeditor.scooty.Activity.FreeCropActivity;
import garuda.photoeditor.scooty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Kept as fields because tests delete, rewrite or compare these paths; a.png carries the older
     * time.
     */
    File cameraFirst, cameraSecond;

    /**
     * Two folders of pictures; "Beach" sorts before "Camera".
     */
    @Before
    public void setUp() throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File root = Environment.getExternalStorageDirectory();
        // b.png is written first, but its time of 2000 s is later than a.png's 1000 s, so ordering
        // by date differs from write order.
        cameraSecond = picture(new File(root, "DCIM/Camera/b.png"), Color.GREEN, 2000);
        cameraFirst = picture(new File(root, "DCIM/Camera/a.png"), Color.RED, 1000);
        picture(new File(root, "Pictures/Beach/c.png"), Color.BLUE, 3000);
        ImageSelectionActivity.decodedBitmap = null;
    }

    private File picture(File file, int color, long seconds) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setLastModified takes milliseconds, hence the factor of 1000: 1000 s becomes 1000000 ms.
        file.setLastModified(seconds * 1000);
        return file;
    }

    /**
     * Started as the gallery button starts it.
     */
    private ImageSelectionActivity start(boolean granted) {
        if (granted) {
            // Only WRITE_EXTERNAL_STORAGE is granted; start(false) leaves it denied to drive the
            // no-permission path.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectionActivity.class);
        // An int limit of one picture, as the gallery button sends.
        intent.putExtra("noOfImage", 1);
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsBothAlbumsOpensCameraAndTapGoesToFreeCropWithThePicture() {
        int priority = Process.getThreadPriority(Process.myTid());
        ImageSelectionActivity activity = start(true);
        // The priority read before start must equal the one after, so loading albums must not
        // leave this thread's priority changed.
        assertEquals(priority, Process.getThreadPriority(Process.myTid()));

        ListView albumList = activity.findViewById(R.id.listViewAlbumName);
        // Albums are grouped by parent folder: Beach holds c.png and Camera holds a.png and b.png.
        assertEquals(2, albumList.getAdapter().getCount());
        View beach = albumList.getAdapter().getView(0, null, albumList);
        View camera = albumList.getAdapter().getView(1, null, albumList);
        assertEquals("Beach", text(beach, R.id.album_name));
        assertEquals("(1)", text(beach, R.id.album_total));
        assertEquals("Camera", text(camera, R.id.album_name));
        assertEquals("(2)", text(camera, R.id.album_total));
        // The toolbar names Camera although Beach is first in the list, so the album opened first
        // is not simply list position 0.
        assertEquals("Camera", text(activity.findViewById(R.id.toolbar), R.id.txtToolbarTitle));

        // the take-picture tile, then the Camera pictures oldest first
        GridView grid = activity.findViewById(R.id.gridViewImages);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 2 is the second Camera picture by date, b.png at 2000 s, so the hand-off must
        // be cameraSecond and its decoded pixel GREEN.
        grid.performItemClick(grid.getChildAt(2), 2, 2);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeCropActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cameraSecond.getAbsolutePath(), next.getStringExtra("selectedImg"));
        // Pixel (4, 4) is the middle of the 8 by 8 PNG, showing the decoded bitmap came from the
        // tapped file.
        assertEquals(Color.GREEN, ImageSelectionActivity.decodedBitmap.getPixel(4, 4));
        assertTrue(activity.isFinishing());
    }

    /**
     * With room for two pictures, a capture survives the screen being rebuilt while the camera is
     * open, and a tile tap after it never hands the capture on.
     */
    @Test
    public void captureSurvivesRecreationAndTileTapKeepsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectionActivity.class);
        // A String limit here, not an int; the "1/2" count below shows the screen still reads it
        // as two.
        intent.putExtra("noOfImage", "2");
        ActivityController<ImageSelectionActivity> controller = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup();
        // the camera file the tile named before the camera app wrote it
        controller.get().cameraImageUri = "file:" + cameraFirst.getAbsolutePath();

        ImageSelectionActivity activity = controller.recreate().get();
        // Null data, so the picture can only come from cameraImageUri, not from the result intent.
        activity.onActivityResult(257, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("1/2", text(activity.getWindow().getDecorView(), R.id.txtSelectedImgCount));
        assertEquals(cameraFirst.getAbsolutePath(), activity.selectedPaths.get(0));

        GridView grid = activity.findViewById(R.id.gridViewImages);
        // Position 0 is the take-picture tile; with one of two places filled, tapping it must
        // neither start a screen nor finish.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Opened with no pictures at all, the screen shows the Camera album once pictures appear. */
    @Test
    public void picturesAddedWhileAwayShowOnReturn() throws IOException {
        File beach = new File(Environment.getExternalStorageDirectory(), "Pictures/Beach/c.png");
        // All three deletes must succeed; && stops at the first false, so the assert fails before
        // the rest are tried.
        assertTrue(cameraFirst.delete() && cameraSecond.delete() && beach.delete());
        ActivityController<ImageSelectionActivity> controller = Robolectric.buildActivity(ImageSelectionActivity.class,
                new Intent().putExtra("noOfImage", 1)).setup().pause();
        picture(cameraFirst, Color.RED, 1000);
        picture(beach, Color.BLUE, 3000);
        controller.resume();
        ShadowLooper.idleMainLooper();

        assertEquals("Camera", text(controller.get().findViewById(R.id.toolbar), R.id.txtToolbarTitle));
        // Two entries: the take-picture tile and a.png, since c.png belongs to Beach.
        assertEquals(2, ((GridView) controller.get().findViewById(R.id.gridViewImages)).getAdapter().getCount());
    }

    @Test
    public void nextWithNothingPickedAsksForAPicture() {
        ImageSelectionActivity activity = start(true);
        activity.findViewById(R.id.txtNext).performClick();

        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Without storage permission a pick stays in the strip; removing it frees the one place
     * again, so the next pick is not refused as over the limit.
     */
    @Test
    public void removingAPickLowersTheCountAndFreesThePlace() {
        ImageSelectionActivity activity = start(false);
        GridView grid = activity.findViewById(R.id.gridViewImages);
        // Position 1 is the first Camera picture, a.png at 1000 s, because position 0 is the
        // take-picture tile.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("1/1", text(activity.getWindow().getDecorView(), R.id.txtSelectedImgCount));

        RecyclerView strip = activity.findViewById(R.id.rvSelectedImage);
        // Idles so the RecyclerView lays out its row before getChildAt(0) is read; unlaid out, it
        // has no children.
        ShadowLooper.idleMainLooper();
        strip.getChildAt(0).findViewById(R.id.delete_img).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("0/1", text(activity.getWindow().getDecorView(), R.id.txtSelectedImgCount));
        // The strip adapter empties together with the count, so the list and the label agree.
        assertEquals(0, strip.getAdapter().getItemCount());
        // Picking the same picture again must be accepted under the limit of 1; a count left at
        // one would refuse it as over the limit.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("1/1", text(activity.getWindow().getDecorView(), R.id.txtSelectedImgCount));
        assertEquals(cameraFirst.getAbsolutePath(), activity.selectedPaths.get(0));
    }
}
