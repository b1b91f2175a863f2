package garuda.photoeditor.scooty.gallery;

import android.view.View;

/**
 * Drops one picked image from the selection strip, lowers the picked count and keeps the
 * "count/max" label in step, which the click handlers read as state.
 */
class DeleteSelectedImageListener implements View.OnClickListener {
    final ImageSelectionActivity.SelectedImageAdapter adapter;
    final int position;

    DeleteSelectedImageListener(ImageSelectionActivity.SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's list is the activity's selectedPaths, and its context the activity.
        ImageSelectionActivity activity = (ImageSelectionActivity) adapter.context;
        // Removes by index, using the position captured when the item was bound.
        adapter.paths.remove(position);
        // Must stay equal to the number of picked paths, or the limit checks drift.
        activity.selectedCount--;
        // For example 3 picked of at most 10 reads "3/10".
        activity.selectedCountText.setText(activity.selectedCount + "/" + activity.maxImageCount);
        // Binding again gives every remaining item a listener with its new position.
        adapter.notifyDataSetChanged();
    }
}
