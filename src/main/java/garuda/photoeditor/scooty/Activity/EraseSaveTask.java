/*
 * Background Runnable that posts eraseView.saveErase() to the UI thread, waits half a second, then
 * dismisses the progress dialog it was given.
 */
package garuda.photoeditor.scooty.Activity;

import android.app.ProgressDialog;

class EraseSaveTask implements Runnable {
    final EraseActivity activity;
    final ProgressDialog dialog;
    EraseSaveTask(EraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            activity.runOnUiThread(new SaveEraseRunnable(activity));
            // When run off the UI thread, runOnUiThread just queues saveErase; the 500 ms sleep
            // keeps the dialog showing meanwhile, and an interrupt skips the wait but still
            // dismisses.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
    class SaveEraseRunnable implements Runnable {
        final EraseActivity activity;
        SaveEraseRunnable(EraseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.eraseView.saveErase();
        }
    }
}
