/*
 * Handles selection rather than taps on the background image list, with the same steps as
 * BackgroundDrawableClickListener: apply the drawable, highlight it, store it and set type 1.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

class BackgroundResourceSelectListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity activity;

    BackgroundResourceSelectListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.textInput.setBackgroundResource(this.activity.backgroundImages.get(position).intValue());
        this.activity.backgroundImageAdapter.setSelectedPosition(position);
        this.activity.backgroundImageAdapter.notifyDataSetChanged();
        this.activity.backgroundImage = this.activity.backgroundImages.get(position).intValue();
        // Type 1 is the value ToggleVisibilityListener checks to choose the drawable over the
        // color.
        this.activity.backgroundType = 1;
    }

    /**
     * Nothing changes when the selection is cleared, so the last background stays on the text.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
