/*
 * Draws a focus marker for a circular blur onto a square overlay bitmap owned by the view. Each
 * drawCenterShift call wipes the bitmap, divides the inputs by ratio, strokes a circle of the blur
 * size, stamps a small centre image on its middle and shows the bitmap. Only the Activity
 * constructor creates the bitmap, canvas and paints, so drawing needs an instance built that way.
 */
package garuda.photoeditor.scooty.tiltshift.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.tiltshift.gesture.BitmapScaler;
import garuda.photoeditor.scooty.tiltshift.gesture.GestureMath;

/**
 * Draws center shift on an overlay
 */
public class CenterShiftView extends AppCompatImageView {

    private Bitmap bitmap;

    private Canvas canvas;

    private Paint clearPaint;

    private Paint strokePaint;

    private double ratio;

    private Context context;

    private Bitmap centerBitmap;


    public CenterShiftView(Activity activity, int size, double ratio) {
        this(activity, null);
        this.context = activity.getApplicationContext();
        this.ratio = ratio;
        // context and ratio are assigned first because getCenterBitmap reads both.
        this.centerBitmap = getCenterBitmap();

        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        initPaints();
    }

    public CenterShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initPaints() {
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Alpha is 255 * 70 / 100 = 178 in integer arithmetic, a 70 percent opaque white.
        strokePaint.setARGB(255 * 70 / 100, 255, 255, 255);
        strokePaint.setStrokeWidth(3f);
    }

    private Bitmap getCenterBitmap() {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.photo_blur_round_center);
        // The size is divided by ratio like every drawn coordinate, e.g. a value of 50 with ratio
        // 2 gives a 25 by 25 bitmap.
        final int scaledSize = (int) (GestureMath.dpToPixels(context, 25) / ratio);
        return BitmapScaler.scaleBitmap(bitmap, scaledSize, scaledSize);
    }

    public void drawCenterShift(float centerX, float centerY, float blurSize) {
        // CLEAR sets every pixel to transparent, so only the current circle remains.
        canvas.drawPaint(clearPaint);

        centerX = (float) (centerX / ratio);
        centerY = (float) (centerY / ratio);
        blurSize = (float) (blurSize / ratio);

        // Center
        canvas.drawCircle(centerX,
                centerY,
                blurSize,
                strokePaint);

        // Subtracting half the width and height centres the image on the point; integer division
        // shifts a 25 pixel wide image 12 to the left.
        canvas.drawBitmap(centerBitmap,
                centerX - centerBitmap.getWidth() / 2,
                centerY - centerBitmap.getHeight() / 2,
                null);

        this.setImageBitmap(bitmap);
    }

}
