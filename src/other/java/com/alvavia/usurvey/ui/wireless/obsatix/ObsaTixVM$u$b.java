/*
 * Replaces the section in an ObsaTixState with the captured one. Mask 1 makes the first field come
 * from the given state, so the false argument does not change it.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import l.i0.c.l_2;
import l.i0.d.m_2;

final class ObsaTixVM$u$b extends m_2<ObsaTixState> implements l_2<ObsaTixState, ObsaTixState> {
    final ObsaTix.ObsaTixSection $selected;

    ObsaTixVM$u$b(ObsaTix.ObsaTixSection obsaTixSection) {
        super(1);
        this.$selected = obsaTixSection;
    }

    @Override
    public final ObsaTixState k(ObsaTixState it) {
        l.i0.d.l_2.f(it, "it");
        ObsaTix.ObsaTixSection section = this.$selected;
        l.i0.d.l_2.e(section, "selected");
        return ObsaTixState.copy$default(it, false, section, 1, null);
    }
}
