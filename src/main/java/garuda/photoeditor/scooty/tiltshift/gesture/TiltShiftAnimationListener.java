// SKELETON
package garuda.photoeditor.scooty.tiltshift.gesture;

import android.view.animation.Animation;

class TiltShiftAnimationListener implements Animation.AnimationListener {
    final TiltShiftGestureController owner;

    TiltShiftAnimationListener(TiltShiftGestureController owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        owner.onFadeOutEnded();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        owner.onFadeInStarted();
    }
}
