package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Test that is true only for Available states. Unavailable and any other ProviderInfo give false.
 */
final class ActiveProgressFilter<T> implements Predicate<SpeedtestProgress.ProviderInfo> {
    public static final ActiveProgressFilter INSTANCE = new ActiveProgressFilter();

    @Override
    public final boolean test(SpeedtestProgress.ProviderInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof SpeedtestProgress.ProviderInfo.Available;
    }
}
