/*
 * Click handler for a delete confirmation: it removes one saved image from disk and from the
 * shared MyCreationActivity.creationPaths list, refreshes the adapter, and closes the dialog.
 */
package garuda.photoeditor.scooty.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteImageListener implements View.OnClickListener {
    final MyCreationActivity activity;
    final int position;
    final Dialog dialog;
    DeleteImageListener(MyCreationActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        File file = new File(MyCreationActivity.creationPaths.get(this.position));
        if (file.exists()) {
            file.delete();
        }
        // The entry is removed even when the file was already gone, so the list and adapter stay
        // in step; position must still index the list, since later entries shift down.
        MyCreationActivity.creationPaths.remove(this.position);
        activity.adapter.notifyDataSetChanged();
        if (MyCreationActivity.creationPaths.size() == 0) {
            Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
