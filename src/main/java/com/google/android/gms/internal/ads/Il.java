/*
 * Records an outcome in the b field of the held Jl: 1 when a(Object) is called and -1 when
 * a(Throwable) is called.
 */
package com.google.android.gms.internal.ads;

final class Il implements GU {
    private final Jl a;

    Il(Jl jl) {
        a = jl;
    }

    @Override
    public final void a(Object o) {
        a.b.set(1);
    }

    @Override
    public final void a(Throwable e) {
        a.b.set(-1);
    }
}
