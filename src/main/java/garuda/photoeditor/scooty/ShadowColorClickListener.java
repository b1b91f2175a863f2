/*
 * Applies a tapped color as the text shadow with radius 5 and the current offset. The color is
 * stored in shadowColor so that ShadowSeekListener keeps it when the offset changes.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

class ShadowColorClickListener implements AdapterView.OnItemClickListener {
    final Sticker_Text_Activity activity;

    ShadowColorClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedColor = this.activity.colorList.get(position).intValue();
        this.activity.shadowColor = this.activity.colorList.get(position).intValue();
        // The shadow offset is used for both x and y, so the shadow moves diagonally.
        this.activity.textInput.setShadowLayer(5.0f, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.colorList.get(position).intValue());
        // The tapped swatch is marked as selected.
        this.activity.shadowColorAdapter.setSelectedPosition(position);
        this.activity.shadowColorAdapter.notifyDataSetChanged();
    }
}
