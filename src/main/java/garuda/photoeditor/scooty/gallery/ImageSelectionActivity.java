/*
 * Lets the user pick an image from the device's MediaStore images, grouped into albums by bucket
 * display name, or take a new photo with the camera app, and then hands the first chosen path on.
 * onCreate sets up the toolbar, views and listeners and opens the default album. onResume reloads
 * the album list and the current album's grid, and a finished capture reloads both again. The grid
 * and the strip of chosen images are adapters over the activity's own images and selectedPaths
 * lists. The "count/max" text in selectedCountText is what the click listeners test to enforce the
 * limit. The result leaves through static fields: selectedImagePath with RESULT_OK when
 * secondarySelection is set, or else decodedBitmap plus the "selectedImg" extra for
 * FreeCropActivity.
 */
package garuda.photoeditor.scooty.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import garuda.photoeditor.scooty.Activity.FreeCropActivity;
import garuda.photoeditor.scooty.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

@SuppressLint("WrongConstant")
public class ImageSelectionActivity extends AppCompatActivity  {


    ImageSelectionActivity.AlbumAdapter albumAdapter;
    SelectedImageAdapter selectedImageAdapter;
    TextView nextTextView;
    boolean secondarySelection;
    /**
     * Holds the first selected path; the caller reads it after this activity finishes with
     * RESULT_OK in secondary-selection mode.
     */
    public static String selectedImagePath;
    /**
     * Public DCIM root; createCameraFile places new photos in its Camera subfolder.
     */
    public static final File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    GridImageAdapter gridAdapter;
    Toolbar toolbar;
    ListView albumListView;
    LinearLayout albumNameLayout;
    LinearLayout albumListLayout;
    RecyclerView selectedImagesView;
    GridView imageGridView;
    /**
     * Latest capture as a Uri, kept only so onActivityResult can pass its path to the media
     * scanner.
     */
    private Uri lastScannedUri;
    String selectedAlbumName;
    /**
     * "file:" plus the absolute path of the capture target. It is saved in onSaveInstanceState so
     * onActivityResult can still find the photo if the activity was recreated while the camera app
     * was open.
     */
    String cameraImageUri;
    TextView toolbarTitle;
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    ImageView dropDownArrow;
    ImageView backButton;
    ImageView noImageView;
    Uri cameraOutputUri;
    TextView selectedCountText;
    /**
     * Parsed from the "noOfImage" string extra, "1" when absent; a non-numeric value makes
     * Integer.valueOf throw during onCreate.
     */
    int maxImageCount;

    Activity activity = this;
    ArrayList<Album> albums = new ArrayList<>();
    /**
     * Mirrors the number shown in selectedCountText. The limit checks read the text, so both must
     * change together.
     */
    int selectedCount = 0;
    /**
     * Set just before FreeCropActivity starts; a file that cannot be opened starts nothing.
     */
    public static Bitmap decodedBitmap;
    /**
     * Grid data, shared with GridImageAdapter. Once an album with images is loaded, index 0 is the
     * take-picture tile and real images start at 1.
     */
    ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Read by position: [0] bucket id, [1] bucket display name, [2] file path. Reordering it
     * changes what every cursor read returns.
     */
    private final String[] imageProjection = {
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA
    };

    /**
     * Chosen file paths in pick order, shared with SelectedImageAdapter; only element 0 is ever
     * handed on.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    String[] requiredPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request code passed with the storage permission request.
     */
    int permissionRequestCode = 23;

    /**
     * Rebuilds images from the MediaStore rows whose bucket display name equals albumName, oldest
     * date_added first. Rows whose file no longer exists on disk are skipped.
     */
    private void loadImagesFromAlbum(String albumName) {
        // Collects the ids of checked items whose file still exists. A row read below is marked
        // checked when its id, taken from the first projection column, is in this set.
        HashSet<Long> selectedImageIds = new HashSet<>();
        if (images != null) {
            int size = images.size();
            for (int i = 0; i < size; i++) {
                ImageItem imageItem = images.get(i);
                File imgFile = new File(imageItem.path);
                if (imgFile.exists()) {
                    if (imageItem.checked) {
                        selectedImageIds.add(imageItem.id);
                    }
                }
            }
        }
        Cursor cursor = getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, "bucket_display_name =?", new String[]{albumName}, "date_added");
        // Sized to the row count, an upper bound, since rows with missing files are dropped.
        ArrayList<ImageItem> tmpImages = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndex(imageProjection[0]));
                String name = cursor.getString(cursor.getColumnIndex(imageProjection[1]));
                String path = cursor.getString(cursor.getColumnIndex(imageProjection[2]));
                boolean checked = selectedImageIds.contains(id);
                File file = new File(path);
                if (file.exists()) {
                    tmpImages.add(new ImageItem(id, name, path, checked));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (images == null)
            images = new ArrayList<>();

        // Cleared and refilled in place, so the list the grid adapter holds and the one
        // ImageItemClickListener indexes stay the same object.
        images.clear();
        images.addAll(tmpImages);

        // With 3 existing files the grid gets 4 cells: the tile at 0 and the images at 1 to 3.
        // With none, no tile is added and the grid keeps whatever adapter it had. The tile borrows
        // the first image's id and name.
        if (images.size() > 0) {
            // the first grid cell is the take-picture tile
            images.add(0, new ImageItem(images.get(0).id, images.get(0).name, "icon_take_picture", false));
            gridAdapter = new GridImageAdapter(activity, images);
            imageGridView.setAdapter(gridAdapter);
        }

    }

    /**
     * Needs the views found by setupToolbar and initViews, so it runs after both. A tap anywhere
     * on the toolbar toggles the album list, not just on the arrow.
     */
    private void setClickListeners() {
        toolbar.setOnClickListener(new DropdownToggleListener());
        albumListView.setOnItemClickListener(new AlbumSelectListener());
        noImageView.setOnClickListener(new CameraClickListener());
        imageGridView.setOnItemClickListener(new ImageItemClickListener());
        nextTextView.setOnClickListener(new NextClickListener());
    }

    /**
     * Reads the launch extras and finds the views. getIntent().getExtras() is dereferenced
     * directly, so the activity must be started with an extras bundle.
     */
    private void initViews() {
        nextTextView = findViewById(R.id.txtNext);
        maxImageCount = Integer.valueOf(getIntent().getExtras().getString("noOfImage", "1"));
        // When true, a finished selection goes back to the caller through selectedImagePath
        // instead of opening FreeCropActivity.
        secondarySelection = getIntent().getExtras().getBoolean("secondarySelection", false);

        noImageView = findViewById(R.id.imgNoImage);
        imageGridView = findViewById(R.id.gridViewImages);
        albumListView = findViewById(R.id.listViewAlbumName);
        albumListLayout = findViewById(R.id.llListView);
        selectedImagesView = findViewById(R.id.rvSelectedImage);
        selectedImagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        selectedCountText = findViewById(R.id.txtSelectedImgCount);
        // Starts at "0/max", e.g. "0/3". The listeners compare this exact text to decide whether
        // anything is chosen or the limit is reached.
        selectedCountText.setText(selectedCount + "/" + maxImageCount);

        // Slide up shows the album list and slide down hides it.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
    }

    /**
     * Must run before selectDefaultAlbum, which writes the album name into toolbarTitle. The
     * action bar title is blanked so only the custom title view shows.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        toolbarTitle = toolbar.findViewById(R.id.txtToolbarTitle);
        toolbarTitle.setText("Select Image");

        albumNameLayout = toolbar.findViewById(R.id.llAlbumName);
        dropDownArrow = toolbar.findViewById(R.id.imgDropDown);

        backButton = toolbar.findViewById(R.id.ic_back);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Names a capture target in DCIM/Camera as IMG_, the yyyyMMdd_HHmmss time and .jpg, and
     * records it in cameraImageUri. Neither the file nor the folder is created here, and two
     * captures in the same second get the same name.
     */
    private File createCameraFile() throws IOException {
        File pictureFile = new File(new File(dcimDirectory, "Camera"), "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        cameraImageUri = "file:" + pictureFile.getAbsolutePath();
        return pictureFile;
    }

    /**
     * Rebuilds albums with one entry per bucket id. Rows come oldest date_added first, and the
     * first row seen for a bucket whose file exists gives that album's name and cover path.
     */
    private void loadAlbums() {
        // Lowers the priority of a background caller only; onCreate and onResume call this on the
        // UI thread, which keeps its priority.
        if (Looper.myLooper() != Looper.getMainLooper())
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Cursor cursor = getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, "date_added");
        // Without a cursor no album can be read. The dialog can only be closed with Ok, which
        // finishes the activity.
        if (cursor == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getResources().getString(R.string.sdcard_error));
            builder.setPositiveButton("Ok", new FinishDialogListener());
            builder.setCancelable(false);
            builder.show();
            return;
        }
        ArrayList<Album> tmpAlbums = new ArrayList<>();
        HashSet<Long> albumIds = new HashSet<>();
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndex(imageProjection[0]));
                String name = cursor.getString(cursor.getColumnIndex(imageProjection[1]));
                String path = cursor.getString(cursor.getColumnIndex(imageProjection[2]));
                // Example: rows (bucket 5, missing file) then (bucket 5, existing file) give one
                // album covered by the second file, and any later bucket 5 row is skipped.
                if (!albumIds.contains(id) && new File(path).exists()) {
                    // The count is a separate query by display name, so it includes rows whose
                    // files are missing. Two buckets sharing a display name each show the combined
                    // count.
                    Cursor countCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, "bucket_display_name =?", new String[]{name}, "date_added");
                    tmpAlbums.add(new Album(name, path, String.valueOf(countCursor.getCount())));
                    albumIds.add(id);
                    countCursor.close();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        albums.clear();
        albums.addAll(tmpAlbums);
        // The no-image view, which also opens the camera, shows only when there are no albums.
        if (albums.size() == 0) {
            noImageView.setVisibility(View.VISIBLE);
        }else {
            noImageView.setVisibility(View.GONE);
        }
        // Sorted case-insensitively after the visibility check. This order is what
        // selectDefaultAlbum and AlbumSelectListener index into.
        Collections.sort(albums, new AlbumNameComparator());
    }


    /**
     * Asks only when a permission is still missing.
     */
    private void requestStoragePermission() {

        if (!hasPermissions(this, requiredPermissions))
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
    }

    /**
     * Reloads the albums, then opens the album named exactly "Camera" or "camera", else the first
     * in sorted order. For example, "Download", "camera", "Screenshots" opens "camera" at index 1,
     * while "Download" and "Screenshots" opens "Download". Nothing happens when there is no album.
     */
    private void selectDefaultAlbum() {
        loadAlbums();

        if (albums.size() > 0) {
            int index = 0;
            for (int i = 0; i < albums.size(); i++) {
                if (albums.get(i).getName().equals("Camera") || albums.get(i).getName().equals("camera")) {
                    index = i;
                    break;
                }
            }
            selectedAlbumName = albums.get(index).getName();

            // A new adapter over the refreshed list, so the drop-down matches what was just
            // loaded.
            albumAdapter = new ImageSelectionActivity.AlbumAdapter(activity, albums);

            albumListView.setAdapter(albumAdapter);

            toolbarTitle.setText(albums.get(index).getName());

            loadImagesFromAlbum(albums.get(index).getName());
        }
    }

    /**
     * Returns false as soon as one permission is denied. Below Android 6.0, where permissions come
     * at install, it returns true, as it also does for a null context or array and for an empty
     * list.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Request code 257 comes from the grid's take-picture tile and adds the photo to the
     * selection. 258 comes from the no-image view and only gets the photo scanned, so it joins the
     * albums without being selected.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Adding the captured path does not finish the screen; the user hands it on with
                // Next.
                case 257:
                    File pictureFile = new File(Uri.parse(cameraImageUri).getPath());
                    selectedCount++;
                    selectedCountText.setText(selectedCount + "/" + maxImageCount);
                    selectedPaths.add(pictureFile.getAbsolutePath());
                    // The strip's adapter is created on the first path and only notified
                    // afterwards.
                    if (selectedPaths.size() == 1) {
                        selectedImageAdapter = new SelectedImageAdapter(activity, selectedPaths);
                        selectedImagesView.setAdapter(selectedImageAdapter);
                    } else {
                        selectedImageAdapter.notifyDataSetChanged();
                    }
                    lastScannedUri = Uri.parse(cameraImageUri);
                    // For 257 the file is scanned here and again after the switch; both callbacks
                    // are empty.
                    MediaScannerConnection.scanFile(activity, new String[]{lastScannedUri.getPath()}, null, new ScanCompleteNoop());
                    break;

                case 258:
                    lastScannedUri = Uri.parse(cameraImageUri);
                    break;

                // Unknown request codes return before the scan and the reload.
                default:
                    return;
            }
            MediaScannerConnection.scanFile(activity, new String[]{lastScannedUri.getPath()}, null, new ScanCompleteIgnorer());
            // onResume reloads the albums and the current grid, then selectDefaultAlbum switches
            // to the default album. After a capture the grid therefore shows the Camera album or
            // the first album.
            onResume();
            selectDefaultAlbum();
        }
    }

    /**
     * A visible album list is closed first; only the next back press leaves the screen.
     */
    public void onBackPressed() {

        if (this.albumListLayout.getVisibility() == View.VISIBLE) {
            this.albumListLayout.startAnimation(this.slideDownAnimation);
            this.albumListLayout.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * cameraImageUri is restored first, so a capture result delivered after recreation still finds
     * its file. The remaining steps must keep this order: toolbar views, then extras and other
     * views, then the default album, then the listeners.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        if (savedInstanceState != null)
            cameraImageUri = savedInstanceState.getString("cameraImageUri");

        setupToolbar();

        initViews();

        selectDefaultAlbum();

        setClickListeners();
    }

    /**
     * Paired with the restore in onCreate.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImageUri", cameraImageUri);
    }

    /**
     * Other items return false without reaching super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    /**
     * Reloads the albums on every return to the screen, so files added or removed meanwhile are
     * reflected, because files are checked against disk.
     */
    protected void onResume() {

        loadAlbums();
        albumAdapter = new ImageSelectionActivity.AlbumAdapter(activity, albums);
        albumListView.setAdapter(albumAdapter);

        // With a single album it is chosen outright; with none chosen yet the default is taken;
        // otherwise the album chosen earlier is reloaded.
        if (albums.size() == 1) {
            selectedAlbumName = albums.get(0).getName();
            loadImagesFromAlbum(selectedAlbumName);
        } else if (albums.size() > 0 && selectedAlbumName == null) {
            // selectDefaultAlbum queries the albums a second time before choosing.
            selectDefaultAlbum();
        } else if (albums.size() > 0) {
            loadImagesFromAlbum(selectedAlbumName);
        }
        // super.onResume runs last, after the reload.
        super.onResume();
    }


    /**
     * Rows of the album drop-down, one per entry in the albums list it shares with the activity.
     */
    public class AlbumAdapter extends BaseAdapter {

        Context context;
        ArrayList<Album> albums;

        public AlbumAdapter(Context context, ArrayList<Album> albums) {
            this.albums = albums;
            this.context = context;
        }

        public int getCount() {
            return albums.size();
        }

        /**
         * Returns the position itself, not the Album; getItemId does the same.
         */
        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }


        /**
         * Each call inflates a new row without reusing view; the holder only groups this call's
         * lookups.
         */
        public View getView(int position, View view, ViewGroup viewGroup) {
            View albumView = LayoutInflater.from(this.context).inflate(R.layout.adapter_album_select, viewGroup, false);
            AlbumViewHolder holder = new AlbumViewHolder();
            holder.albumImageView = albumView.findViewById(R.id.album_img);
            holder.albumNameText = albumView.findViewById(R.id.album_name);
            holder.albumCountText = albumView.findViewById(R.id.album_total);


            holder.albumNameText.setText(albums.get(position).getName());

            // The placeholder shows while the cover loads and when it cannot be loaded.
            RequestBuilder<Drawable> load = Glide.with(context).load(albums.get(position).getCoverPath());
            load.apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder));
            load.into(holder.albumImageView);

            // Shows the count in parentheses, e.g. "(12)".
            holder.albumCountText.setText("(" + albums.get(position).getCount() + ")");

            return albumView;

        }

        public class AlbumViewHolder {
            ImageView albumImageView;
            TextView albumNameText;
            TextView albumCountText;
        }

    }


    /**
     * Case-insensitive, so "camera" sorts before "Download". Collections.sort is stable, so names
     * equal apart from case keep their query order.
     */
    class AlbumNameComparator implements Comparator<Album> {
        AlbumNameComparator() {
        }

        public int compare(Album a1, Album a2) {
            return a1.getName().compareToIgnoreCase(a2.getName());
        }
    }

    /**
     * Empty callback; the scan result is not used.
     */
    class ScanCompleteIgnorer implements MediaScannerConnection.OnScanCompletedListener {
        ScanCompleteIgnorer() {
        }

        public void onScanCompleted(String str, Uri uri) {
        }
    }

    /**
     * Used for the first scan of a grid capture, and also empty.
     */
    class ScanCompleteNoop implements MediaScannerConnection.OnScanCompletedListener {
        ScanCompleteNoop() {
        }

        public void onScanCompleted(String str, Uri uri) {
        }
    }

    /**
     * Ends the activity from the storage error dialog, whose only button this is.
     */
    class FinishDialogListener implements DialogInterface.OnClickListener {
        FinishDialogListener() {
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            ImageSelectionActivity.this.finish();
        }
    }

    /**
     * The arrow shows btn_drop_up once the list is hidden and btn_drop_down once it is shown.
     */
    class DropdownToggleListener implements View.OnClickListener {
        DropdownToggleListener() {
        }

        public void onClick(View view) {
            if (albumListLayout.getVisibility() == View.VISIBLE) {
                dropDownArrow.setImageResource(R.drawable.btn_drop_up);
                albumListLayout.startAnimation(slideDownAnimation);
                albumListLayout.setVisibility(View.INVISIBLE);
                return;
            }
            dropDownArrow.setImageResource(R.drawable.btn_drop_down);
            albumListLayout.startAnimation(slideUpAnimation);
            albumListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position i indexes albums directly, since AlbumAdapter lists it in order. The list is hidden
     * before the grid reloads.
     */
    class AlbumSelectListener implements AdapterView.OnItemClickListener {
        AlbumSelectListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            albumListLayout.startAnimation(slideDownAnimation);
            albumListLayout.setVisibility(View.INVISIBLE);
            selectedAlbumName = albums.get(i).getName();
            toolbarTitle.setText(albums.get(i).getName());
            loadImagesFromAlbum(albums.get(i).getName());
        }
    }

    /**
     * Opens the camera only when some app handles the capture intent and a target file could be
     * named. The result comes back with request code 258.
     */
    class CameraClickListener implements View.OnClickListener {
        CameraClickListener() {
        }

        public void onClick(View view) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (intent.resolveActivity(getPackageManager()) != null) {
                File pictureFile = null;
                try {
                    pictureFile = createCameraFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (pictureFile != null) {
                    // The authority string must match a FileProvider the app declares, or
                    // getUriForFile fails.
                    cameraOutputUri = FileProvider.getUriForFile(activity, "garuda.photoeditor.scooty.provider", pictureFile);
                    // "output" is the capture intent's output extra, where the camera app writes
                    // the photo; cameraImageUri keeps the plain file path for the result.
                    intent.putExtra("output", cameraOutputUri);
                    startActivityForResult(intent, 258);
                }
            }
        }
    }

    /**
     * Position 0 starts a capture with request code 257. Any other position adds that image to the
     * selection and, with storage permission, hands the first selected path on at once.
     */
    class ImageItemClickListener implements AdapterView.OnItemClickListener {
        ImageItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // Example: with max 3, taps are refused once the text reads "3/3"; the check reads the
            // text, not selectedCount.
            if (selectedCountText.getText().equals(maxImageCount + "/" + maxImageCount)) {
                Toast.makeText(activity, "Can't select more than " + maxImageCount + " image", Toast.LENGTH_SHORT).show();
            } else {
                if (position == 0) {
                    Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
                        File pictureFile = null;
                        try {
                            pictureFile = createCameraFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (pictureFile != null) {
                            cameraOutputUri = FileProvider.getUriForFile(activity, "garuda.photoeditor.scooty.provider", pictureFile);
                            imageCaptureIntent.putExtra("output", cameraOutputUri);
                            startActivityForResult(imageCaptureIntent, 257);
                        }
                    }
                } else {
                    selectedCount++;
                    selectedCountText.setText(selectedCount + "/" + maxImageCount);
                    // Grid positions match images indexes, tile included, so position 5 adds
                    // images.get(5).
                    selectedPaths.add(images.get(position).path);
                }

                // On a tile tap no path was added. Notify is skipped, but a new adapter is still
                // set when exactly one earlier path exists.
                if (selectedPaths.size() == 1) {
                    selectedImageAdapter = new SelectedImageAdapter(activity, selectedPaths);
                    selectedImagesView.setAdapter(selectedImageAdapter);
                } else {
                    if (position != 0) {
                        selectedImageAdapter.notifyDataSetChanged();
                    }
                }

                if (hasPermissions(ImageSelectionActivity.this, requiredPermissions)) {
                    // After a tile tap the count is still "0/max", so the user sees this toast
                    // while the camera opens; a tile tap never hands on an earlier selection.
                    if (selectedCountText.getText().equals("0/" + maxImageCount)) {
                        Toast.makeText(activity, "Please select image", Toast.LENGTH_SHORT).show();
                    } else if (position != 0) {
                        if (secondarySelection) {
                            // The caller reads the static selectedImagePath after the activity
                            // finishes.
                            selectedImagePath = selectedPaths.get(0);
                            setResult(RESULT_OK);
                        } else {
                            Intent photoEditingIntent = new Intent(activity, FreeCropActivity.class);

                            Uri selectedUri = Uri.fromFile(new File(selectedPaths.get(0)));
                            // The full-size image is decoded with no sampling.
                            try (InputStream in = getContentResolver().openInputStream(selectedUri)) {
                                decodedBitmap = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "Can't open image", Toast.LENGTH_SHORT).show();
                                // Returns without finishing: the screen stays open and the path
                                // stays selected.
                                return;
                            }

                            photoEditingIntent.putExtra("selectedImg", selectedPaths.get(0));
                            startActivity(photoEditingIntent);
                        }
                        finish();
                    }
                } else {
                    // Without permission the pick stays counted and listed, and nothing is handed
                    // on.
                    requestStoragePermission();
                }
            }
        }
    }

    /**
     * The same hand-on as a grid pick, reached from the Next button; it is how a capture from the
     * take-picture tile gets handed on.
     */
    class NextClickListener implements View.OnClickListener {
        NextClickListener() {
        }

        public void onClick(View view) {

            if (hasPermissions(ImageSelectionActivity.this, requiredPermissions)) {
                // "0/max" means nothing is chosen, e.g. "0/1" with the default limit.
                if (selectedCountText.getText().equals("0/" + maxImageCount)) {
                    Toast.makeText(activity, "Please select image", Toast.LENGTH_SHORT).show();
                } else {
                    if (secondarySelection) {
                        selectedImagePath = selectedPaths.get(0);
                        setResult(RESULT_OK);
                    } else {
                        Intent photoEditingIntent = new Intent(activity, FreeCropActivity.class);

                        Uri selectedUri = Uri.fromFile(new File(selectedPaths.get(0)));
                        // Decodes the whole file into the static decodedBitmap before
                        // FreeCropActivity starts.
                        try (InputStream in = getContentResolver().openInputStream(selectedUri)) {
                            decodedBitmap = BitmapFactory.decodeStream(in);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Can't open image", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        photoEditingIntent.putExtra("selectedImg", selectedPaths.get(0));
                        startActivity(photoEditingIntent);
                    }
                    // Finishes in both modes; in secondary mode the caller gets RESULT_OK.
                    finish();
                }
            } else {
                requestStoragePermission();
            }
        }
    }

    /**
     * Grid cells over the activity's images list; getCount includes the tile at 0.
     */
    public class GridImageAdapter extends BaseAdapter {


        ArrayList<ImageItem> images;
        Context context;

        public GridImageAdapter(Context context, ArrayList<ImageItem> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh cell on each call; convertView is not reused.
            View imageAdapterView = LayoutInflater.from(this.context).inflate(R.layout.adapter_grid_image, parent, false);
            GridImageHolder holder = new GridImageHolder();

            holder.imageView = imageAdapterView.findViewById(R.id.imageView);

            RequestBuilder<Drawable> load;

            if (position == 0) {
                // the take-picture tile's path is a drawable resource name
                load = Glide.with(context).load(Integer.valueOf(getResources().getIdentifier(images.get(position).path, "drawable", getPackageName())));
                load.apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder));
            } else {
                // Every other cell loads its file path.
                load = Glide.with(context).load(images.get(position).path);
                load.apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder));
            }

            load.into(holder.imageView);
            return imageAdapterView;
        }

        public class GridImageHolder {
            ImageView imageView;
        }

    }

    /**
     * Horizontal strip over the same list as selectedPaths; the activity adds paths to that list
     * and then notifies this adapter.
     */
    public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageHolder> {
        ArrayList<String> paths;
        Context context;

        public SelectedImageAdapter(Context context, ArrayList<String> paths) {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return paths != null ? paths.size() : 0;
        }

        @Override
        public void onBindViewHolder(SelectedImageHolder selectedImageHolder, int position) {
            RequestBuilder<Drawable> load = Glide.with(this.context).load(paths.get(position));
            load.apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder));
            load.into(selectedImageHolder.imageView);
            // Each bind attaches a new delete listener carrying this adapter and the position
            // bound now.
            selectedImageHolder.deleteLayout.setOnClickListener(new DeleteSelectedImageListener(this, position));
        }



        @Override
        public SelectedImageHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return new SelectedImageHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_selected_image, viewGroup, false));
        }

        public class SelectedImageHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            RelativeLayout deleteLayout;

            /**
             * Finds the thumbnail and the delete area once per holder.
             */
            public SelectedImageHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.imageView);
                this.deleteLayout = view.findViewById(R.id.delete_img);
            }
        }
    }

}
