// SKELETON
package garuda.photoeditor.scooty.gallery;

import android.view.View;

class DeleteSelectedImageListener implements View.OnClickListener {
    DeleteSelectedImageListener(ImageSelectionActivity.SelectedImageAdapter adapter, int position) {
    }

    public void onClick(View view) {
    }
}
