package garuda.photoeditor.scooty;

import android.widget.CompoundButton;

class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final Sticker_Text_Activity activity;

    ToggleVisibilityListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the toggle's own state instead of isChecked, which gives the same value for this
     * listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.activity.backgroundToggle.isChecked()) {
            // 0 is View.VISIBLE.
            this.activity.backgroundLayout.setVisibility(0);
            this.activity.backgroundColorLabel.setVisibility(0);
            this.activity.backgroundColorGrid.setVisibility(0);
            this.activity.backgroundImageGrid.setVisibility(0);
            this.activity.backgroundImageLabel.setVisibility(0);
            // 1 means a drawable background was chosen last, otherwise a plain color
            if (this.activity.backgroundType == 1) {
                this.activity.editText.setBackgroundResource(this.activity.backgroundImage);
            } else {
                this.activity.editText.setBackgroundColor(this.activity.backgroundColor);
            }
        } else {
            // 8 is View.GONE; every background control is hidden along with the background itself.
            this.activity.backgroundLayout.setVisibility(8);
            this.activity.backgroundColorLabel.setVisibility(8);
            this.activity.backgroundImageLabel.setVisibility(8);
            this.activity.backgroundColorGrid.setVisibility(8);
            this.activity.backgroundImageGrid.setVisibility(8);
            // Clears both the resource and the color so that neither kind of background remains.
            this.activity.editText.setBackgroundResource(0);
            this.activity.editText.setBackgroundColor(0);
        }
    }
}
