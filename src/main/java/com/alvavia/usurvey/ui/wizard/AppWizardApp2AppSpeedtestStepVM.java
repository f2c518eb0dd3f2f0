package com.alvavia.usurvey.ui.wizard;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.ui.app.wizard.localspeed.AppWizardApp2AppSpeedtestStep;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Handles the two inputs of the speedtest step, start and done.
 */
public final class AppWizardApp2AppSpeedtestStepVM extends AppWizardApp2AppSpeedtestStep.VM {
    private final WizardManager.SpeedtestOperator speedtestOperator;

    public AppWizardApp2AppSpeedtestStepVM(WizardManager.SpeedtestOperator speedtestOperator) {
        super();
        this.speedtestOperator = speedtestOperator;
    }

    private final void observeNotImplementedRequests() {
        Observable<AppWizardApp2AppSpeedtestStep.SpeedtestStepInput.SpeedtestStepStart> requests =
                SealedViewModel.observeViewRequests(this, getScheduler())
                        .ofType(AppWizardApp2AppSpeedtestStep.SpeedtestStepInput.SpeedtestStepStart.class);
        // Every start request maps to a failing Completable, so this subscription ends at the
        // first start request.
        Completable completable = requests.flatMapCompletable(SkipNotImplementedMapper.INSTANCE);
        subscribeUntilCleared(completable);
    }

    private final void observeSkipRequests() {
        Observable<AppWizardApp2AppSpeedtestStep.SpeedtestStepInput.SpeedtestStepDone> requests =
                SealedViewModel.observeViewRequests(this, getScheduler())
                        .ofType(AppWizardApp2AppSpeedtestStep.SpeedtestStepInput.SpeedtestStepDone.class);
        // A done input is reported to the operator as a skipped speed test.
        Completable completable = requests.flatMapCompletable(
                new Function<AppWizardApp2AppSpeedtestStep.SpeedtestStepInput.SpeedtestStepDone, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(
                            AppWizardApp2AppSpeedtestStep.SpeedtestStepInput.SpeedtestStepDone it) {
                        return speedtestOperator.speedTestSkipped();
                    }
                });
        subscribeUntilCleared(completable);
    }

    /**
     * Both handlers filter the same request stream by type, so each input reaches only the handler
     * for its own type.
     */
    @Override
    public void onBind() {
        observeSkipRequests();
        observeNotImplementedRequests();
    }
}
