/*
 * Resolves an optional signal to a concrete Signal for the latest-signal LiveData.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.model.WifiSignal;
import com.alvavia.usurvey.signal.Signal;

import io.reactivex.functions.Function;

import shared.lib.core.rx.ext.optional.NullableValue;

final class SignalOrUnavailableMapper<T, R> implements Function<NullableValue<? extends Signal>, Signal> {
    public static final SignalOrUnavailableMapper INSTANCE = new SignalOrUnavailableMapper();

    SignalOrUnavailableMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final Signal apply(NullableValue<? extends Signal> nullableValue) {
        Signal signal = nullableValue.component1();
        // An absent signal becomes WifiSignal.Unavailable.INSTANCE, so observers never receive
        // null and render the unavailable state through the same Signal type.
        if (signal == null) {
            signal = WifiSignal.Unavailable.INSTANCE;
        }
        return signal;
    }
}
