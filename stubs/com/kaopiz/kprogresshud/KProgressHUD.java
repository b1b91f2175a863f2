package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the KProgressHUD library, which is not served: a real dialog holding a turning
 * spinner, a label and a details label, with the members the app calls.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final ImageView spinner;
    private final TextView label;
    private final TextView detailsLabel;
    private int animationSpeed = 1;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable spin = new GradientDrawable();
        spin.setShape(GradientDrawable.OVAL);
        spin.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        spin.setColors(new int[]{Color.TRANSPARENT, Color.WHITE});
        this.spinner = new ImageView(context);
        this.spinner.setImageDrawable(spin);
        this.label = new TextView(context);
        this.label.setTextColor(Color.WHITE);
        this.detailsLabel = new TextView(context);
        this.detailsLabel.setTextColor(Color.LTGRAY);

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackground(background);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        int spinSize = (int) (40 * density);
        box.addView(this.spinner, new LinearLayout.LayoutParams(spinSize, spinSize));
        // Labels as wide as their text, so a long one wraps onto more lines and shows whole.
        box.addView(this.label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        box.addView(this.detailsLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(box);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The spinner is the one style there is.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /**
     * Animation speed: 2 turns the spinner twice as fast as 1.
     */
    public KProgressHUD setAnimationSpeed(int speed) {
        this.animationSpeed = speed;
        return this;
    }

    /**
     * Dim amount of the screen behind the dialog, 0 to 1.
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        this.dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.dialog.setCancelable(cancellable);
        return this;
    }

    /**
     * Label; null leaves it out.
     */
    public KProgressHUD setLabel(String text) {
        setText(this.label, text);
        return this;
    }

    /**
     * Details label; null leaves it out.
     */
    public KProgressHUD setDetailsLabel(String text) {
        setText(this.detailsLabel, text);
        return this;
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the dialog and starts the spinner, one turn per second at speed 1.
     */
    public KProgressHUD show() {
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000 / Math.max(this.animationSpeed, 1));
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        this.spinner.startAnimation(turn);
        this.dialog.show();
        return this;
    }

    public void dismiss() {
        this.spinner.clearAnimation();
        this.dialog.dismiss();
    }
}
