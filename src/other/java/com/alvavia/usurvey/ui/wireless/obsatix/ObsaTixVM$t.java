package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import i.a.j0.l_2;

import java.util.List;

import l.o_2;

/**
 * Chooses which section to show.
 */
final class ObsaTixVM$t<T, R> implements l_2<o_2<? extends ObsaTix.ObsaTixSection, ? extends List<? extends ObsaTix.ObsaTixSection>>, ObsaTix.ObsaTixSection> {
    public static final ObsaTixVM$t INSTANCE = new ObsaTixVM$t();

    @Override
    public final ObsaTix.ObsaTixSection e(o_2<? extends ObsaTix.ObsaTixSection, ? extends List<? extends ObsaTix.ObsaTixSection>> pair) {
        // The pair is ordered (selected, sections), the reverse of ObsaTixVM$o1.
        l.i0.d.l_2.f(pair, "<name for destructuring parameter 0>");
        ObsaTix.ObsaTixSection selected = pair.a();
        List<? extends ObsaTix.ObsaTixSection> sections = pair.b();
        // Falls back to the first available section when the selected one is gone
        return !sections.contains(selected) ? (ObsaTix.ObsaTixSection) l.d0.l_2.Q(sections) : selected;
    }
}
