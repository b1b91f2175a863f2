/*
 * Turns touch events into edits of a linear tilt-shift focus band: a one-finger drag moves its
 * centre, two fingers rotate and resize it, and a tap jumps the centre to the touch. The centre,
 * rotation and radius are shared state that applyBlur pushes to the blur view and the focus-line
 * view after each change. The lines fade through three animations, and playAnimation records a
 * state that the start and end callbacks switch on. setViews must run before showBlur or
 * handleTouch, since it supplies the views and bitmaps and loads the animations.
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
import garuda.photoeditor.scooty.tiltshift.views.LineShiftView;
import garuda.photoeditor.scooty.tiltshift.views.LinearShiftView;

public class TiltShiftGestureController {

    private static final int ANIMATION_STATE_FADE_IN = 1;
    private static final int ANIMATION_STATE_FADE_OUT = 2;
    private static final int ANIMATION_STATE_FADE_OUT_MOVE = 3;
    private TouchPoint downPoint1;
    private TouchPoint movePoint1;
    private TouchPoint downPoint2;
    private TouchPoint movePoint2;
    private boolean moved;
    /**
     * Finger span at the last processed event; each two-finger move scales the radius by the new
     * span divided by this.
     */
    private double pinchDistance;
    private int size;
    private float rotation;
    private float radius;
    private long downTime;

    /**
     * Raw screen position of the last drag step; (-1, -1) means re-anchor on the next move.
     */
    private TouchPoint dragStart = new TouchPoint();
    private TouchPoint dragCurrent = new TouchPoint();
    private TouchPoint center = new TouchPoint();

    private Bitmap sourceBitmap;
    private Bitmap blurredBitmap;
    private LinearShiftView blurView;
    private LineShiftView lineShiftView;

    private Activity activity;

    private Animation alphaInAnimation;
    private Animation photoAlphaInAnimation;
    private Animation photoAlphaOutAnimation;
    private Context context;
    private int animationState;


    /**
     * On a 1080-pixel-wide screen the band starts at (540, 540), unrotated, with radius 405.
     */
    public TiltShiftGestureController(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.downPoint1 = new TouchPoint();
        this.movePoint1 = new TouchPoint();
        this.downPoint2 = new TouchPoint();
        this.movePoint2 = new TouchPoint();

        this.size = GestureMath.getScreenWidth(this.context);

        this.center.set(this.size / 2, this.size / 2);
        this.rotation = 0f;
        this.radius = 0.375f * this.size;
    }

    /**
     * method goes to drawLinearShift unchanged; callers pass 0 while a gesture runs and 1 once it
     * has finished.
     */
    private void applyBlur(int method) {
        this.blurView.drawLinearShift(method, this.center.x, this.center.y, this.rotation, this.radius, this.blurredBitmap, this.sourceBitmap);
        this.blurView.invalidate();

        this.lineShiftView.drawFocusLines(this.center.x, this.center.y, this.rotation, this.radius);
        this.lineShiftView.invalidate();
    }

    /**
     * A later call overwrites the state, so the callbacks of the earlier animation then read the
     * new one.
     */
    private void playAnimation(View view, Animation anim, int animationState) {
        this.animationState = animationState;
        view.startAnimation(anim);
    }

    private void configureAnimation(Animation anim) {
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        anim.setAnimationListener(new TiltShiftAnimationListener(this));
    }

    /**
     * A finished fade-in chains into the fade-out in the FADE_OUT_MOVE state; the two fade-out
     * states redraw with method 0 or 1, then hide the lines.
     */
    final void onAnimationEnded() {
        switch (this.animationState) {
            case ANIMATION_STATE_FADE_IN:
                playAnimation(this.lineShiftView, this.photoAlphaOutAnimation, ANIMATION_STATE_FADE_OUT_MOVE);
                break;
            case ANIMATION_STATE_FADE_OUT:
                applyBlur(0);
                this.lineShiftView.setVisibility(View.GONE);
                break;
            case ANIMATION_STATE_FADE_OUT_MOVE:
                applyBlur(1);
                this.lineShiftView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * FADE_OUT_MOVE only redraws with method 0 and leaves the lines' visibility as it is.
     */
    final void onAnimationStarted() {

        switch (this.animationState) {
            case ANIMATION_STATE_FADE_IN:
                applyBlur(0);
                // falls through: the lines become visible as well
            case ANIMATION_STATE_FADE_OUT:
                this.lineShiftView.setVisibility(View.VISIBLE);
                break;
            case ANIMATION_STATE_FADE_OUT_MOVE:
                applyBlur(0);
                break;
        }
    }

    private void loadAnimations() {
        this.alphaInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.alpha_in);
        this.photoAlphaOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.photo_alpha_out);
        this.photoAlphaInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.photo_alpha_in);
        this.configureAnimation(this.photoAlphaInAnimation);
        this.configureAnimation(this.alphaInAnimation);
        this.configureAnimation(this.photoAlphaOutAnimation);
    }

    /**
     * After setViews, shows the blurred view and fades the lines in; the FADE_IN end step then
     * starts the fade-out.
     */
    public void showBlur() {
        this.blurView.setVisibility(View.VISIBLE);
        playAnimation(this.lineShiftView, this.photoAlphaInAnimation, ANIMATION_STATE_FADE_IN);
    }

    public void setViews(LinearShiftView blurView, LineShiftView lineShiftView, Bitmap source, Bitmap blurred) {
        this.blurView = blurView;
        this.lineShiftView = lineShiftView;
        this.sourceBitmap = source;
        this.blurredBitmap = blurred;
        loadAnimations();
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates drive dragging; view-relative pointer positions seed the
                // rotation baseline.
                this.dragStart.x = event.getRawX();
                this.dragStart.y = event.getRawY();
                this.downPoint1.x = event.getX(0);
                this.downPoint1.y = event.getY(0);

                if (event.getPointerCount() >= 2) {
                    this.downPoint2.x = event.getX(1);
                    this.downPoint2.y = event.getY(1);
                }

                // Resetting moved and downTime here starts a possible tap.
                if (event.getPointerCount() == 1) {
                    this.moved = false;
                    this.downTime = System.currentTimeMillis();
                }
                break;
            // A landing second finger re-baselines both pointers and the span, so the first
            // two-finger move measures from here.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.downPoint1.x = event.getX(0);
                this.downPoint1.y = event.getY(0);

                if (event.getPointerCount() >= 2) {
                    this.downPoint2.x = event.getX(1);
                    this.downPoint2.y = event.getY(1);
                    this.pinchDistance = GestureMath.getPinchSpan(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // (-1, -1) marks a drag start reset by a lifted pointer
                if ((this.dragStart.x == -1 && this.dragStart.y == -1)) {
                    // Re-anchoring without moving the centre keeps the remaining finger from
                    // making the band jump.
                    this.dragStart.x = event.getRawX();
                    this.dragStart.y = event.getRawY();
                    return true;
                } else {
                    if (event.getPointerCount() == 1) {
                        this.dragCurrent.x = event.getRawX();
                        this.dragCurrent.y = event.getRawY();

                        // A step counts when raw x and y both changed, or once 300 ms have passed
                        // since the down; a purely horizontal 5-pixel move at 100 ms is ignored,
                        // the same move at 350 ms applies.
                        if ((Math.abs(this.dragCurrent.x - this.dragStart.x) > 1e-8 && Math.abs(this.dragCurrent.y - this.dragStart.y) > 1e-8) || System.currentTimeMillis() - this.downTime > 300) {

                            if (!this.moved) {
                                this.moved = true;
                                // Only the first qualifying step starts the line animation.
                                playAnimation(lineShiftView, alphaInAnimation, ANIMATION_STATE_FADE_OUT);
                            }

                            this.dragCurrent.x = event.getRawX();
                            this.dragCurrent.y = event.getRawY();
                            // Advancing dragStart makes each event add only its own delta: going
                            // from (100, 200) to (110, 205) moves the centre by (10, 5).
                            this.center.x += (this.dragCurrent.x - this.dragStart.x);
                            this.center.y += (this.dragCurrent.y - this.dragStart.y);
                            this.dragStart.x = this.dragCurrent.x;
                            this.dragStart.y = this.dragCurrent.y;
                            applyBlur(0);
                        }
                    } else if (event.getPointerCount() == 2) {
                        this.moved = true;
                        this.movePoint1.x = event.getX(0);
                        this.movePoint1.y = event.getY(0);
                        this.movePoint2.x = event.getX(1);
                        this.movePoint2.y = event.getY(1);

                        float p1X = this.downPoint2.x - this.downPoint1.x;
                        float p1Y = this.downPoint2.y - this.downPoint1.y;
                        float p2X = this.movePoint2.x - this.movePoint1.x;
                        float p2Y = this.movePoint2.y - this.movePoint1.y;
                        float dot = (p1X * p2X) + (p1Y * p2Y);
                        // The cosine is clamped to [0, 1] before acos, so each event turns by 0 to
                        // 90 degrees; previous vector (100, 0) and current (0, 100) give dot 0,
                        // acos(0) = π/2, and π/2 × 180 / π = 90.
                        double rotationAmount = (float) Math.acos(Math.max(Math.min(dot / Math.sqrt((p1X * p1X) + (p1Y * p1Y)) / Math.sqrt((p2X * p2X) + (p2Y * p2Y)), 1), 0)) * (180.0f);
                        // Converts to degrees.
                        rotationAmount /= Math.PI;
                        // The cross product's sign sets the direction: for the example above it is
                        // 100 × 100 − 0 × 0 = 10000, so the turn stays +90.
                        float cross = p1X * p2Y - p2X * p1Y;

                        if (cross < 0)
                            rotationAmount = -rotationAmount;

                        this.rotation += (float) rotationAmount;

                        // Keeps the rotation between 0 and 360, both ends included.
                        while (this.rotation > 360.0f)
                            this.rotation -= 360.0f;

                        while (this.rotation < 0.0f)
                            this.rotation += 360.0f;

                        // A span growing from 200 to 300 turns a radius of 405 into 607.5; the
                        // radius never drops below 40.
                        double pinchSpan = GestureMath.getPinchSpan(event);
                        double scale = pinchSpan / this.pinchDistance;
                        this.radius = (float) (scale * this.radius);
                        this.radius = Math.max(this.radius, 40);
                        this.applyBlur(0);
                        this.pinchDistance = pinchSpan;
                        // Storing this event's pointers and span makes rotation and scaling
                        // incremental per event.
                        this.downPoint1.x = this.movePoint1.x;
                        this.downPoint1.y = this.movePoint1.y;
                        this.downPoint2.x = this.movePoint2.x;
                        this.downPoint2.y = this.movePoint2.y;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {

                    // With no move this was a tap, so the centre jumps to the tap position in the
                    // view.
                    if (!this.moved) {
                        this.center.x = event.getX();
                        this.center.y = event.getY();
                        // The tap uses view-relative coordinates, while drags add raw screen
                        // deltas; the FADE_IN end step chains into the fade-out.
                        playAnimation(this.lineShiftView, this.alphaInAnimation, ANIMATION_STATE_FADE_IN);
                    } else {
                        // A finished drag or pinch fades the lines out and also draws with method
                        // 1 at once.
                        playAnimation(this.lineShiftView, this.photoAlphaOutAnimation, ANIMATION_STATE_FADE_OUT_MOVE);
                        applyBlur(1);
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The next ACTION_MOVE re-anchors the drag at whichever finger remains.
                this.dragStart.x = -1;
                this.dragStart.y = -1;
                break;
        }

        // Every event is consumed.
        return true;
    }
}
