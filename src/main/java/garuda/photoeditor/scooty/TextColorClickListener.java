/*
 * Applies the tapped colour to both the text and the hint of the text input and stores it in
 * textColor. It then marks the position in textColorAdapter and refreshes the adapter so the
 * selection mark moves.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

class TextColorClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final Sticker_Text_Activity activity;

    TextColorClickListener(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Colours are taken from colorList by adapter position, the same list the background
        // picker indexes.
        activity.textColor = activity.colorList.get(i).intValue();
        activity.textInput.setTextColor(activity.colorList.get(i).intValue());
        activity.textInput.setHintTextColor(activity.colorList.get(i).intValue());
        activity.textColorAdapter.setSelectedPosition(i);
        activity.textColorAdapter.notifyDataSetChanged();
    }
}
