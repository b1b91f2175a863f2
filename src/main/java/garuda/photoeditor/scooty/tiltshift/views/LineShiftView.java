/*
 * Draws the two boundary lines of a straight blur band onto a square overlay bitmap. Each
 * drawFocusLines call clears the bitmap, divides the inputs by ratio, places the lines blurSize
 * apart around y, rotates them by angle about the point and shows the result.
 */
package garuda.photoeditor.scooty.tiltshift.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garuda.photoeditor.scooty.tiltshift.gesture.GestureMath;

/**
 * Draws a line shift on an overlay
 */
public class LineShiftView extends AppCompatImageView {

    private int size;

    private Bitmap bitmap;

    private Canvas canvas;

    private Paint clearPaint;

    private Paint linePaint;

    private double ratio;

    public LineShiftView(Activity activity, int size, double ratio) {
        this(activity, null);
        this.size = size;
        this.ratio = ratio;

        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        initPaints();
    }

    public LineShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initPaints() {
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        linePaint = new Paint();
        linePaint.setARGB(255 * 70 / 100, 255, 255, 255);
        linePaint.setStrokeWidth(3f);
        linePaint.setAntiAlias(true);

    }

    public void drawFocusLines(float x, float y, float angle, float blurSize) {
        canvas.drawPaint(clearPaint);

        x = (float) (x / ratio);
        y = (float) (y / ratio);
        blurSize = (float) (blurSize / ratio);

        // The band edges are passed through clampValue with bounds 0 and size before rotating, so
        // they are measured in the unrotated frame.
        final float startY1 = GestureMath.clampValue(y - (blurSize / 2), 0, size);
        final float startY2 = GestureMath.clampValue(y + (blurSize / 2), 0, size);

        // save and restore undo the rotation, so angles never add up across calls.
        canvas.save();

        // Endless lines
        canvas.rotate(angle, x, y);
        // Each line spans three times the bitmap width, from -size to 2 * size, so its ends sit
        // one size beyond the left and right edges before rotation.
        canvas.drawLine(-size, startY1, 2 * size, startY1, linePaint);
        canvas.drawLine(-size, startY2, 2 * size, startY2, linePaint);

        canvas.restore();

        this.setImageBitmap(bitmap);
    }
}
