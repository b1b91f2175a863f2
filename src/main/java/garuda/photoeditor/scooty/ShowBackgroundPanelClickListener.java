/*
 * Shows the background panel on its own: hidePanels runs first, then backgroundPanel is made
 * visible and the soft keyboard is closed.
 */
package garuda.photoeditor.scooty;

import android.view.View;

class ShowBackgroundPanelClickListener
    implements android.view.View.OnClickListener
{

    final Sticker_Text_Activity activity;

    ShowBackgroundPanelClickListener(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.hidePanels();
        activity.backgroundPanel.setVisibility(View.VISIBLE);
        activity.hideKeyboard(activity);
    }
}
