// Stand-in for Google Mobile Ads: holds the outcome counter that Il sets.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

class Jl {
    final AtomicInteger b = new AtomicInteger();
}
