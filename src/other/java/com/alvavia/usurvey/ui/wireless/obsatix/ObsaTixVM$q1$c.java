package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.content.Text;
import com.alvavia.usurvey.model.SignalSample;

import i.a.j0.l_2;

/**
 * Maps an optional sample to latency text.
 */
final class ObsaTixVM$q1$c<T, R> implements l_2<g.f.e.b.d.c.a<? extends SignalSample>, Text> {
    public static final ObsaTixVM$q1$c INSTANCE = new ObsaTixVM$q1$c();

    @Override
    public final Text e(g.f.e.b.d.c.a<? extends SignalSample> nullableValue) {
        l.i0.d.l_2.f(nullableValue, "<name for destructuring parameter 0>");
        SignalSample sample = nullableValue.a();
        // With no sample, the text is not_available. Otherwise the raw number is the plain
        // fallback, and ObsaTixVM$q1$c$a adds the unit when it renders.
        return sample == null ? new Text.ResourceText(com.alvavia.usurvey.R.string.not_available, false, 2, null) : new Text.ContextText(String.valueOf(sample.getLatency()), false, new ObsaTixVM$q1$c$a(sample), 2, null);
    }
}
