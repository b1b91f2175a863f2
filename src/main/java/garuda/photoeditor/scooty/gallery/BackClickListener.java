package garuda.photoeditor.scooty.gallery;

import android.view.View;

/**
 * The toolbar's back arrow; does what the back key does (closes the album list first).
 */
class BackClickListener implements View.OnClickListener {
    final ImageSelectionActivity activity;

    BackClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Routing through onBackPressed keeps the arrow and the back key in step.
        activity.onBackPressed();
    }
}
