/*
 * Maps a Wi-Fi connection state to its network name, wrapped in NullableValue so that "no name"
 * can still travel through an Rx stream. The view model pairs this name with the connection type
 * to pick which results to query and list.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.lib.utils.rx.nullability.NullableValue;
import com.alvavia.usurvey.model.wifi.connection.WifiConnection;

import io.reactivex.functions.Function;

final class ConnectionNameMapper<T, R> implements Function<WifiConnection.State, NullableValue<String>> {
    /**
     * One stateless shared instance is passed to map, so no new mapper is created for each stream.
     */
    public static final ConnectionNameMapper INSTANCE;
    static {
        ConnectionNameMapper connectionNameMapper = new ConnectionNameMapper();
        INSTANCE = connectionNameMapper;
    }

    ConnectionNameMapper() {
    }

    @Override
    public final NullableValue<String> apply(WifiConnection.State it) {
        if (it instanceof WifiConnection.State.Connected) {
            return new NullableValue<>(((WifiConnection.State.Connected) it).getSsid());
        }
        // Any state other than Connected yields a wrapped null. The results query then receives a
        // null name, and the item builder treats the name as unknown.
        return new NullableValue<>(null);
    }
}
