/*
 * Forwards a(), a(View) and b() to a delegate that can be swapped through a(e), and does nothing
 * while no delegate is set. Every method is synchronized on this instance, so a swap never
 * interleaves with a forwarded call.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

public final class lI implements com.google.android.gms.ads.internal.e {
    private com.google.android.gms.ads.internal.e a;

    @Override
    public final synchronized void a() {
        // The delegate is read under the same lock that a(e) takes, so the null check and the call
        // see one delegate.
        if (a != null) {
            a.a();
        }
    }

    @Override
    public final synchronized void a(View view) {
        if (a != null) {
            a.a(view);
        }
    }

    public final synchronized void a(com.google.android.gms.ads.internal.e a) {
        this.a = a;
    }

    @Override
    public final synchronized void b() {
        if (a != null) {
            a.b();
        }
    }
}
