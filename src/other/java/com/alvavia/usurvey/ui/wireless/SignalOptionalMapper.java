/*
 * Pulls the signal out of an optional network and keeps absence as an empty NullableValue.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;
import com.alvavia.usurvey.signal.Signal;

import io.reactivex.functions.Function;

import shared.lib.core.rx.ext.optional.NullableValue;

final class SignalOptionalMapper<T, R> implements Function<NullableValue<? extends WifiNetwork>, NullableValue<Signal>> {
    public static final SignalOptionalMapper INSTANCE = new SignalOptionalMapper();

    SignalOptionalMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final NullableValue<Signal> apply(NullableValue<? extends WifiNetwork> nullableValue) {
        WifiNetwork wifiNetwork = nullableValue.component1();
        // The wrapper is needed because RxJava streams cannot carry null. An absent network gives
        // an empty value, and so does a null result from getSignal().
        return new NullableValue<>(wifiNetwork != null ? wifiNetwork.getSignal() : null);
    }
}
