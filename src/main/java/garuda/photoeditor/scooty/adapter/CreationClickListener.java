/*
 * Routes a tap on one creation's controls to the action listener by the tapped view's id, with the
 * position fixed when the item was bound.
 */
package garuda.photoeditor.scooty.adapter;

import android.view.View;

import garuda.photoeditor.scooty.R;

/**
 * Sends a tap on a creation's picture, share or delete control to the matching action.
 */
class CreationClickListener implements View.OnClickListener {
    final CreationAdapter.ActionListener listener;
    /**
     * Captured once, so the adapter must bind again after the list shifts for this to stay right.
     */
    final int position;

    CreationClickListener(CreationAdapter.ActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_creation_share:
                listener.shareImage(position);
                break;
            case R.id.iv_creation_delete:
                listener.showDeleteDialog(position);
                break;
            // Any id other than share or delete, including the picture itself, opens the zoom
            // dialog.
            default:
                listener.showZoomDialog(position);
                break;
        }
    }
}
