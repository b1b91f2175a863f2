/*
 * Delayed task posted below API 23, where no runtime permission check occurs; it opens the entry
 * screen.
 */
package garuda.photoeditor.scooty.Activity;

class SplashDelayRunnable implements Runnable {
    final SplashScreen activity;
    SplashDelayRunnable(SplashScreen activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.openEnterActivity();
    }
}
