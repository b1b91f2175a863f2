/*
 * Returns to typing by hiding every panel through hidePanels, toggling the soft keyboard and
 * making the text input non-selectable.
 */
package garuda.photoeditor.scooty;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener
    implements android.view.View.OnClickListener
{

    final Sticker_Text_Activity activity;

    ShowKeyboardClickListener(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.hidePanels();
        // Toggles the soft keyboard rather than only showing it.
        activity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Selectability is switched off on every click, whether the toggle opened or closed the
        // keyboard.
        activity.textInput.setTextIsSelectable(false);
    }
}
