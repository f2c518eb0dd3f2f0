package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;

import i.a.j0.n_2;

/**
 * Test that is true only for Available states. Unavailable and any other ViewState give false.
 */
final class ActiveProgressFilter<T> implements n_2<SpeedtestProgress.ViewState> {
    public static final ActiveProgressFilter INSTANCE = new ActiveProgressFilter();

    @Override
    public final boolean c(SpeedtestProgress.ViewState it) {
        l.i0.d.l_2.f(it, "it");
        return it instanceof SpeedtestProgress.ViewState.Available;
    }
}
