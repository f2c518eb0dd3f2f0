/*
 * Unwraps an optional scan signal into a Publisher that emits the signal once when present and
 * completes with no items when absent, so flat-mapping with it drops empty values.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.l.x.e.ScanSignal;
import g.f.e.b.d.c.NullableValue;
import i.a.Flowable;
import i.a.j0.Function;
import l.i0.d.Intrinsics;
import o.d.Publisher;

final class SignalExtractor<T, R> implements Function<NullableValue<ScanSignal>, Publisher<? extends ScanSignal>> {
    public static final SignalExtractor INSTANCE = new SignalExtractor();

    SignalExtractor() {
    }

    @Override
    public final Publisher<? extends ScanSignal> apply(NullableValue<ScanSignal> wrapper) {
        Publisher<? extends ScanSignal> publisher;
        Intrinsics.checkNotNullParameter(wrapper, "<name for destructuring parameter 0>");
        ScanSignal signal = wrapper.getValue();
        // Flowable.empty completes at once, which lets an outer stream go on without ever seeing a
        // null element.
        if (signal != null) {
            publisher = Flowable.just(signal);
        } else {
            publisher = Flowable.empty();
        }
        return publisher;
    }
}
