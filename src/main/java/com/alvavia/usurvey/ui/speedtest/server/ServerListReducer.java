/*
 * A scan step for the server fetch stream. An InProgress value that arrives after an Error returns
 * that Error, and every other pair returns the new fetch. Example: Error, InProgress, Success
 * reduce to Error, Error, Success, so the error screen stays up until the reload finishes.
 */
package com.alvavia.usurvey.ui.speedtest.server;

import com.alvavia.usurvey.datamodel.Fetch;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;

import io.reactivex.functions.BiFunction;

import java.util.List;

final class ServerListReducer<T1, T2, R> implements BiFunction<Fetch<List<InternetSpeedtest.Server>>, Fetch<List<InternetSpeedtest.Server>>, Fetch<List<InternetSpeedtest.Server>>> {
    public static final ServerListReducer INSTANCE = new ServerListReducer<>();

    // Keeps the previous error while a new load is in progress
    @Override
    public final Fetch<List<InternetSpeedtest.Server>> apply(Fetch<List<InternetSpeedtest.Server>> previous, Fetch<List<InternetSpeedtest.Server>> current) {
        return current instanceof Fetch.InProgress && previous instanceof Fetch.Finished.Error ? previous : current;
    }
}
