// Stand-in for Google Mobile Ads: the receiver that II hands a Kla to.
package com.google.android.gms.internal.ads;

interface Wma {
    void a(Kla a);
}
