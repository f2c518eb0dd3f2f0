/*
 * Shared mapper that turns each LearnMoreClicked request into a Completable that fails at once
 * with an IllegalStateException; the speedtest step view model uses it in its request stream.
 */
package com.alvavia.usurvey.ui.wizard;

import com.alvavia.usurvey.ui.app.wizard.localspeed.AppWizardApp2AppSpeedtestStep;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class SkipNotImplementedMapper implements
        Function<AppWizardApp2AppSpeedtestStep.Request.LearnMoreClicked, CompletableSource> {
    /**
     * The mapper holds no state, so one shared instance serves every subscriber.
     */
    public static final SkipNotImplementedMapper INSTANCE = new SkipNotImplementedMapper();

    @Override
    public final CompletableSource apply(AppWizardApp2AppSpeedtestStep.Request.LearnMoreClicked it) {
        return Completable.error(new IllegalStateException("not implemented"));
    }
}
