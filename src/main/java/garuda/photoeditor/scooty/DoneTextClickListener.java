/*
 * Turns the typed text into a sticker. When the input is non-empty, it closes the dialog, renders
 * textLayout to a bitmap, trims it and passes it to addTextSticker. Otherwise it shows a toast and
 * leaves the dialog open.
 */
package garuda.photoeditor.scooty;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class DoneTextClickListener
    implements android.view.View.OnClickListener
{

    final Sticker_Text_Activity activity;

    DoneTextClickListener(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.hideKeyboard(activity);
        if(activity.textInput != null && !activity.textInput.getText().toString().equals(""))
        {
            activity.textDialog.cancel();
            // The cursor is hidden before the layout is rendered, which keeps it out of the
            // captured bitmap.
            activity.textInput.setCursorVisible(false);
            Bitmap viewBitmap = activity.getBitmapFromView(activity.textLayout);
            Bitmap bitmap = activity.trimBitmap(viewBitmap);
            activity.addTextSticker(bitmap);
            return;
        } else
        {
            Toast.makeText(activity, "Please Add Text...", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
