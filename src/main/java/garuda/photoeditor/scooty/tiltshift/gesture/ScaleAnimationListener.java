/*
 * Forwards an animation's start and end to the owning TiltShiftScaleController, which acts on its
 * recorded animation state; repeats are ignored.
 */
package garuda.photoeditor.scooty.tiltshift.gesture;

import android.view.animation.Animation;

class ScaleAnimationListener implements Animation.AnimationListener {
    
    final TiltShiftScaleController owner;

    ScaleAnimationListener(TiltShiftScaleController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.onAnimationEnded();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.owner.onAnimationStarted();
    }
}
