package garuda.photoeditor.scooty.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales and rotates it about its centre with two.
 * Touch points are taken in the parent's coordinates, so the view's own transform does not
 * disturb the gesture.
 */
public class StickerTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    /**
     * Taken when the second finger lands. Each move compares against these rather than against the
     * previous move, so rounding errors do not add up.
     */
    private float startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setLastPoint(view, event, 0);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    // Only when exactly two fingers are down; a third finger does not restart the
                    // pinch.
                    float[] p = toParent(view, event);
                    startDistance = distance(p);
                    startAngle = angle(p);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float[] p = toParent(view, event);
                    // A pinch of zero length has no scale to compare with.
                    if (startDistance > 0) {
                        float scale = startScale * distance(p) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // For example, fingers turned from 10 to 40 degrees add 30 degrees to the
                    // starting rotation.
                    view.setRotation(startRotation + angle(p) - startAngle);
                } else {
                    float[] p = toParent(view, event);
                    view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    // The point as used for this move, not mapped again through the new translation.
                    lastX = p[0];
                    lastY = p[1];
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on moving the view from where it is now.
                setLastPoint(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
        }
        // true keeps the rest of the gesture coming to this listener.
        return true;
    }

    private void setLastPoint(View view, MotionEvent event, int index) {
        float[] p = toParent(view, event);
        lastX = p[2 * index];
        lastY = p[2 * index + 1];
    }

    /**
     * The first two pointers (x0, y0, x1, y1) mapped from the view into its parent.
     */
    private float[] toParent(View view, MotionEvent event) {
        // With only one pointer, the second pair stays 0,0 before it is mapped.
        int count = Math.min(2, event.getPointerCount());
        float[] p = new float[4];
        for (int i = 0; i < count; i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        // The view's matrix holds its translation, scale and rotation, so mapping through it gives
        // parent coordinates.
        view.getMatrix().mapPoints(p);
        return p;
    }

    private float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private float angle(float[] p) {
        // atan2(dy, dx) gives degrees in -180..180, turning clockwise on screen because y grows
        // downward.
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
