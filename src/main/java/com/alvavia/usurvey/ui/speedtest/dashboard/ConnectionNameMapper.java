package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.domain.wifi.connection.WifiConnectionState;

import common.foundation.extensions.base.data.value.NullableValue;

import io.reactivex.functions.Function;

final class ConnectionNameMapper<T, R> implements Function<WifiConnectionState, NullableValue<? extends String>> {
    public static final ConnectionNameMapper INSTANCE;
    static {
        ConnectionNameMapper connectionNameMapper = new ConnectionNameMapper();
        INSTANCE = connectionNameMapper;
    }

    ConnectionNameMapper() {
    }

    @Override
    public final NullableValue<String> apply(WifiConnectionState it) {
        // Any state other than WifiConnected maps to an empty value. The dashboard then queries
        // results with a null SSID and marks it unknown.
        if (it instanceof WifiConnectionState.WifiConnected) {
            return new NullableValue<>(((WifiConnectionState.WifiConnected) it).getSsid());
        }
        return new NullableValue<>(null);
    }
}
