// SKELETON
package garuda.photoeditor.scooty.touch;

import android.view.MotionEvent;
import android.view.View;

public class StickerTouchListener implements View.OnTouchListener {
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
