/*
 * Dismisses the dialog given at construction when its view is clicked. Calling dismiss closes the
 * dialog without firing any cancel listener.
 */
package garuda.photoeditor.scooty;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener
    implements android.view.View.OnClickListener
{

    final Sticker_Text_Activity activity;
    final Dialog dialog;

    DismissDialogClickListener(Sticker_Text_Activity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
