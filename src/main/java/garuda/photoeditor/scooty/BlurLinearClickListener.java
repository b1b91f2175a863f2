/*
 * Switches the activity's tilt-shift view to blur mode 1 when the linear control is clicked.
 */
package garuda.photoeditor.scooty;

import android.view.View;

class BlurLinearClickListener implements View.OnClickListener {
    final TiltShiftActivity activity;

    BlurLinearClickListener(TiltShiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Relies on blurView having been set by the asynchronous work in applyBlur.
        this.activity.blurView.setBlurMode(1);
    }
}
