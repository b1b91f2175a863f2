/*
 * Closes the text-entry dialog without adding a sticker. It hides the soft keyboard first, but
 * only when the input method manager reports it active.
 */
package garuda.photoeditor.scooty;

import android.view.View;

class CancelTextClickListener
    implements android.view.View.OnClickListener
{

    final Sticker_Text_Activity activity;

    CancelTextClickListener(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if(activity.inputMethodManager.isActive())
        {
            activity.hideKeyboard(activity);
        }
        activity.textDialog.cancel();
    }
}
