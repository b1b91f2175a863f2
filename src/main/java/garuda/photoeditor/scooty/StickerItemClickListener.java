/*
 * Adds the sticker at the tapped list position and then closes the picker dialog. Position i
 * indexes stickerResIds, so the adapter must list its resources in that same order.
 */
package garuda.photoeditor.scooty;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final Sticker_Text_Activity activity;
    final Dialog dialog;

    StickerItemClickListener(Sticker_Text_Activity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.addImageSticker(activity.stickerResIds.get(i));
        dialog.dismiss();
    }
}
