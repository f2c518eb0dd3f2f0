/*
 * A stateless function that pulls the distance unit system out of Settings; its shared INSTANCE
 * maps the settings stream that feeds the server list.
 */
package com.alvavia.usurvey.ui.speedtest.server;

import com.alvavia.usurvey.model.settings.Settings;
import com.alvavia.usurvey.utility.DistanceUnitSystem;

import io.reactivex.functions.Function;

final class DistanceUnitMapper<T, R> implements Function<Settings, DistanceUnitSystem> {
    public static final DistanceUnitMapper INSTANCE = new DistanceUnitMapper<>();

    @Override
    public final DistanceUnitSystem apply(Settings it) {
        return it.getDistanceUnitSystem();
    }
}
