/*
 * Holds one value from construction and, when a(Object) is called, casts the argument to Wma and
 * passes that value to its a method.
 */
package com.google.android.gms.internal.ads;

final class II implements kO {
    private final Kla a;

    II(Kla a) {
        this.a = a;
    }

    @Override
    public final void a(Object o) {
        Kla a = this.a;
        ((Wma) o).a(a);
    }
}
