/*
 * Turns touch events into edits of a round tilt-shift focus area: a one-finger drag moves its
 * centre, a pinch resizes it, and a tap jumps the centre to the touch. The centre and radius are
 * shared state that applyBlur sends to the blur view and the outline view. Outline fades run
 * through three animations whose start and end reach this class through ScaleAnimationListener and
 * act on the state that playAnimation stored. setViews must come before showBlur or handleTouch.
 */
package garuda.photoeditor.scooty.tiltshift.gesture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.tiltshift.TouchPoint;
import garuda.photoeditor.scooty.tiltshift.views.CenterShiftView;
import garuda.photoeditor.scooty.tiltshift.views.RadialShiftView;

public class TiltShiftScaleController {

    private static final int ANIMATION_STATE_FADE_IN = 1;
    private static final int ANIMATION_STATE_FADE_OUT = 2;
    private static final int ANIMATION_STATE_FADE_OUT_MOVE = 3;
    private boolean moved;
    private TouchPoint dragStart = new TouchPoint();
    private TouchPoint dragCurrent = new TouchPoint();
    /**
     * Finger span at the last processed two-finger event, the divisor for each scale step.
     */
    private double pinchDistance;
    private Animation alphaInAnimation;
    private Animation photoAlphaInAnimation;
    private TouchPoint center = new TouchPoint();
    private float radius;
    private int size;
    private Animation photoAlphaOutAnimation;
    private long downTime;
    private Bitmap sourceBitmap;
    private Bitmap blurredBitmap;
    private RadialShiftView blurView;
    private CenterShiftView centerShiftView;
    private Context context;
    private int animationState;

    /**
     * On a 1080-pixel-wide screen the area starts at (540, 540) with radius 202.5.
     */
    public TiltShiftScaleController(Activity activity) {
        this.context = activity.getApplicationContext();

        this.size = GestureMath.getScreenWidth(context);

        this.center.set(size / 2, size / 2);
        this.radius = 0.1875f * size;
    }

    /**
     * method goes to drawRadialShift unchanged; 0 is used during a gesture, 1 once it ends.
     */
    private void applyBlur(int method) {
        this.blurView.drawRadialShift(method, this.center.x, this.center.y, this.radius, this.blurredBitmap, this.sourceBitmap);
        this.blurView.invalidate();

        this.centerShiftView.drawCenterShift(this.center.x, this.center.y, this.radius);
        this.centerShiftView.invalidate();
    }

    private void playAnimation(View view, Animation anim, int state) {
        this.animationState = state;
        view.startAnimation(anim);
    }

    private void configureAnimation(Animation anim) {
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        anim.setAnimationListener(new ScaleAnimationListener(this));
    }

    /**
     * A finished fade-in chains into the fade-out; both fade-out states redraw and then hide the
     * outline.
     */
    final void onAnimationEnded() {
        switch (animationState) {
            case ANIMATION_STATE_FADE_IN:
                playAnimation(centerShiftView, this.photoAlphaOutAnimation, ANIMATION_STATE_FADE_OUT_MOVE);
                break;
            case ANIMATION_STATE_FADE_OUT:
                applyBlur(0);
                this.centerShiftView.setVisibility(View.GONE);
                break;
            case ANIMATION_STATE_FADE_OUT_MOVE:
                applyBlur(1);
                this.centerShiftView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * FADE_OUT_MOVE only redraws, leaving visibility unchanged.
     */
    final void onAnimationStarted() {

        switch (this.animationState) {
            case ANIMATION_STATE_FADE_IN:
                applyBlur(0);
                // falls through: the outline becomes visible as well
            case ANIMATION_STATE_FADE_OUT:
                this.centerShiftView.setVisibility(View.VISIBLE);
                break;
            case ANIMATION_STATE_FADE_OUT_MOVE:
                applyBlur(0);
                break;
        }
    }

    private void loadAnimations() {
        this.alphaInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        this.photoAlphaOutAnimation = AnimationUtils.loadAnimation(context, R.anim.photo_alpha_out);
        this.photoAlphaInAnimation = AnimationUtils.loadAnimation(context, R.anim.photo_alpha_in);
        this.configureAnimation(this.alphaInAnimation);
        this.configureAnimation(this.photoAlphaOutAnimation);
        this.configureAnimation(this.photoAlphaInAnimation);
    }

    public void showBlur() {
        this.blurView.setVisibility(View.VISIBLE);
        playAnimation(this.centerShiftView, this.photoAlphaInAnimation, ANIMATION_STATE_FADE_IN);
    }

    public void setViews(RadialShiftView blurView, CenterShiftView centerShiftView, Bitmap source, Bitmap blurred) {
        this.blurView = blurView;
        this.centerShiftView = centerShiftView;
        this.sourceBitmap = source;
        this.blurredBitmap = blurred;
        loadAnimations();
    }

    /**
     * Always returns true, consuming every event.
     */
    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragStart.x = event.getRawX();
                this.dragStart.y = event.getRawY();

                if (event.getPointerCount() == 1) {
                    this.moved = false;
                    this.downTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The span is recorded only when exactly two fingers are down.
                if (event.getPointerCount() == 2)
                    this.pinchDistance = GestureMath.getPinchSpan(event);

                break;
            case MotionEvent.ACTION_MOVE:
                // (-1, -1) marks a drag start reset by a lifted pointer
                if ((this.dragStart.x == -1 && this.dragStart.y == -1)) {
                    // After a lifted pointer, this re-anchors at the remaining finger so the
                    // centre does not jump.
                    this.dragStart.x = event.getRawX();
                    this.dragStart.y = event.getRawY();
                    return true;
                } else {
                    if (event.getPointerCount() == 1) {
                        this.dragCurrent.x = event.getRawX();
                        this.dragCurrent.y = event.getRawY();

                        // A step counts when raw x and y both changed, or once 300 ms have passed
                        // since the down.
                        if ((Math.abs(this.dragCurrent.x - this.dragStart.x) > 1e-8 && Math.abs(this.dragCurrent.y - this.dragStart.y) > 1e-8) || System.currentTimeMillis() - this.downTime > 300) {

                            if (!this.moved) {
                                this.moved = true;
                                playAnimation(this.centerShiftView, this.alphaInAnimation, ANIMATION_STATE_FADE_OUT);
                            }

                            // dragCurrent already holds this event's raw point; from (100, 200) to
                            // (110, 205) moves the centre by (10, 5).
                            this.center.x += (this.dragCurrent.x - this.dragStart.x);
                            this.center.y += (this.dragCurrent.y - this.dragStart.y);
                            this.dragStart.x = this.dragCurrent.x;
                            this.dragStart.y = this.dragCurrent.y;
                            applyBlur(0);
                        }
                    } else if (event.getPointerCount() == 2) {
                        this.moved = true;
                        double pinchSpan = GestureMath.getPinchSpan(event);
                        // A span going from 200 to 300 turns a radius of 202.5 into 303.75; the
                        // result is floored at 40.
                        double scale = pinchSpan / this.pinchDistance;
                        this.radius = (float) (scale * this.radius);
                        this.radius = Math.max(this.radius, 40);
                        this.applyBlur(0);
                        this.pinchDistance = pinchSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Without braces the else binds to the inner if, so nothing happens unless one
                // pointer remains.
                if (event.getPointerCount() == 1)
                    if (!this.moved) {
                        this.center.x = event.getX();
                        this.center.y = event.getY();
                        playAnimation(this.centerShiftView, this.alphaInAnimation, ANIMATION_STATE_FADE_IN);
                    } else {
                        // Ending a drag or pinch fades the outline out and draws with method 1
                        // immediately.
                        playAnimation(this.centerShiftView, this.photoAlphaOutAnimation, ANIMATION_STATE_FADE_OUT_MOVE);
                        applyBlur(1);
                    }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The next ACTION_MOVE treats (-1, -1) as a request to re-anchor the drag.
                this.dragStart.x = -1;
                this.dragStart.y = -1;
                break;
        }

        return true;
    }
}
