// Stand-in for Google Mobile Ads: the callback type that II implements.
package com.google.android.gms.internal.ads;

interface kO {
    void a(Object o);
}
