// SKELETON
package garuda.photoeditor.scooty.gallery;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ImageSelectionActivity activity;

    BackClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    }
}
