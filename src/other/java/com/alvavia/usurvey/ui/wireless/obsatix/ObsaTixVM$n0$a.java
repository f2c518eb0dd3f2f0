/*
 * Turns an ObsaTixState into a copy whose first field is true; mask 2 keeps the second field from
 * the given state.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import l.i0.c.l_2;
import l.i0.d.m_2;

final class ObsaTixVM$n0$a extends m_2<ObsaTixState> implements l_2<ObsaTixState, ObsaTixState> {
    public static final ObsaTixVM$n0$a INSTANCE = new ObsaTixVM$n0$a();

    ObsaTixVM$n0$a() {
        super(1);
    }

    @Override
    public final ObsaTixState k(ObsaTixState it) {
        l.i0.d.l_2.f(it, "it");
        return ObsaTixState.copy$default(it, true, null, 2, null);
    }
}
