// SKELETON
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode { FREE, FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9 }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
    }

    public void setCustomRatio(int x, int y) {
    }

    public void rotateImage(RotateDegrees degrees) {
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public Bitmap getCroppedBitmap() {
        return null;
    }
}
