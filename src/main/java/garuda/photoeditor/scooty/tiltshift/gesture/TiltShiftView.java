// SKELETON
package garuda.photoeditor.scooty.tiltshift.gesture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;

public class TiltShiftView {
    public TiltShiftView(Activity activity, Bitmap source, Bitmap blurred) {
    }

    public void setBlurMode(int mode) {
    }

    public boolean handleTouch(MotionEvent event) {
        return true;
    }
}
