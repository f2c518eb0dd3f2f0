package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.domain.network.connection.ConnectionState;

import io.reactivex.functions.Function;

/**
 * This reduces a connection state to its type, so the results query reacts to type changes but not
 * to status changes.
 */
final class ConnectionTypeMapper<T, R> implements Function<ConnectionState, ConnectionState.ConnectionType> {
    public static final ConnectionTypeMapper INSTANCE;
    static {
        ConnectionTypeMapper connectionTypeMapper = new ConnectionTypeMapper();
        INSTANCE = connectionTypeMapper;
    }

    ConnectionTypeMapper() {
    }

    @Override
    public final ConnectionState.ConnectionType apply(ConnectionState it) {
        return it.getType();
    }
}
