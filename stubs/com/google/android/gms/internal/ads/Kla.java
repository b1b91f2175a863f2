// Stand-in for Google Mobile Ads: the value that II hands to a Wma.
package com.google.android.gms.internal.ads;

class Kla {
}
