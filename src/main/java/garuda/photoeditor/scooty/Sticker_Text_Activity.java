/*
 * Shows ImageEdit.cachedBitmap and stacks StickerEditView stickers over it in sticker_container,
 * then saves the container as a trimmed bitmap into editedBitmap and starts TiltShiftActivity.
 * Text stickers are styled in a full-screen dialog built once in onCreate; its grids, seek bars
 * and buttons are handled by separate listener classes that receive this activity and work on its
 * package-visible fields. Picture stickers come from a small grid dialog built anew each time.
 * Both kinds go through addSticker, which moves edit mode from the previous currentSticker to the
 * new one. A Facebook interstitial is requested on every resume and shown after saving.
 */
package garuda.photoeditor.scooty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import garuda.photoeditor.scooty.Activity.AdUnitIds;
import garuda.photoeditor.scooty.Activity.ImageEdit;
import garuda.photoeditor.scooty.Activity.view.StickerEditView;
import garuda.photoeditor.scooty.adapter.ColorAdapter;
import garuda.photoeditor.scooty.adapter.FontAdapter;
import garuda.photoeditor.scooty.adapter.PictureAdapter;
import garuda.photoeditor.scooty.util.TypefaceProvider;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lays text and picture stickers over the frame made in ImageEdit, then hands the result to
 * TiltShiftActivity.
 */
public class Sticker_Text_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The picture with its stickers, set on save just before TiltShiftActivity starts.
     */
    public static Bitmap editedBitmap;
    /**
     * Lives in textDialog, as do the panels below, so all of them are null until createTextDialog
     * has run.
     */
    EditText textInput;
    View textLayout, editPanel, toolPanel, optionPanel, stylePanel, backgroundPanel;
    View backgroundLayout, backgroundColorLabel, backgroundColorGrid, backgroundImageGrid, backgroundImageLabel;
    Dialog textDialog;
    /**
     * Sixteen opaque colors, each with alpha FF; the same list is passed to the text, shadow and
     * background ColorAdapters.
     */
    ArrayList<Integer> colorList = new ArrayList<>(Arrays.asList(0xFFFFFFFF, 0xFF000000, 0xFFF44336,
            0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B));
    /**
     * Four drawable resource ids for the background image grid; they are stored as ids, not
     * decoded bitmaps.
     */
    ArrayList<Integer> backgroundImages = new ArrayList<>(Arrays.asList(R.drawable.text_bg_pink,
            R.drawable.text_bg_mint, R.drawable.text_bg_sky, R.drawable.text_bg_cream));
    /**
     * Six drawable ids listed in the sticker dialog; addImageSticker decodes the one that is
     * picked.
     */
    ArrayList<Integer> stickerResIds = new ArrayList<>(Arrays.asList(R.drawable.sticker_circle,
            R.drawable.sticker_square, R.drawable.sticker_triangle, R.drawable.sticker_diamond,
            R.drawable.sticker_oval, R.drawable.sticker_bar));
    /**
     * One adapter per color grid, even though all three show the same colors.
     */
    ColorAdapter backgroundColorAdapter, textColorAdapter, shadowColorAdapter;
    PictureAdapter backgroundImageAdapter;
    // backgroundType 0 restores backgroundColor when the toggle turns on, 1 restores backgroundImage.
    int backgroundColor, backgroundType, backgroundImage, shadowColor, shadowOffset, selectedColor, textColor;
    /**
     * Fetched in onCreate before the dialog is built, since showKeyboard and hideKeyboard both use
     * it.
     */
    InputMethodManager inputMethodManager;
    CompoundButton backgroundToggle;
    /**
     * Kept in the order added; addSticker appends, so the newest sticker is last here and also on
     * top in the container.
     */
    ArrayList<StickerEditView> stickers = new ArrayList<>();
    ViewGroup stickerContainer;
    /**
     * Null until the first sticker is added; saveImage and addSticker check for that.
     */
    StickerEditView currentSticker;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_text);
        // Must come before createTextDialog, because the first tap on add_text calls showKeyboard
        // with it.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        stickerContainer = findViewById(R.id.sticker_container);
        ((ImageView) findViewById(R.id.sticker_picture)).setImageBitmap(ImageEdit.cachedBitmap);
        findViewById(R.id.add_text).setOnClickListener(this);
        findViewById(R.id.add_sticker).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        // Built once, so the font, color, shadow and background chosen for one text carry over to
        // the next.
        createTextDialog();
    }

    /**
     * Builds the text dialog once and binds its panels and controls; the text button only shows it.
     */
    private void createTextDialog() {
        // A full-screen theme without a title bar, so the text editor covers the whole screen.
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.setContentView(R.layout.dialog_text);
        // ADJUST_RESIZE shrinks the dialog's window above the keyboard instead of letting the
        // keyboard cover the text input.
        textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        textInput = textDialog.findViewById(R.id.text_input);
        textLayout = textDialog.findViewById(R.id.text_layout);
        editPanel = textDialog.findViewById(R.id.text_edit_panel);
        toolPanel = textDialog.findViewById(R.id.text_tool_panel);
        optionPanel = textDialog.findViewById(R.id.text_option_panel);
        stylePanel = textDialog.findViewById(R.id.text_style_panel);
        backgroundPanel = textDialog.findViewById(R.id.text_background_panel);
        textDialog.findViewById(R.id.text_cancel).setOnClickListener(new CancelTextClickListener(this));
        textDialog.findViewById(R.id.text_done).setOnClickListener(new DoneTextClickListener(this));
        textDialog.findViewById(R.id.text_edit).setOnClickListener(new ToolbarClickListener(this));
        textDialog.findViewById(R.id.text_keyboard).setOnClickListener(new ShowKeyboardClickListener(this));
        textDialog.findViewById(R.id.text_style).setOnClickListener(new ShowStylePanelClickListener(this));
        textDialog.findViewById(R.id.text_background).setOnClickListener(new ShowBackgroundPanelClickListener(this));

        GridView fontGrid = textDialog.findViewById(R.id.font_grid);
        // Eleven typefaces in fixed order; the grid position reported by the font listener is
        // their index in this array.
        fontGrid.setAdapter(new FontAdapter(this, new Typeface[]{TypefaceProvider.firstTypeface(this),
                TypefaceProvider.secondTypeface(this), TypefaceProvider.thirdTypeface(this),
                TypefaceProvider.fourthTypeface(this), TypefaceProvider.fifthTypeface(this),
                TypefaceProvider.sixthTypeface(this), TypefaceProvider.seventhTypeface(this),
                TypefaceProvider.eighthTypeface(this), TypefaceProvider.ninthTypeface(this),
                TypefaceProvider.tenthTypeface(this), TypefaceProvider.eleventhTypeface(this)}));
        fontGrid.setOnItemClickListener(new FontItemClickListener(this));
        textColorAdapter = new ColorAdapter(this, colorList);
        // The text and shadow grids are not kept in fields; the two background grids below are, so
        // their visibility can be switched.
        bindGrid(R.id.text_color_grid, textColorAdapter, new TextColorClickListener(this), new TextColorSelectedListener(this));
        shadowColorAdapter = new ColorAdapter(this, colorList);
        bindGrid(R.id.shadow_color_grid, shadowColorAdapter, new ShadowColorClickListener(this), new ShadowColorSelectListener(this));
        ((SeekBar) textDialog.findViewById(R.id.shadow_seek)).setOnSeekBarChangeListener(new ShadowSeekListener(this));
        ((SeekBar) textDialog.findViewById(R.id.alpha_seek)).setOnSeekBarChangeListener(new AlphaSeekListener(this));

        backgroundToggle = textDialog.findViewById(R.id.background_toggle);
        // Only the toggle's listener is set here; backgroundType decides whether the color or the
        // image comes back when it turns on.
        backgroundToggle.setOnCheckedChangeListener(new ToggleVisibilityListener(this));
        backgroundLayout = textDialog.findViewById(R.id.background_layout);
        backgroundColorLabel = textDialog.findViewById(R.id.background_color_label);
        backgroundImageLabel = textDialog.findViewById(R.id.background_image_label);
        backgroundColorAdapter = new ColorAdapter(this, colorList);
        backgroundColorGrid = bindGrid(R.id.background_color_grid, backgroundColorAdapter, new BackgroundColorClickListener(this), new BackgroundColorSelectedListener(this));
        backgroundImageAdapter = new PictureAdapter(this, backgroundImages);
        backgroundImageGrid = bindGrid(R.id.background_image_grid, backgroundImageAdapter, new BackgroundDrawableClickListener(this), new BackgroundResourceSelectListener(this));
    }

    /**
     * Sets both listeners because a tap reports through the click listener, while keyboard or
     * trackball selection reports through the selected listener; the grid is returned so callers
     * can keep it.
     */
    private GridView bindGrid(int id, ListAdapter adapter, AdapterView.OnItemClickListener clickListener,
                              AdapterView.OnItemSelectedListener selectedListener) {
        GridView grid = textDialog.findViewById(id);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(clickListener);
        grid.setOnItemSelectedListener(selectedListener);
        return grid;
    }

    private void showStickerDialog() {
        // Built anew on each tap; both listeners get this dialog instance, so a pick or the close
        // button acts on the dialog that is showing.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sticker);
        GridView grid = dialog.findViewById(R.id.sticker_grid);
        grid.setAdapter(new PictureAdapter(this, stickerResIds));
        grid.setOnItemClickListener(new StickerItemClickListener(this, dialog));
        dialog.findViewById(R.id.sticker_close).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_text:
                // Each text starts empty with the cursor back; the chosen style stays.
                textInput.setText("");
                textInput.setCursorVisible(true);
                textDialog.show();
                showKeyboard(this);
                break;
            case R.id.add_sticker:
                showStickerDialog();
                break;
            case R.id.save:
                saveImage();
                break;
        }
    }

    /**
     * Edit mode is left first, so the frame and handles stay out of the picture.
     */
    private void saveImage() {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        // The container must already be laid out: a zero width or height makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        editedBitmap = trimBitmap(getBitmapFromView(stickerContainer));
        startActivity(new Intent(this, TiltShiftActivity.class));
        // The ad is shown after TiltShiftActivity starts, so it appears over that screen.
        showInterstitialAd();
    }

    /**
     * Hides the style and background panels and brings back the option buttons.
     */
    void hidePanels() {
        stylePanel.setVisibility(View.GONE);
        backgroundPanel.setVisibility(View.GONE);
        optionPanel.setVisibility(View.VISIBLE);
        toolPanel.setVisibility(View.VISIBLE);
    }

    void hideKeyboard(Activity activity) {
        // The window token comes from textInput, which sits in textDialog's window, so this hides
        // the keyboard opened for the dialog.
        inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    void showKeyboard(Activity activity) {
        // Focus comes first, since showSoftInput acts on the view that has focus.
        textInput.requestFocus();
        inputMethodManager.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Draws the laid-out view at its own size onto a transparent bitmap.
     */
    Bitmap getBitmapFromView(View view) {
        // An ARGB_8888 bitmap starts fully transparent, so any area the view leaves unpainted
        // keeps alpha 0 and trimBitmap can cut it away.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Crops away the fully transparent borders; a bitmap with no visible pixel is kept whole.
     */
    Bitmap trimBitmap(Bitmap bitmap) {
        // Example: in a 5×4 bitmap whose only visible pixels are at (1,1) and (3,2), the bounds
        // end as left 1, right 3, top 1, bottom 2, giving a 3×2 result.
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // All pixels are read at once: a 1080×1920 view needs 2,073,600 ints, about 8.3 MB.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The unsigned shift leaves the alpha as 0 to 255; a signed shift would make alpha
                // 128 and above negative and fail the test.
                if ((pixels[y * width + x] >>> 24) > 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        // Width and height are inclusive spans, hence the plus one on each.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    void addTextSticker(Bitmap bitmap) {
        StickerEditView sticker = new StickerEditView(this);
        sticker.setBitmap(bitmap);
        // Text and picture stickers get different event handlers, each built with its own sticker
        // view.
        sticker.setStickerEventListener(new TextStickerEventHandler(this, sticker));
        addSticker(sticker);
    }

    void addImageSticker(Integer resId) {
        StickerEditView sticker = new StickerEditView(this);
        // decodeResource scales the drawable to the screen density, and the sticker starts at that
        // size, centred once the view is laid out.
        sticker.setBitmap(BitmapFactory.decodeResource(getResources(), resId));
        sticker.setStickerEventListener(new ImageStickerEventHandler(this, sticker));
        addSticker(sticker);
    }

    // The new sticker covers the container, goes on top and becomes the one in edit.
    private void addSticker(StickerEditView sticker) {
        // MATCH_PARENT lets each sticker view span the container, so it can be dragged anywhere
        // while touches that miss it fall through to the views beneath.
        stickerContainer.addView(sticker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickers.add(sticker);
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        // From here on, saveImage turns edit mode off on this sticker before drawing the
        // container.
        currentSticker = sticker;
        currentSticker.setInEdit(true);
    }

    /**
     * A fresh interstitial is requested on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, AdUnitIds.facebookInterstitialId);
        interstitialAd.setAdListener(new InterstitialAdLogger(this));
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }
}
