/*
 * Passes a g.f.a.a.a.c value only when it is the AVAILABLE constant; every other constant is
 * filtered out.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import i.a.j0.n_2;

import l.i0.d.l_2;

final class ObsaTixVM$o<T> implements n_2<g.f.a.a.a.c> {
    public static final ObsaTixVM$o INSTANCE = new ObsaTixVM$o();

    @Override
    public final boolean c(g.f.a.a.a.c it) {
        l_2.f(it, "it");
        return it == g.f.a.a.a.c.AVAILABLE;
    }
}
