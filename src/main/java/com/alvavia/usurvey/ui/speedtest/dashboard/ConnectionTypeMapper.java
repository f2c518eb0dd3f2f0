/*
 * Keeps only the connection type from a network connection. The results stream in the view model
 * re-queries by type alone, so other connection fields do not take part in that choice.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.model.network.connection.NetworkConnection;

import io.reactivex.functions.Function;

final class ConnectionTypeMapper<T, R> implements Function<NetworkConnection, NetworkConnection.Type> {
    public static final ConnectionTypeMapper INSTANCE;
    static {
        ConnectionTypeMapper connectionTypeMapper = new ConnectionTypeMapper();
        INSTANCE = connectionTypeMapper;
    }

    ConnectionTypeMapper() {
    }

    @Override
    public final NetworkConnection.Type apply(NetworkConnection it) {
        // The type is read on every emission, so a connection whose other fields change still
        // yields the same type value.
        return it.getType();
    }
}
