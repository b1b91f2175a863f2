/*
 * Delayed task posted after the permission request returns both storage permissions granted; it
 * opens the entry screen.
 */
package garuda.photoeditor.scooty.Activity;

class PermissionGrantRunnable implements Runnable {
    final SplashScreen activity;
    PermissionGrantRunnable(SplashScreen activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.openEnterActivity();
    }
}
