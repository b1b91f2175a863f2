// SKELETON
package garuda.photoeditor.scooty.tiltshift.gesture;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtils {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        return bitmap;
    }
}
