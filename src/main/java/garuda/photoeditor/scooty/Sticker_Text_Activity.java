// SKELETON
package garuda.photoeditor.scooty;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import garuda.photoeditor.scooty.Activity.view.StickerEditView;

import java.util.ArrayList;

public class Sticker_Text_Activity extends AppCompatActivity {
    public static Bitmap editedBitmap;
    EditText editText, textInput;
    View textLayout, editPanel, toolPanel, optionPanel, stylePanel, backgroundPanel;
    View backgroundLayout, backgroundColorLabel, backgroundColorGrid, backgroundImageGrid, backgroundImageLabel;
    Dialog textDialog;
    ArrayList<Integer> colorList, backgroundImages, stickerResIds;
    Swatches backgroundColorAdapter, textColorAdapter, shadowColorAdapter, backgroundImageAdapter;
    int backgroundColor, backgroundType, backgroundMode, backgroundImage, shadowColor, shadowOffset, selectedColor, textColor;
    InputMethodManager inputMethodManager;
    CompoundButton backgroundToggle;
    ArrayList<StickerEditView> stickers;
    ViewGroup stickerContainer;
    StickerEditView currentSticker;

    void hideKeyboard(Activity activity) {
    }

    void showKeyboard(Activity activity) {
    }

    void hidePanels() {
    }

    void resetPanels() {
    }

    Bitmap getBitmapFromView(View view) {
        return null;
    }

    Bitmap trimBitmap(Bitmap bitmap) {
        return null;
    }

    void addTextSticker(Bitmap bitmap) {
    }

    void addImageSticker(Integer resId) {
    }

    abstract static class Swatches extends BaseAdapter {
        abstract void setSelectedPosition(int position);
    }
}
