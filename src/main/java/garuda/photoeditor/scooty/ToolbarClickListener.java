package garuda.photoeditor.scooty;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final Sticker_Text_Activity activity;

    ToolbarClickListener(Sticker_Text_Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides the panels first so that only the edit panel stays visible, then shows the keyboard
     * for typing.
     */
    @Override
    public void onClick(View view) {
        this.activity.hidePanels();
        this.activity.editPanel.setVisibility(View.VISIBLE);
        this.activity.toolPanel.setVisibility(View.GONE);
        this.activity.showKeyboard(this.activity);
    }
}
