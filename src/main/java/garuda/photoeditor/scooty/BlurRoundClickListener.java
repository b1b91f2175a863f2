/*
 * Switches the activity's tilt-shift view to blur mode 2 when the round control is clicked.
 */
package garuda.photoeditor.scooty;

import android.view.View;

class BlurRoundClickListener implements View.OnClickListener {
    final TiltShiftActivity activity;

    BlurRoundClickListener(TiltShiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Relies on blurView having been set by the asynchronous work in applyBlur.
        this.activity.blurView.setBlurMode(2);
    }
}
