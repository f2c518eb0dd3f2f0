/*
 * Yields true when a ThroughputState is any ThroughputState.Finished, so Empty and Result both
 * count, and false for Running or other states.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.core.throughput.test.state.ThroughputState;

import i.a.j0.l_2;

final class ObsaTixVM$p<T, R> implements l_2<ThroughputState, Boolean> {
    public static final ObsaTixVM$p INSTANCE = new ObsaTixVM$p();

    @Override
    public final Boolean e(ThroughputState it) {
        l.i0.d.l_2.f(it, "it");
        return it instanceof ThroughputState.Finished;
    }
}
