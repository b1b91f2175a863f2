/*
 * Static helpers for touch geometry and screen size: the span between an event's first two
 * pointers, a float clamp, the screen width and dp-to-pixel rounding.
 */
package garuda.photoeditor.scooty.tiltshift.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class GestureMath {

    /**
     * Needs at least two pointers; only indices 0 and 1 are measured.
     */
    public static double getPinchSpan(MotionEvent event) {
        float xSpan = Math.abs(event.getX(0) - event.getX(1));
        float ySpan = Math.abs(event.getY(0) - event.getY(1));

        return Math.sqrt(xSpan*xSpan+ySpan*ySpan); // hypotenuse
    }

    public static float clampValue(float value, float min, float max) {
        // Values within 1e-8 of a bound snap to that bound.
        if (value < min + 1e-8) {
            value = min;
        }

        if (value > max - 1e-8) {
            value = max;
        }

        return value;
    }

    public static int getScreenWidth(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int dpToPixels(Context context, float dps) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest, so 10 dp at density 2.75 gives 28.
        return (int) (dps * scale + 0.5f);
    }

}
