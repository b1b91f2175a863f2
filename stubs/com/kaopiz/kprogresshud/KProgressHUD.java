// SKELETON
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD();
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD a(int speed) {
        return this;
    }

    public KProgressHUD a(float dim) {
        return this;
    }

    public KProgressHUD a(boolean cancellable) {
        return this;
    }

    public KProgressHUD b(String label) {
        return this;
    }

    public KProgressHUD a(String details) {
        return this;
    }

    public KProgressHUD c() {
        return this;
    }

    public void a() {
    }
}
