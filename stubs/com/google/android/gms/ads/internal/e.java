// Stand-in for Google Mobile Ads: the delegate type that com.google.android.gms.internal.ads.lI forwards to.
package com.google.android.gms.ads.internal;

import android.view.View;

public interface e {
    void a();

    void a(View view);

    void b();
}
