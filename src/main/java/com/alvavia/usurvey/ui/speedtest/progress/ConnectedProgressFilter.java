/*
 * Rx predicate that passes only provider info of the Available variant and drops every other kind;
 * INSTANCE is one shared, stateless copy.
 */
package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;

import io.reactivex.functions.Predicate;

final class ConnectedProgressFilter<T> implements Predicate<SpeedtestProgress.ProviderInfo> {

    public static final ConnectedProgressFilter INSTANCE = new ConnectedProgressFilter();

    @Override
    public final boolean test(SpeedtestProgress.ProviderInfo it) {
        return it instanceof SpeedtestProgress.ProviderInfo.Available;
    }
}
