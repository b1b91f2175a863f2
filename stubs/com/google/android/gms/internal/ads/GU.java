// Stand-in for Google Mobile Ads: the future callback that Il implements.
package com.google.android.gms.internal.ads;

interface GU {
    void a(Object o);

    void a(Throwable e);
}
