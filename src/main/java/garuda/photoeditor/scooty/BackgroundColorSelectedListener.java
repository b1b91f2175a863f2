/*
 * Applies a background colour picked from the activity's colorList to the text input. It stores
 * that colour and a backgroundType of 0 on the activity, and marks the chosen position in
 * backgroundColorAdapter.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.widget.AdapterView;

class BackgroundColorSelectedListener implements AdapterView.OnItemSelectedListener
{

    final Sticker_Text_Activity activity;

    BackgroundColorSelectedListener(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Position i indexes colorList directly, so the adapter and the list must share the same order
     * and length.
     */
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.textInput.setBackgroundColor(activity.colorList.get(i).intValue());
        activity.backgroundColorAdapter.setSelectedPosition(i);
        activity.backgroundColorAdapter.notifyDataSetChanged();
        activity.backgroundType = 0;
        activity.backgroundColor = activity.colorList.get(i).intValue();
    }

    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
