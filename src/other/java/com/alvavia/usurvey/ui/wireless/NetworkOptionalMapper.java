/*
 * Turns an optional network into a publisher: a present network becomes a one-item Flowable.just,
 * and an absent one is handed to Flowable.c0().
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import shared.lib.core.rx.ext.optional.NullableValue;

final class NetworkOptionalMapper<T, R> implements Function<NullableValue<? extends WifiNetwork>, Publisher<? extends WifiNetwork>> {
    public static final NetworkOptionalMapper INSTANCE = new NetworkOptionalMapper();

    NetworkOptionalMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final Publisher<? extends WifiNetwork> apply(NullableValue<? extends WifiNetwork> nullableValue) {
        WifiNetwork wifiNetwork = nullableValue.component1();
        // Used by requiredNetworkStream in WifiNetworkDetailVM, whose mappers call methods on the
        // network without a null check.
        return wifiNetwork != null ? Flowable.just(wifiNetwork) : Flowable.c0();
    }
}
