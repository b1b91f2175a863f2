// SKELETON
package garuda.photoeditor.scooty.tiltshift.gesture;

import android.graphics.Bitmap;

public class BitmapScaler {
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return bitmap;
    }
}
