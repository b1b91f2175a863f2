/*
 * Click handler that finishes the owning MyCreationActivity, closing that screen and returning to
 * the activity below it.
 */
package garuda.photoeditor.scooty.Activity;

import android.view.View;

class CreationCloseListener implements View.OnClickListener {
    final MyCreationActivity activity;
    CreationCloseListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
