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
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.activity.editPanel.setVisibility(0);
        this.activity.toolPanel.setVisibility(8);
        this.activity.showKeyboard(this.activity);
    }
}
