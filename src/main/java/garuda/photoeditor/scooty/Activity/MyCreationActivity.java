/*
 * Shows the saved images from an external-storage folder named after AppConstants.appName in a
 * two-column grid with a banner ad on top. onCreate clears and refills the static creationPaths,
 * reverses it, and then gives it to the adapter. As the adapter's ActionListener, the activity
 * shares, asks to delete, or shows full screen the image at a given position. Each of these
 * actions finds its file by that position in creationPaths, so the list must stay in the order the
 * adapter was given.
 */
package garuda.photoeditor.scooty.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.util.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements garuda.photoeditor.scooty.adapter.CreationAdapter.ActionListener {

    ImageView backButton;
    RecyclerView recyclerView;
    garuda.photoeditor.scooty.adapter.CreationAdapter adapter;
    TextView titleView;
    /**
     * Static list cleared at the start of each onCreate; the adapter gets this same list
     * reference.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();
    private LinearLayout adContainer;

    /**
     * Keeps files larger than 1024 bytes whose full path contains ".jpg", ".png" or ".jpeg"
     * anywhere. A null listFiles result, such as for a missing folder, leaves the list empty.
     */
    private void loadImages(File folder) {
        String path;
        int index;
        File[] imgFiles = folder.listFiles();

        if (imgFiles != null) {
            for (index = imgFiles.length - 1; index >= 0; index--) {
                path = imgFiles[index].toString();
                File file = new File(path);
                Log.d(file.length() + "", file.length() + "");
                // Files of 1 KB or less are treated as broken images
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        creationPaths.add(path);
                        // Because the list is sorted after every add, it ends up in ascending
                        // string order whatever order the files are visited in.
                        Collections.sort(creationPaths);
                    }
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void shareImage(int position) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_TEXT, AppConstants.appName + " Create By : " + AppConstants.storeUrlPrefix + getPackageName());
        // Wraps the file in a content URI from the named FileProvider authority; the read-grant
        // flag lets the chosen app open it.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "garuda.photoeditor.scooty.provider", new File(creationPaths.get(position))));
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    @Override
    public void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_cre);
        TextView yesDelete = dialog.findViewById(R.id.yes);
        TextView noDelete = dialog.findViewById(R.id.no);

        yesDelete.setOnClickListener(new DeleteImageListener(this, position, dialog));

        noDelete.setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void showZoomDialog(int pos) {
        final Dialog dialog = new Dialog(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double y = metrics.heightPixels;
        double x = metrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);
        // Sizes the dialog window to the full display width and height in pixels.
        dialog.getWindow().setLayout((int) (x * 1.0), (int) (y * 1.0));
        ImageView image = dialog.findViewById(R.id.iv_creationzoom);
        image.setImageURI(Uri.parse(creationPaths.get(pos)));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.textTitle);

        this.adContainer = findViewById(R.id.ll_ad_container);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(AdSize.BANNER);
        String unitId = AdUnitIds.admobNativeId;
        adView.setAdUnitId(unitId);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Removes any earlier views before the new banner is added.
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
        }
        adContainer.addView(adView);

        backButton.setOnClickListener(new CreationCloseListener(this));
        // Clearing first stops the static list from keeping entries from an earlier instance.
        creationPaths.clear();
        File homeDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppConstants.appName + "/");
        loadImages(homeDir);
        recyclerView = findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Reverses the ascending order into descending order, so a.jpg, c.jpg and b.jpg become
        // c.jpg, b.jpg, a.jpg, and position 0 is c.jpg.
        Collections.reverse(creationPaths);
        adapter = new garuda.photoeditor.scooty.adapter.CreationAdapter(this, MyCreationActivity.this, creationPaths);
        recyclerView.setAdapter(adapter);
    }
}
