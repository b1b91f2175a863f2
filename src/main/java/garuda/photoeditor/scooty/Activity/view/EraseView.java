package garuda.photoeditor.scooty.Activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;

/**
 * Shows the cut-out fitted into the view; the finger erases it to transparency along its path.
 * The erasing is made on a copy, so it can be kept (saveErase) or dropped (finishErase).
 */
public class EraseView extends View {
    private Bitmap original;
    private Bitmap erased;
    private Canvas eraseCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * The last finger point, in bitmap coordinates.
     */
    private float lastX, lastY;

    public EraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setColor(Color.TRANSPARENT);
        // CLEAR makes touched pixels fully transparent whatever the paint colour; round caps and
        // joins keep the segments of one stroke seamless.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        // A mutable ARGB_8888 copy: the Canvas needs it mutable, and the alpha channel holds the
        // erasing, while original stays untouched for finishErase.
        erased = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(erased);
        invalidate();
    }

    /**
     * Scales the cut-out to fit the view and centres it.
     */
    private float fitMatrix() {
        // Example: a 1080x1920 view and a 540x540 bitmap give scale min(2, 3.56) = 2 and an offset
        // of (0, 420).
        float scale = Math.min((float) getWidth() / erased.getWidth(), (float) getHeight() / erased.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - erased.getWidth() * scale) / 2, (getHeight() - erased.getHeight() * scale) / 2);
        // Recomputed on every draw, so the inverse used for touches follows any change of view
        // size.
        matrix.invert(inverse);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fitMatrix();
        canvas.drawBitmap(erased, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // the brush is 30dp wide on screen whatever the picture's scale
            erasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density / fitMatrix());
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // Down only records the start; each later event draws the segment from the previous point.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            eraseCanvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
            invalidate();
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    /**
     * Keeps the erasing: the erased cut-out goes on to the editor.
     */
    public void saveErase() {
        // The erased copy itself is handed on, not a further copy.
        ImageSelectionActivity.decodedBitmap = erased;
    }

    /**
     * Drops the erasing: the cut-out goes on to the editor as it came.
     */
    public void finishErase() {
        ImageSelectionActivity.decodedBitmap = original;
    }
}
