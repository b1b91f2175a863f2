package garuda.photoeditor.scooty;

import android.view.View;

class ShowKeyboardClickListener
    implements android.view.View.OnClickListener
{

    final Sticker_Text_Activity activity;

    ShowKeyboardClickListener(Sticker_Text_Activity Activity)
    {
        activity = Activity;
    }

    public void onClick(View view)
    {
        activity.hidePanels();
        // Flag value 2 with 0 toggles the soft keyboard rather than only showing it.
        activity.inputMethodManager.toggleSoftInput(2, 0);
        // Turning off selectability lets the text take typed input after the keyboard opens.
        activity.textInput.setTextIsSelectable(false);
    }
}
