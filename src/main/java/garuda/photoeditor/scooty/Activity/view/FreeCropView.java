package garuda.photoeditor.scooty.Activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view; the finger draws a closed line around the part to keep.
 * Each new touch starts a new line.
 */
public class FreeCropView extends View {
    private Bitmap bitmap;
    /**
     * The drawn line in view coordinates.
     */
    private final Path path = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public FreeCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        // A 4dp line, whatever the screen density.
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.YELLOW);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Scales the picture to fit the view and centres it.
     */
    private void fitMatrix() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // decodedBitmap is null when the picked file could not be decoded
        if (bitmap == null) return;
        fitMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawPath(path, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch drops the previous line.
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // Closing joins the last point back to the first, so the filled shape is the
                // enclosed area.
                path.close();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Makes everything outside the drawn line transparent and trims the picture to what is left;
     * null when the line encloses nothing.
     */
    public Bitmap cutOut() {
        if (bitmap == null) return null;
        // Recomputed from the current size, so the line maps onto the picture exactly as it was
        // drawn.
        fitMatrix();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        Path bitmapPath = new Path();
        // Maps view points to bitmap pixels; parts of the line off the picture fall outside the
        // result and are clipped.
        path.transform(inverse, bitmapPath);

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The default paint fills in opaque black, giving a mask that is opaque inside the line
        // and transparent elsewhere.
        Paint paint = new Paint();
        canvas.drawPath(bitmapPath, paint);
        // keeps the picture only where the filled line is
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return trim(result);
    }

    /**
     * Crops away the fully transparent borders; null when no pixel is left.
     */
    private static Bitmap trim(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Start values that any visible pixel overrides; right < left then means none was found.
        int left = width, right = -1, top = height, bottom = -1;
        // One row buffer is reused, so memory stays at one row however tall the picture.
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                // The unsigned shift leaves the alpha byte 0..255; any non-zero alpha, however
                // faint, counts as visible.
                if ((row[x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    // Rows are scanned top-down, so the last row with a visible pixel is the
                    // bottom.
                    bottom = y;
                }
            }
        }
        if (right < left) return null;
        // Bounds are inclusive: left 10 and right 19 give width 10.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
