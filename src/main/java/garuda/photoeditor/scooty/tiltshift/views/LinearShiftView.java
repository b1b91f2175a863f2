/*
 * Builds a tilt-shift mask preview on a square overlay bitmap. drawLinearShift draws one of two
 * input bitmaps fitted into the square, then multiplies its alpha by a rotated vertical gradient
 * that is opaque outside a band and transparent inside it. The band is centred on midY with height
 * blurSize, both divided by ratio. method picks both the source bitmap and how soft the band edges
 * are. The result stays in the view's bitmap, which getLinearShiftBitmap returns.
 */
package garuda.photoeditor.scooty.tiltshift.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garuda.photoeditor.scooty.tiltshift.gesture.BitmapScaler;
import garuda.photoeditor.scooty.tiltshift.gesture.GestureMath;

/**
 * Draws linear gradient as mask to an overlay
 */
public class LinearShiftView extends AppCompatImageView {

    private int size;

    private Bitmap bitmap;

    private Canvas canvas;

    private Paint paint;

    private double ratio;

    public LinearShiftView(Activity activity, int size, double ratio) {
        this(activity, null);
        this.size = size;
        this.ratio = ratio;

        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();
    }

    public LinearShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawFitted(Bitmap bitmap) {
        // Compute new bitmap size so that aspect ratio is preserved
        int scaledWidth, scaledHeight;
        // The longer side is scaled to size and the other in proportion with integer division,
        // e.g. 400 by 200 with size 300 gives 300 by 150 placed at (0, 75).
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

    public void drawLinearShift(int method,
                                float maskCenterX,
                                float midY,
                                float maskRotation,
                                float blurSize,
                                Bitmap aroundMaskBitmap,
                                Bitmap insideMaskBitmap) {

        maskCenterX = (float) (maskCenterX / ratio);
        midY = (float) (midY / ratio);
        blurSize = (float) (blurSize / ratio);

        // Method 0 selects aroundMaskBitmap; every other value selects insideMaskBitmap.
        drawFitted(method == 0 ? aroundMaskBitmap : insideMaskBitmap);

        final int gradientStops[] =
                new int[] { Color.WHITE, Color.WHITE, 0x00FFFFFF, 0x00FFFFFF, Color.WHITE, Color.WHITE, };
        double nextPiece = 360D - maskRotation;
        while (nextPiece >= 180) {
            nextPiece -= 180;
        }

        final float startY1 = midY - (blurSize / 2);

        final float x1 = GestureMath.clampValue(startY1, 0, size);
        // Method 0 fades over only 3 pixels for a near-hard edge; otherwise the fade runs a quarter
        // of blurSize inward from each edge.
        final float x2 = method == 0
                ? GestureMath.clampValue(startY1 + 3, 0, size)
                : GestureMath.clampValue(midY - blurSize / 4, 0, size);
        final float x3 = method == 0
                ? GestureMath.clampValue(midY + (blurSize / 2) - 3, 0, size)
                : GestureMath.clampValue(midY + blurSize / 4, 0, size);
        final float x4 = GestureMath.clampValue(midY + (blurSize / 2), 0, size);

        // Positions are fractions of size, e.g. midY 150, blurSize 100, size 300 gives 0, 0.33,
        // 0.34, 0.66, 0.67, 1 for method 0.
        final float[] gradientPos = new float[] { 0.0f, x1 / size, x2 / size, x3 / size, x4 / size, 1.0f };

        // The gradient runs straight down from y 0 to y size; CLAMP repeats the end colours past
        // those points.
        LinearGradient gradient = new LinearGradient(
                0, 0,
                0, size,
                gradientStops,
                gradientPos,
                Shader.TileMode.CLAMP);

        paint.setShader(gradient);
        paint.setAntiAlias(true);
        // DST_IN keeps the fitted image only where the gradient is opaque: white stops leave
        // pixels, the 0x00FFFFFF stops erase them, and the ramps between them fade them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // save and restore keep the rotation from carrying into later draws.
        canvas.save();
        // Shift the ramp while rotating
        canvas.rotate(maskRotation,
                maskCenterX,
                midY);

        // The rect reaches one size beyond every edge, so the rotated gradient extends well past
        // the bitmap rather than ending at the unrotated square.
        canvas.drawRect(-size, -size, 2 * size, 2 * size, paint);
        canvas.restore();

        this.setImageBitmap(bitmap);
    }

    /**
     * Returns the view's own bitmap, not a copy, so the next drawLinearShift changes what the
     * caller holds.
     */
    public Bitmap getLinearShiftBitmap() {
        return bitmap;
    }
}
