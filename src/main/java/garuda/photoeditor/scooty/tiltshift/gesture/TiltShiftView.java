package garuda.photoeditor.scooty.tiltshift.gesture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import garuda.photoeditor.scooty.R;
import garuda.photoeditor.scooty.tiltshift.views.CenterShiftView;
import garuda.photoeditor.scooty.tiltshift.views.LineShiftView;
import garuda.photoeditor.scooty.tiltshift.views.LinearShiftView;
import garuda.photoeditor.scooty.tiltshift.views.RadialShiftView;

/**
 * Holds the blur overlays over the picture in R.id.frame_main, so a capture of the frame holds
 * the blur: the linear blur with its focus lines and the round blur with its ring.
 */
public class TiltShiftView extends FrameLayout {
    private TiltShiftGestureController linearController;
    private TiltShiftScaleController roundController;
    private LinearShiftView linearShiftView;
    private LineShiftView lineShiftView;
    private RadialShiftView radialShiftView;
    private CenterShiftView centerShiftView;
    private int blurMode;

    /**
     * The controllers work in screen pixels on a square as wide as the screen, at the top left;
     * the overlays draw on a square as large as the picture's longer side, and ratio maps one onto
     * the other. The picture is shown fitted into the same square beneath them.
     */
    public TiltShiftView(Activity activity, Bitmap source, Bitmap blurred) {
        super(activity);
        int screenWidth = GestureMath.getScreenWidth(activity);
        // The longer side, so the whole picture fits inside the square.
        int size = Math.max(source.getWidth(), source.getHeight());
        // For example, a 2000x1500 picture on a 1080-pixel-wide screen gives size 2000 and ratio
        // 0.54.
        double ratio = (double) screenWidth / size;

        this.linearShiftView = new LinearShiftView(activity, size, ratio);
        this.lineShiftView = new LineShiftView(activity, size, ratio);
        this.linearController = new TiltShiftGestureController(activity);
        this.linearController.setViews(this.linearShiftView, this.lineShiftView, source, blurred);

        this.radialShiftView = new RadialShiftView(activity, size, ratio);
        this.centerShiftView = new CenterShiftView(activity, size, ratio);
        this.roundController = new TiltShiftScaleController(activity);
        this.roundController.setViews(this.radialShiftView, this.centerShiftView, source, blurred);

        // Added in this order, so the round blur's overlays draw above the linear ones.
        addView(this.linearShiftView);
        addView(this.lineShiftView);
        addView(this.radialShiftView);
        addView(this.centerShiftView);
        // Must come after the addView calls, or there would be no children to hide.
        setBlurMode(0);

        // The picture beneath is sized to the same screen-wide square, so it lines up with the
        // overlays.
        View background = activity.findViewById(R.id.imgbg);
        ViewGroup.LayoutParams params = background.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth;
        background.setLayoutParams(params);
        FrameLayout frame = activity.findViewById(R.id.frame_main);
        // Screen-wide square over imgbg inside frame_main, so a capture of the frame includes the
        // overlays.
        frame.addView(this, new FrameLayout.LayoutParams(screenWidth, screenWidth));
    }

    /**
     * 0 hides the blur, 1 shows the linear blur and 2 the round one.
     */
    public void setBlurMode(int mode) {
        this.blurMode = mode;
        for (int i = 0; i < getChildCount(); i++) {
            // Every overlay is hidden first, and then only the chosen controller's showBlur runs.
            getChildAt(i).setVisibility(View.GONE);
        }
        if (mode == 1) {
            this.linearController.showBlur();
        } else if (mode == 2) {
            this.roundController.showBlur();
        }
    }

    /**
     * Passes the touch to the controller of the blur shown; with none shown it is not used.
     */
    public boolean handleTouch(MotionEvent event) {
        if (this.blurMode == 1) {
            return this.linearController.handleTouch(event);
        }
        if (this.blurMode == 2) {
            return this.roundController.handleTouch(event);
        }
        // false leaves the event to the caller.
        return false;
    }
}
