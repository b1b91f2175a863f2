/*
 * Changes the text input's font from the tapped position in the font list, using one
 * TypefaceProvider method per position.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

import garuda.photoeditor.scooty.util.TypefaceProvider;

/**
 * Positions 0 through 10 each map to one TypefaceProvider method, in order, and any other position
 * leaves the typeface unchanged.
 */
class FontItemClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    FontItemClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The checks are separate ifs, but the positions exclude each other, so at most one branch
        // runs; for example, position 3 applies fourthTypeface.
        if (position == 0) {
            this.activity.textInput.setTypeface(TypefaceProvider.firstTypeface(this.activity));
        }
        if (position == 1) {
            this.activity.textInput.setTypeface(TypefaceProvider.secondTypeface(this.activity));
        }
        if (position == 2) {
            this.activity.textInput.setTypeface(TypefaceProvider.thirdTypeface(this.activity));
        }
        if (position == 3) {
            this.activity.textInput.setTypeface(TypefaceProvider.fourthTypeface(this.activity));
        }
        if (position == 4) {
            this.activity.textInput.setTypeface(TypefaceProvider.fifthTypeface(this.activity));
        }
        if (position == 5) {
            this.activity.textInput.setTypeface(TypefaceProvider.sixthTypeface(this.activity));
        }
        if (position == 6) {
            this.activity.textInput.setTypeface(TypefaceProvider.seventhTypeface(this.activity));
        }
        if (position == 7) {
            this.activity.textInput.setTypeface(TypefaceProvider.eighthTypeface(this.activity));
        }
        if (position == 8) {
            this.activity.textInput.setTypeface(TypefaceProvider.ninthTypeface(this.activity));
        }
        if (position == 9) {
            this.activity.textInput.setTypeface(TypefaceProvider.tenthTypeface(this.activity));
        }
        // Position 10 is the last one handled, so a font added to the list needs a matching branch
        // here.
        if (position == 10) {
            this.activity.textInput.setTypeface(TypefaceProvider.eleventhTypeface(this.activity));
        }
    }
}
