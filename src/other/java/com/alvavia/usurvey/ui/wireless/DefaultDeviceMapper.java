/*
 * Unwraps an optional measurement and substitutes SignalLevel.Unknown when the wrapper is empty,
 * so callers get a non-null Measurement.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.g.Measurement;
import com.alvavia.usurvey.p.SignalLevel;
import g.f.e.b.d.c.NullableValue;
import i.a.j0.Function;
import l.i0.d.Intrinsics;

final class DefaultDeviceMapper<T, R> implements Function<NullableValue<? extends Measurement>, Measurement> {
    public static final DefaultDeviceMapper INSTANCE = new DefaultDeviceMapper();

    DefaultDeviceMapper() {
    }

    @Override
    public final Measurement apply(NullableValue<? extends Measurement> nullableValue) {
        Intrinsics.checkNotNullParameter(nullableValue, "<name for destructuring parameter 0>");
        Measurement value = nullableValue.getValue();
        // An empty wrapper is the only case that yields Unknown; a present value is returned as
        // given.
        if (value == null) {
            return SignalLevel.Unknown.INSTANCE;
        }
        return value;
    }
}
