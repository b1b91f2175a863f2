package garuda.photoeditor.scooty.Activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker bitmap laid over the whole parent. A finger moves it, the bottom-right handle scales
 * and rotates it, the top-left handle deletes it; touches outside it go to the views beneath.
 */
public class StickerEditView extends View {
    private static final int MODE_NONE = 0, MODE_MOVE = 1, MODE_RESIZE = 2, MODE_DELETE = 3;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handles have a 12dp radius, whatever the screen density.
     */
    private final float handleRadius;
    private boolean inEdit;
    /**
     * Centring happens only on the first size; later size changes keep where the user moved the
     * sticker.
     */
    private boolean placed;
    private int mode = MODE_NONE;
    private float lastX, lastY;
    private StickerEventListener listener;

    public StickerEditView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setStickerEventListener(StickerEventListener listener) {
        this.listener = listener;
    }

    /**
     * The frame and both handles are drawn only in edit mode; handles react only then.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    // The sticker starts in the middle of the view once the view has its size.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed) {
            // Example: a 1080x1080 view and a 200x100 bitmap give an offset of (440, 490), in
            // integer pixels.
            matrix.setTranslate((w - bitmap.getWidth()) / 2, (h - bitmap.getHeight()) / 2);
            placed = true;
        }
    }

    // Corners of the bitmap in view coordinates: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        framePaint.setColor(Color.LTGRAY);
        framePaint.setStrokeWidth(2);
        for (int i = 0; i < 8; i += 2) {
            // (i + 2) % 8 wraps the last corner back to the first, closing the frame.
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
        }
        framePaint.setColor(0xFFD32F2F);
        canvas.drawCircle(p[0], p[1], handleRadius, framePaint);
        framePaint.setColor(0xFF1976D2);
        canvas.drawCircle(p[4], p[5], handleRadius, framePaint);
    }

    private boolean onHandle(float hx, float hy, float x, float y) {
        // A touch counts within handleRadius of the handle's centre.
        return Math.hypot(x - hx, y - hy) <= handleRadius;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping back through the inverse keeps the hit test right after rotation and scaling.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // Handles are tested before the body, so a handle wins where it overlaps the
                // bitmap.
                if (inEdit && onHandle(p[0], p[1], x, y)) {
                    mode = MODE_DELETE;
                } else if (inEdit && onHandle(p[4], p[5], x, y)) {
                    mode = MODE_RESIZE;
                } else if (onBitmap(x, y)) {
                    mode = MODE_MOVE;
                    // The listener must be set before the first touch.
                    listener.onEdit(this);
                    listener.onTop(this);
                    // Drawn and touched first, as it is now last in the activity's list.
                    bringToFront();
                } else {
                    // Declining the down hands this gesture to the views beneath; no later events
                    // of it come here.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    // Scale and turn about the centre so the handle follows the finger.
                    float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(c);
                    // Ratio of finger distances from the centre: moving from 100px to 150px away
                    // gives scale 1.5.
                    float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(lastX - c[0], lastY - c[1]));
                    double angle = Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]);
                    // Both about the mapped centre, so the centre stays put while the corner
                    // follows the finger.
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate((float) Math.toDegrees(angle), c[0], c[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Deleting waits for the finger to lift on the handle, like a click.
                if (mode == MODE_DELETE && onHandle(corners()[0], corners()[1], x, y)) {
                    listener.onDelete();
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        // Other actions, such as a second finger, are consumed without effect.
        return true;
    }

    public interface StickerEventListener {
        void onDelete();

        void onEdit(StickerEditView view);

        void onTop(StickerEditView view);
    }
}
