/*
 * Launches the system camera through the IMAGE_CAPTURE action and expects its result back in the
 * activity.
 */
package garuda.photoeditor.scooty;

import android.content.Intent;
import android.view.View;

class ImageCaptureClickListener implements View.OnClickListener {
    final Second_Activity activity;

    ImageCaptureClickListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Request code 0 identifies this result when it reaches the activity's onActivityResult.
        this.activity.startActivityForResult(intent, 0);
    }
}
