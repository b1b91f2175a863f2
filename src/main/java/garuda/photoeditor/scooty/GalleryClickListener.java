/*
 * Opens ImageSelectionActivity asking for a single image through the noOfImage extra, then
 * finishes the current activity so that Back does not return to it.
 */
package garuda.photoeditor.scooty;

import android.content.Intent;
import android.view.View;

import garuda.photoeditor.scooty.gallery.ImageSelectionActivity;

class GalleryClickListener implements View.OnClickListener {
    final Second_Activity activity;

    GalleryClickListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ImageSelectionActivity.class);
        intent.putExtra("noOfImage", 1);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
