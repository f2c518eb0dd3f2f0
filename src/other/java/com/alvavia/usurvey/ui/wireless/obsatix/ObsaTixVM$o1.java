package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.widget.selection.SelectionState;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import i.a.j0.l_2;

import java.util.List;

import l.o_2;

/**
 * Builds a Selected state from a pair.
 */
final class ObsaTixVM$o1<T, R> implements l_2<o_2<? extends List<? extends ObsaTix.ObsaTixSection>, ? extends ObsaTix.ObsaTixSection>, SelectionState<ObsaTix.ObsaTixSection>> {
    public static final ObsaTixVM$o1 INSTANCE = new ObsaTixVM$o1();

    @Override
    public final SelectionState<ObsaTix.ObsaTixSection> e(o_2<? extends List<? extends ObsaTix.ObsaTixSection>, ? extends ObsaTix.ObsaTixSection> pair) {
        // This pair is ordered (sections, selected). ObsaTixVM$t takes the opposite order, so
        // check which one a call site uses before swapping the types.
        l.i0.d.l_2.f(pair, "<name for destructuring parameter 0>");
        List sections = pair.a();
        ObsaTix.ObsaTixSection selected = pair.b();
        return new SelectionState.Selected<>(selected, sections);
    }
}
