package garuda.photoeditor.scooty.Activity;

import android.view.View;

/**
 * Opens the store page for this app's own package name.
 */
class RateButtonListener implements View.OnClickListener {
    final EnterActivity activity;
    RateButtonListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMarketLink("market://details?id=" + activity.getPackageName());
    }
}
