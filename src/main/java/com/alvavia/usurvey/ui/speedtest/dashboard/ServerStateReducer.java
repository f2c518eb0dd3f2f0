/*
 * Scan step for the server state stream. Each new state passes through, except a Processing state
 * that arrives right after Error, in which case the Error is kept. The kept Error becomes the next
 * prev, so a whole run of Processing stays Error. Example: Ready, Error, Processing, Processing,
 * Ready yields Ready, Error, Error, Error, Ready.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState;

import io.reactivex.functions.BiFunction;

final class ServerStateReducer<T1, T2, R> implements BiFunction<TestServerState, TestServerState, TestServerState> {
    public static final ServerStateReducer INSTANCE;
    static {
        ServerStateReducer serverStateReducer = new ServerStateReducer();
        INSTANCE = serverStateReducer;
    }

    ServerStateReducer() {
    }

    // A loading state that follows an error keeps the error.
    @Override
    public final TestServerState apply(TestServerState prev, TestServerState curr) {
        // i is 1 only for the Processing-after-Error pair. In every other case the new state
        // replaces the accumulated one.
        int i = curr instanceof TestServerState.Auto.Processing && prev instanceof TestServerState.Auto.Error ? 1 : 0;
        if (i == 0) {
            prev = curr;
        }
        return prev;
    }
}
