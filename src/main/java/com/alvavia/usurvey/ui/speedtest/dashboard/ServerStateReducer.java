package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.domain.speedtest.server.SpeedtestServerModels.InternetSpeedtestServerManager.InternetServerState;

import io.reactivex.functions.BiFunction;

final class ServerStateReducer<T1, T2, R> implements BiFunction<InternetServerState, InternetServerState, InternetServerState> {
    public static final ServerStateReducer INSTANCE;
    static {
        ServerStateReducer serverStateReducer = new ServerStateReducer();
        INSTANCE = serverStateReducer;
    }

    ServerStateReducer() {
    }

    // A loading state that follows an error keeps the error.
    @Override
    public final InternetServerState apply(InternetServerState prev, InternetServerState curr) {
        // Examples: Error then Loading gives Error; Error then Loaded gives Loaded; Loading then
        // Error gives Error. The first upstream state passes through scan unchanged.
        int i = curr instanceof InternetServerState.Unavailable.Loading && prev instanceof InternetServerState.Unavailable.Error ? 1 : 0;
        if (i == 0) {
            prev = curr;
        }
        return prev;
    }
}
