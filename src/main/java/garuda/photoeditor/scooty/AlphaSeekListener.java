/*
 * Maps seek bar progress to the opacity of the activity's text input and ignores touch start and
 * stop.
 */
package garuda.photoeditor.scooty;

import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Sticker_Text_Activity activity;

    AlphaSeekListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled by 0.01, so 50 gives alpha 0.5 and 100 gives full opacity 1.0.
        this.activity.textInput.setAlpha((float) (progress * 0.01d));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
