/*
 * When a background image is tapped, applies that drawable to the text input, highlights it in the
 * image adapter and stores it for later restoring.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

class BackgroundDrawableClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    BackgroundDrawableClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.textInput.setBackgroundResource(this.activity.backgroundImages.get(position).intValue());
        this.activity.backgroundImageAdapter.setSelectedPosition(position);
        this.activity.backgroundImageAdapter.notifyDataSetChanged();
        this.activity.backgroundImage = this.activity.backgroundImages.get(position).intValue();
        // Type 1 makes ToggleVisibilityListener restore backgroundImage rather than the color when
        // the background is switched back on.
        this.activity.backgroundType = 1;
    }
}
