/*
 * Shows a crop screen for the bitmap held in the static ImageEdit.pickedBitmap and writes the
 * cropped result back to that same field. onCreate inflates the layout, wires every control
 * through initViews and loads the shared bitmap into the CropImageView. From then on, every click
 * goes to the single onClick switch. Each of the nine aspect options pairs a clickable layout with
 * an icon and a label. Picking one clears every highlight through resetRatioHighlights, tints the
 * chosen pair with the accent colour and sets the crop mode. Done stores the crop and finishes
 * with RESULT_OK, while Cancel and Back finish without it.
 */
package garuda.photoeditor.scooty.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import garuda.photoeditor.scooty.R;

public class CropActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Text labels under the aspect options. resetRatioHighlights paints all of them white, and the
     * selected one is then recoloured with the accent colour.
     */
    private TextView freeLabel, originalLabel, ratio11Label, ratio34Label, ratio43Label,
            ratio46Label, ratio64Label, ratio916Label, ratio169Label;
    /**
     * Cropping view from the SimpleCropView library. It holds the image, the crop frame and any
     * rotation, and it produces the cropped bitmap when Done is pressed.
     */
    CropImageView cropView;
    private ImageView doneButton;
    private ImageView cancelButton;
    private ImageView rotateLeftButton;
    private ImageView rotateRightButton;
    /**
     * Clickable containers for the nine aspect options. Each one registers this activity as its
     * listener and is matched by its id in onClick.
     */
    private LinearLayout freeLayout;
    private LinearLayout originalLayout;
    private LinearLayout ratio11Layout;
    private LinearLayout ratio34Layout;
    private LinearLayout ratio43Layout;
    private LinearLayout ratio46Layout;
    private LinearLayout ratio64Layout;
    private LinearLayout ratio916Layout;
    private LinearLayout ratio169Layout;
    /**
     * Icons inside those containers. The selected option's icon gets an accent colour filter, and
     * the others have their filter cleared.
     */
    private ImageView freeIcon;
    private ImageView originalIcon;
    private ImageView ratio11Icon;
    private ImageView ratio34Icon;
    private ImageView ratio43Icon;
    private ImageView ratio46Icon;
    private ImageView ratio64Icon;
    private ImageView ratio916Icon;
    private ImageView ratio169Icon;
    /**
     * Reference read from ImageEdit.pickedBitmap in onCreate and handed to the crop view. The
     * cropped result goes back to the static field, not to this one.
     */
    private Bitmap bitmap;

    /**
     * Looks up every view in the activity_crop layout, so it only works after setContentView has
     * run. It registers this activity as the click listener for the nine option layouts and the
     * four buttons, then starts in Free mode.
     */
    private void initViews() {

        cropView = findViewById(R.id.cropImageView);

        freeLayout = findViewById(R.id.lll_free);
        freeLayout.setOnClickListener(this);

        originalLayout = findViewById(R.id.lll_Original);
        originalLayout.setOnClickListener(this);

        ratio11Layout = findViewById(R.id.lll_1_1);
        ratio11Layout.setOnClickListener(this);

        ratio34Layout = findViewById(R.id.lll_3_4);
        ratio34Layout.setOnClickListener(this);

        ratio43Layout = findViewById(R.id.lll_4_3);
        ratio43Layout.setOnClickListener(this);

        ratio46Layout = findViewById(R.id.lll_4_6);
        ratio46Layout.setOnClickListener(this);

        ratio64Layout = findViewById(R.id.lll_6_4);
        ratio64Layout.setOnClickListener(this);

        ratio916Layout = findViewById(R.id.lll_9_16);
        ratio916Layout.setOnClickListener(this);

        ratio169Layout = findViewById(R.id.lll_16_9);
        ratio169Layout.setOnClickListener(this);

        freeIcon = findViewById(R.id.ll_free);
        originalIcon = findViewById(R.id.ll_Original);
        ratio11Icon = findViewById(R.id.ll_1_1);
        ratio34Icon = findViewById(R.id.ll_3_4);
        ratio43Icon = findViewById(R.id.ll_4_3);
        ratio46Icon = findViewById(R.id.ll_4_6);
        ratio64Icon = findViewById(R.id.ll_6_4);
        ratio916Icon = findViewById(R.id.ll_9_16);
        ratio169Icon = findViewById(R.id.ll_16_9);

        freeLabel = findViewById(R.id.tv_free);
        originalLabel = findViewById(R.id.tv_Original);
        ratio11Label = findViewById(R.id.tv_1_1);
        ratio34Label = findViewById(R.id.tv_3_4);
        ratio43Label = findViewById(R.id.tv_4_3);
        ratio46Label = findViewById(R.id.tv_4_6);
        ratio64Label = findViewById(R.id.tv_6_4);
        ratio916Label = findViewById(R.id.tv_9_16);
        ratio169Label = findViewById(R.id.tv_16_9);

        // The reset must come after all icons and labels are found, because it dereferences each
        // of them. Free is then highlighted and FREE mode set, which is the same state a click on
        // the Free option produces.
        resetRatioHighlights();
        freeIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
        freeLabel.setTextColor(getResources().getColor(R.color.colorAccent));
        cropView.setCropMode(CropImageView.CropMode.FREE);

        doneButton = findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(this);
        rotateLeftButton = findViewById(R.id.buttonRotateLeft);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton = findViewById(R.id.buttonRotateRight);
        rotateRightButton.setOnClickListener(this);
    }

    /**
     * Clears the accent tint from all nine icons and turns all nine labels white. Every option
     * handler calls this first and then tints a single pair, so one option at a time appears
     * selected.
     */
    private void resetRatioHighlights() {
        freeIcon.setColorFilter(null);
        originalIcon.setColorFilter(null);
        ratio11Icon.setColorFilter(null);
        ratio34Icon.setColorFilter(null);
        ratio43Icon.setColorFilter(null);
        ratio46Icon.setColorFilter(null);
        ratio64Icon.setColorFilter(null);
        ratio916Icon.setColorFilter(null);
        ratio169Icon.setColorFilter(null);

        freeLabel.setTextColor(getResources().getColor(R.color.white));
        originalLabel.setTextColor(getResources().getColor(R.color.white));
        ratio11Label.setTextColor(getResources().getColor(R.color.white));
        ratio34Label.setTextColor(getResources().getColor(R.color.white));
        ratio43Label.setTextColor(getResources().getColor(R.color.white));
        ratio46Label.setTextColor(getResources().getColor(R.color.white));
        ratio64Label.setTextColor(getResources().getColor(R.color.white));
        ratio916Label.setTextColor(getResources().getColor(R.color.white));
        ratio169Label.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Back ends the screen the same way Cancel does: nothing sets RESULT_OK, and pickedBitmap
     * keeps the uncropped image.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Any exception or error from a click leaves the screen unchanged, with a message.
        try {
            // Dispatches on the id of the clicked view. An id that matches no case does nothing.
            switch (v.getId()) {
                case R.id.buttonDone:
                    // The crop is assigned before setResult and finish. If getCroppedBitmap
                    // throws, pickedBitmap keeps its old value and the activity stays open.
                    ImageEdit.pickedBitmap = cropView.getCroppedBitmap();
                    setResult(RESULT_OK);
                    finish();
                    break;
                // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
                case R.id.buttonCancel:
                    finish();
                    break;
                // Left rotates by -90 degrees and right by +90, both through the crop view's own
                // rotateImage.
                case R.id.buttonRotateLeft:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;


                case R.id.lll_free:
                    resetRatioHighlights();
                    freeIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    freeLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                // The Original option maps to the library's FIT_IMAGE crop mode rather than to a
                // fixed ratio.
                case R.id.lll_Original:
                    resetRatioHighlights();
                    originalIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    originalLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;

                case R.id.lll_1_1:
                    resetRatioHighlights();
                    ratio11Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio11Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.lll_3_4:
                    resetRatioHighlights();
                    ratio34Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio34Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.lll_4_3:
                    resetRatioHighlights();
                    ratio43Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio43Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                // 4:6 and 6:4 go through setCustomRatio with a width and a height, while the other
                // fixed ratios use named crop modes. For example, 4:6 reduces to 2:3, giving a
                // frame 2 units wide for every 3 units high.
                case R.id.lll_4_6:
                    resetRatioHighlights();
                    ratio46Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio46Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCustomRatio(4, 6);
                    break;
                case R.id.lll_6_4:
                    resetRatioHighlights();
                    ratio64Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio64Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCustomRatio(6, 4);
                    break;
                case R.id.lll_9_16:
                    resetRatioHighlights();
                    ratio916Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio916Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.lll_16_9:
                    resetRatioHighlights();
                    ratio169Icon.setColorFilter(getResources().getColor(R.color.colorAccent));
                    ratio169Label.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;

            }
        }catch (Exception|Error e) {
            Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setContentView must come before initViews so that findViewById can find the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        try {
            initViews();
            bitmap = ImageEdit.pickedBitmap;
            // The shared bitmap is loaded only when the crop view holds no image yet.
            if (cropView.getImageBitmap() == null) {
                cropView.setImageBitmap(bitmap);
            }
        }catch (Exception|Error e) {

        }
    }

}
