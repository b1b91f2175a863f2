/*
 * When a color swatch is tapped, paints the text input with that color, marks the swatch in the
 * adapter and stores the color for later restoring.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

class BackgroundColorClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    BackgroundColorClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.textInput.setBackgroundColor(this.activity.colorList.get(position).intValue());
        this.activity.backgroundColorAdapter.setSelectedPosition(position);
        // The grid is refreshed so that the highlight moves to the new position.
        this.activity.backgroundColorAdapter.notifyDataSetChanged();
        this.activity.backgroundColor = this.activity.colorList.get(position).intValue();
        // Type 0 makes ToggleVisibilityListener reapply backgroundColor rather than the drawable
        // when the background is switched back on.
        this.activity.backgroundType = 0;
    }
}
