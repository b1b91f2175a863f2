/*
 * Background Runnable that posts eraseView.finishErase() to the UI thread, waits half a second,
 * then dismisses the progress dialog it was given.
 */
package garuda.photoeditor.scooty.Activity;

import android.app.ProgressDialog;

class EraseFinishTask implements Runnable {
    final EraseActivity activity;
    final ProgressDialog dialog;
    EraseFinishTask(EraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            activity.runOnUiThread(new FinishEraseRunnable(activity));
            // When run off the UI thread, runOnUiThread just queues finishErase; the 500 ms sleep
            // keeps the dialog up meanwhile, and an interrupt skips the wait but still dismisses.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
    class FinishEraseRunnable implements Runnable {
        final EraseActivity activity;
        FinishEraseRunnable(EraseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.eraseView.finishErase();
        }
    }
}
