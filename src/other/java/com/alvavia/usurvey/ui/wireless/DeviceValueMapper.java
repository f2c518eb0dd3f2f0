/*
 * Unwraps an optional scan signal and wraps its measurement again, so an empty input gives an
 * empty optional and the stream never has to emit a null.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.data.wireless.scan.ScanSignal;
import com.alvavia.usurvey.model.Measurement;

import io.reactivex.functions.Function;

import shared.util.optional.NullableValue;

final class DeviceValueMapper implements Function<NullableValue<ScanSignal>, NullableValue<Measurement>> {
    public static final DeviceValueMapper INSTANCE = new DeviceValueMapper();

    @Override
    public NullableValue<Measurement> apply(NullableValue<ScanSignal> t) {
        ScanSignal item = t.component1();
        return new NullableValue<>(item != null ? item.getMeasurement() : null);
    }
}
