/*
 * Delayed task posted by SplashScreen when storage permissions are already granted; it opens the
 * entry screen.
 */
package garuda.photoeditor.scooty.Activity;

class PermissionDelayRunnable implements Runnable {
    final SplashScreen activity;
    PermissionDelayRunnable(SplashScreen activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.openEnterActivity();
    }
}
