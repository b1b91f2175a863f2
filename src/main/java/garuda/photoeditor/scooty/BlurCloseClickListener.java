/*
 * Switches the activity's tilt-shift view to blur mode 0 when the close control is clicked.
 */
package garuda.photoeditor.scooty;

import android.view.View;

class BlurCloseClickListener implements View.OnClickListener {
    final TiltShiftActivity activity;

    BlurCloseClickListener(TiltShiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Relies on blurView having been set by the asynchronous work in applyBlur.
        this.activity.blurView.setBlurMode(0);
    }
}
