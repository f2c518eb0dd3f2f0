package com.alvavia.usurvey.ui.speedtest.server;

import com.alvavia.usurvey.common.Availability;
import com.alvavia.usurvey.logic.speedtest.server.SpeedtestServerModels;

import io.reactivex.functions.BiFunction;

import java.util.List;

final class ServerListReducer<T1, T2, R> implements BiFunction<Availability<List<SpeedtestServerModels.Server>>, Availability<List<SpeedtestServerModels.Server>>, Availability<List<SpeedtestServerModels.Server>>> {
    public static final ServerListReducer INSTANCE = new ServerListReducer<>();

    // Keeps the previous error while a new load is in progress
    @Override
    public final Availability<List<SpeedtestServerModels.Server>> apply(Availability<List<SpeedtestServerModels.Server>> previous, Availability<List<SpeedtestServerModels.Server>> current) {
        // Without this, a retry would replace the error screen with loading at once; only Loading
        // directly after an Error is suppressed.
        return current instanceof Availability.AvailabilityLoading && previous instanceof Availability.AvailabilityResult.AvailabilityError ? previous : current;
    }
}
