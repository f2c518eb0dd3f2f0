/*
 * Maps any optional measurement to Unit and discards its content. consume only checks that the
 * wrapper itself is non-null, so each incoming item becomes a bare Unit signal.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.g.Measurement;
import g.f.e.b.d.c.NullableValue;
import i.a.j0.Function;
import l.Unit;
import l.i0.d.Intrinsics;

final class NoOpConsumer<T, R> implements Function<NullableValue<? extends Measurement>, Unit> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public Unit apply(NullableValue<? extends Measurement> nullableValue) {
        consume(nullableValue);
        return Unit.INSTANCE;
    }

    public final void consume(NullableValue<? extends Measurement> nullableValue) {
        Intrinsics.checkNotNullParameter(nullableValue, "it");
    }
}
