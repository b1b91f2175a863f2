/*
 * Lets the user put a background behind the photo handed over in
 * ImageSelectionActivity.decodedBitmap, then save the result. The background can come from the
 * bundled "bgs" asset list, from a gallery pick that then passes through CropActivity, or be
 * cleared with the none button. onCreate must read the photo before bindViews puts it on the
 * sticker view, and must fill assetPaths before the adapter and item listener use it by position.
 * Saving draws mainFrame into a bitmap, trims its transparent border into the static cachedBitmap
 * and opens Sticker_Text_Activity. An interstitial ad is created on each resume and shown after
 * saving if it has loaded.
 */
package garuda.photoeditor.scooty.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;

import garuda.photoeditor.scooty.Activity.view.HorizontalListView;
import garuda.photoeditor.scooty.Activity.view.StickerEditView;
import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.Sticker_Text_Activity;
import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;
import garuda.photoeditor.scooty.touch.StickerTouchListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageEdit extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the latest gallery pick or cropper result; if decoding throws, it keeps its previous
     * value.
     */
    public static Bitmap pickedBitmap;
    /**
     * Trimmed snapshot of mainFrame written by saveImage; it is null when the frame has no pixel
     * with non-zero alpha.
     */
    public static Bitmap cachedBitmap;
    private HorizontalListView bgList;
    private garuda.photoeditor.scooty.adapter.BackgroundAdapter bgAdapter;
    private ArrayList<String> assetPaths;
    private LinearLayout bottomLayout;
    private ImageView backButton, noneButton, galleryButton, backgroundView, stickerView;
    private int storagePermissionCode = 1;
    private Bitmap initialBitmap = null;
    private FrameLayout mainFrame;
    private ArrayList<View> views = new ArrayList<>();
    private StickerEditView editView;
    ImageView saveButton;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private HorizontalScrollView effectScrollView;
    private Uri cropUri;

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap and trims it; a zero
     * width or height makes Bitmap.createBitmap throw, so the view must already be measured.
     */
    private Bitmap captureView(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return cropTransparent(b);
    }

    /**
     * Builds a fresh list of asset-relative paths such as "bgs/x.png"; if listing throws
     * IOException the list stays empty and the adapter shows no backgrounds.
     */
    private void loadAssetList(String directory) {
        assetPaths = new ArrayList<>();
        assetPaths.clear();
        try {
            String files[] = getResources().getAssets().list(directory);
            if (files != null) {
                for (String file : files) {
                    assetPaths.add(directory + "/" + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.Back);
        backButton.setOnClickListener(this);

        noneButton = findViewById(R.id.img_non);
        noneButton.setOnClickListener(this);

        galleryButton = findViewById(R.id.img_gallary);
        galleryButton.setOnClickListener(this);

        bottomLayout = findViewById(R.id.llbg);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        effectScrollView = findViewById(R.id.HL_Effact);

        mainFrame = findViewById(R.id.frame_main);
        mainFrame.setOnClickListener(new FrameClickListener(this));
        backgroundView = findViewById(R.id.imgbg);

        stickerView = findViewById(R.id.imagestic);
        // Reads initialBitmap, so onCreate has to assign it before calling bindViews.
        stickerView.setImageBitmap(initialBitmap);
        stickerView.setOnTouchListener(new StickerTouchListener());

        bgList = findViewById(R.id.HLbgs);
    }

    /**
     * A tap on an empty area of the frame takes the current sticker edit view, if there is one,
     * out of edit mode.
     */
    class FrameClickListener implements View.OnClickListener {

        final ImageEdit activity;

        FrameClickListener(ImageEdit a) {
            activity = a;
        }

        @Override
        public void onClick(View view) {
            if (activity.editView != null)
                activity.editView.setInEdit(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        initialBitmap = ImageSelectionActivity.decodedBitmap;
        bindViews();
        views = new ArrayList<View>();
        loadAssetList("bgs");
        bgAdapter = new garuda.photoeditor.scooty.adapter.BackgroundAdapter(assetPaths, this);
        bgList.setAdapter(bgAdapter);
        // The listener opens assetPaths.get(i), so it relies on the adapter showing items in
        // assetPaths order.
        bgList.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is built and requested on every resume, replacing any earlier one.
        loadAd();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void saveImage() {
        Log.v("TAG", "saveImageInCache is called");
        // The frame is captured before finish() so the snapshot exists when Sticker_Text_Activity
        // starts with request code 111.
        cachedBitmap = captureView(mainFrame);
        startActivityForResult(new Intent(ImageEdit.this, Sticker_Text_Activity.class), 111);
        finish();
        showAd();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select an Image"), 4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Back:
                onBackPressed();
                break;

            case R.id.img_non:
                backgroundView.setImageBitmap(null);
                break;

            case R.id.img_gallary:
                pickImage();
                break;

            case R.id.save:
                bottomLayout.setVisibility(View.VISIBLE);
                bgList.setVisibility(View.VISIBLE);
                if (editView != null) editView.setInEdit(false);
                // Below API 23 the storage permission is granted at install, so saving goes ahead
                // at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    saveImage();
                    return;
                }
                if (checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                    return;
                }
                if (checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission this only asks for it with storagePermissionCode and
                    // returns without saving.
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            storagePermissionCode);
                }

                return;
        }

    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        final ImageEdit activity;

        ItemClickListener(ImageEdit a) {
            activity = a;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Marks the tapped row as selected and redraws the list before decoding that asset
            // into the background.
            bgAdapter.setSelectedPosition(i);
            bgAdapter.notifyDataSetChanged();
            // try-with-resources closes the asset stream whether or not decoding succeeds.
            try (InputStream in = activity.getAssets().open(activity.assetPaths.get(i))) {
                activity.backgroundView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    // Trims fully transparent borders; returns null when no pixel is opaque.
    Bitmap cropTransparent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int topY = height,
                bottomY = -1,
                leftX = width,
                rightX = -1;
        for (int y = 0; y < bitmap.getHeight(); ++y) {
            for (int x = 0; x < bitmap.getWidth(); ++x) {
                // Shifting right by 24 and masking with 0xff gives the alpha byte, so 0x80FF0000
                // yields 0x80 = 128 and counts as visible.
                if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                    if (x < leftX)
                        leftX = x;
                    if (x > rightX)
                        rightX = x;
                    if (y < topY)
                        topY = y;
                    if (y > bottomY)
                        bottomY = y;
                }
            }
        }
        // The bounds start at height, -1, width and -1, so they stay inverted when no visible
        // pixel is found; one visible pixel at (3,4) gives a 1x1 bitmap taken from (3,4).
        if (rightX < leftX || bottomY < topY)
            return null;
        return Bitmap.createBitmap(bitmap, leftX, topY, rightX - leftX + 1, bottomY - topY + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from any request are ignored.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 4:
                try {
                    // If decoding throws, CropActivity still starts and pickedBitmap keeps its
                    // earlier bitmap.
                    pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                startActivityForResult(new Intent(ImageEdit.this, CropActivity.class), 156);
                break;

            case 111:
                setResult(RESULT_OK);
                finish();
                break;

            case 156:
                // Shows whatever pickedBitmap holds once CropActivity returns OK.
                backgroundView.setImageBitmap(pickedBitmap);
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // Takes the cropped image URI from the cropper library's result and decodes it as
                // the new background.
                cropUri = CropImage.getActivityResult(data).getUri();
                try {
                    pickedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cropUri);
                    backgroundView.setImageBitmap(pickedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    // ............... Admob .........................................
    public void loadAd() {

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.admobInterstitialId);
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        // The listener is attached after the load request is made.
        interstitialAd.setAdListener(new ImageEditAdListener(this));
    }
    public void showAd() {
        // Shows the ad only once it has loaded; otherwise it only logs.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }
}
