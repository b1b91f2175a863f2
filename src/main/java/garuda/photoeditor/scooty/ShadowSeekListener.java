/*
 * Turns seek bar progress into a shadow offset applied equally on x and y. It keeps the stored
 * shadow color and radius 5.
 */
package garuda.photoeditor.scooty;

import android.widget.SeekBar;

class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Sticker_Text_Activity activity;

    ShadowSeekListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar range is shifted so that its middle means no shadow offset.
        this.activity.shadowOffset = progress - 10;
        // For example, progress 15 gives offset 5, moving the shadow 5 px right and down, and
        // progress 0 gives -10, moving it up and left; the stored offset is reused by the color
        // listeners.
        this.activity.textInput.setShadowLayer(5.0f, this.activity.shadowOffset, this.activity.shadowOffset, this.activity.shadowColor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
