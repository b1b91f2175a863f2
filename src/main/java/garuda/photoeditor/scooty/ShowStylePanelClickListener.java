/*
 * Shows the style panel alone: hidePanels runs first, then stylePanel is made visible and
 * optionPanel is set to GONE so it takes no space. The keyboard is closed as well.
 */
package garuda.photoeditor.scooty;

import android.view.View;

class ShowStylePanelClickListener
    implements android.view.View.OnClickListener
{

    final Sticker_Text_Activity activity;

    ShowStylePanelClickListener(Sticker_Text_Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.hidePanels();
        activity.stylePanel.setVisibility(View.VISIBLE);
        activity.optionPanel.setVisibility(View.GONE);
        activity.hideKeyboard(activity);
    }
}
