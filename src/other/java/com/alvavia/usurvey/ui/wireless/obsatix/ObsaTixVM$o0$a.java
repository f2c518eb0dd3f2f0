/*
 * Maps an ObsaTixState to the inverse of isSelecting(), so the result is true only while not
 * selecting.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import i.a.j0.l_2;

final class ObsaTixVM$o0$a<T, R> implements l_2<ObsaTixState, Boolean> {
    public static final ObsaTixVM$o0$a INSTANCE = new ObsaTixVM$o0$a();

    @Override
    public final Boolean e(ObsaTixState it) {
        l.i0.d.l_2.f(it, "it");
        return !it.isSelecting();
    }
}
