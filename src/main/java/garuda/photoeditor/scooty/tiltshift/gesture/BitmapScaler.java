package garuda.photoeditor.scooty.tiltshift.gesture;

import android.graphics.Bitmap;

public class BitmapScaler {

    /**
     * Returns a filtered copy of the bitmap at exactly width by height.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // true turns on bilinear filtering; the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
