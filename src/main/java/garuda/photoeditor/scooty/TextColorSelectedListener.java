/*
 * Does the same work as the tap listener, but for selection events. textColor, the input's text
 * and hint colours, and the adapter's selected position all follow the chosen colorList entry, and
 * the adapter is refreshed each time.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

class TextColorSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final Sticker_Text_Activity activity;

    TextColorSelectedListener(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.textColor = activity.colorList.get(i).intValue();
        activity.textInput.setTextColor(activity.colorList.get(i).intValue());
        activity.textInput.setHintTextColor(activity.colorList.get(i).intValue());
        activity.textColorAdapter.setSelectedPosition(i);
        activity.textColorAdapter.notifyDataSetChanged();
    }

    /**
     * When the selection is cleared, the last applied colour stays in place and the adapter keeps
     * its mark.
     */
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
