/*
 * Click handler that cancels the dialog it was built with, which also fires that dialog's cancel
 * listener rather than only dismissing it.
 */
package garuda.photoeditor.scooty.Activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final MyCreationActivity activity;
    final Dialog dialog;
    CancelDialogListener(MyCreationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
