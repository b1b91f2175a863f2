/*
 * Handles selection rather than taps on the shadow color list, with the same steps as
 * ShadowColorClickListener except that the shadow radius is 3 instead of 5.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

class ShadowColorSelectListener implements AdapterView.OnItemSelectedListener {
    final Sticker_Text_Activity activity;

    ShadowColorSelectListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedColor = this.activity.colorList.get(position).intValue();
        this.activity.shadowColor = this.activity.colorList.get(position).intValue();
        // ShadowSeekListener reapplies radius 5, so the radius 3 set here lasts only until the
        // offset next changes.
        this.activity.textInput.setShadowLayer(3.0f, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.colorList.get(position).intValue());
        // The selected swatch is marked as selected.
        this.activity.shadowColorAdapter.setSelectedPosition(position);
        this.activity.shadowColorAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing the selection leaves the current shadow as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
