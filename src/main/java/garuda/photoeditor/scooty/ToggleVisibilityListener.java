/*
 * Shows or hides the text background controls when the toggle changes. When shown, the last chosen
 * background is reapplied; when hidden, the background is cleared.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.CompoundButton;

class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final Sticker_Text_Activity activity;

    ToggleVisibilityListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The state is read from the activity's backgroundToggle rather than the isChecked
        // argument, so this listener must be attached to that toggle.
        if (this.activity.backgroundToggle.isChecked()) {
            this.activity.backgroundLayout.setVisibility(View.VISIBLE);
            this.activity.backgroundColorLabel.setVisibility(View.VISIBLE);
            this.activity.backgroundColorGrid.setVisibility(View.VISIBLE);
            this.activity.backgroundImageGrid.setVisibility(View.VISIBLE);
            this.activity.backgroundImageLabel.setVisibility(View.VISIBLE);
            // 1 means a drawable background was chosen last, otherwise a plain color
            if (this.activity.backgroundType == 1) {
                this.activity.textInput.setBackgroundResource(this.activity.backgroundImage);
            } else {
                this.activity.textInput.setBackgroundColor(this.activity.backgroundColor);
            }
        } else {
            // Every background control is hidden along with the background itself.
            this.activity.backgroundLayout.setVisibility(View.GONE);
            this.activity.backgroundColorLabel.setVisibility(View.GONE);
            this.activity.backgroundImageLabel.setVisibility(View.GONE);
            this.activity.backgroundColorGrid.setVisibility(View.GONE);
            this.activity.backgroundImageGrid.setVisibility(View.GONE);
            // Resetting both the resource and the color to 0 removes a drawable or a color
            // background. backgroundType and the stored values stay unchanged, so turning the
            // toggle on again restores them.
            this.activity.textInput.setBackgroundResource(0);
            this.activity.textInput.setBackgroundColor(0);
        }
    }
}
