/*
 * Starts MyCreationActivity and then calls showInterstitialAd on Second_Activity. The current
 * activity is not finished, so Back returns to it.
 */
package garuda.photoeditor.scooty;

import android.content.Intent;
import android.view.View;

import garuda.photoeditor.scooty.Activity.MyCreationActivity;

class MyCreationsClickListener implements View.OnClickListener {
    final Second_Activity activity;

    MyCreationsClickListener(Second_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MyCreationActivity.class);
        this.activity.startActivity(intent);
        this.activity.showInterstitialAd();
    }
}
