// SKELETON
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult();
    }

    public static class ActivityResult {
        public Uri g() {
            return null;
        }
    }
}
