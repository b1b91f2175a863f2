package garuda.photoeditor.scooty;

/**
 * Overrides onVideoEnd with no change, only calling the parent.
 */
class AdCallbackListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final Second_Activity activity;

    AdCallbackListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
