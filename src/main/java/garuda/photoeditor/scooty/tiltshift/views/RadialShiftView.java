package garuda.photoeditor.scooty.tiltshift.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garuda.photoeditor.scooty.tiltshift.gesture.BitmapScaler;

/**
 * Draws radial gradient as mask to an overlay
 */
public class RadialShiftView extends AppCompatImageView {

    private int size;

    private Bitmap bitmap;

    private Canvas canvas;

    private Paint paint;

    private double ratio;

    public RadialShiftView(Activity activity, int size, double ratio) {
        this(activity, null);
        this.size = size;
        this.ratio = ratio;

        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();
    }

    public RadialShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawFitted(Bitmap bitmap) {
        // Compute new bitmap size so that aspect ratio is preserved
        int scaledWidth, scaledHeight;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            scaledWidth = size;
            scaledHeight = (bitmap.getHeight() * size) / bitmap.getWidth();
        } else {
            scaledWidth = (bitmap.getWidth() * size) / bitmap.getHeight();
            scaledHeight = size;
        }

        int posW = (size - scaledWidth) / 2;
        int posH = (size - scaledHeight) / 2;

        canvas.drawBitmap(BitmapScaler.scaleBitmap(bitmap, scaledWidth, scaledHeight), posW, posH, null);
    }

    /**
     * Unlike the linear view, maskRadius is used unscaled for the stop positions, clamped to the
     * canvas size in the same units, but divided by ratio for the gradient radius.
     */
    public void drawRadialShift(int method,
                                float maskCenterX,
                                float maskCenterY,
                                float maskRadius,
                                Bitmap aroundMaskBitmap,
                                Bitmap insideMaskBitmap) {

        final float halfRadius = maskRadius / 2;

        if (method == 0) {
            drawFitted(aroundMaskBitmap);
        } else {
            drawFitted(insideMaskBitmap);
        }

        // The first two stops have zero alpha, so the disc inside x1 is cut out and the image
        // stays from x2 outward.
        final int gradientStops[] =
                new int[] { 0xFFFFFF, 0xFFFFFF, Color.WHITE, Color.WHITE };

        // Method 0 gives a 3 pixel fade before the radius; otherwise the fade starts at half the
        // radius.
        final float x1 = Math.max(Math.min(method == 0
                        ? maskRadius - 3
                        : maskRadius - halfRadius,
                (float) (size * ratio)), 0);
        final float x2 = Math.max(Math.min(maskRadius, (float) (size * ratio)), 0);

        // Stops are fractions of maskRadius, e.g. radius 100 and method 1 gives 0, 0.5, 1, 1; a
        // zero radius would divide by zero.
        final float[] gradientPos = new float[] { 0.0f, x1 / maskRadius, x2 / maskRadius, 1.0f };

        RadialGradient gradient = new RadialGradient(
                (float) (maskCenterX / ratio),
                (float) (maskCenterY / ratio),
                (float) (maskRadius / ratio),
                gradientStops,
                gradientPos,
                Shader.TileMode.CLAMP);

        paint.setShader(gradient);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Covering the whole square applies DST_IN everywhere, and CLAMP keeps the image beyond
        // the radius.
        canvas.drawRect(0, 0, size, size, paint);

        this.setImageBitmap(bitmap);
    }

    public Bitmap getRoundShiftBitmap() {
        return bitmap;
    }
}
