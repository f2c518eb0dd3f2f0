/*
 * View model for a wizard step that, once created, subscribes to two filtered views of the view's
 * request stream, both read through SealedViewModel.requestsOn on this view model's scheduler.
 * OkClicked requests are reported to the speedtest operator as a skip, and LearnMoreClicked
 * requests are handed to SkipNotImplementedMapper. Each handler returns a Completable that
 * flatMapCompletable subscribes to, and both merged Completables go to
 * subscribeCompletableUntilCleared.
 */
package com.alvavia.usurvey.ui.wizard;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.ui.app.wizard.localspeed.AppWizardApp2AppSpeedtestStep;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class AppWizardApp2AppSpeedtestStepVM extends AppWizardApp2AppSpeedtestStep.VM {
    /**
     * Its onSpeedtestLocalSkipped Completable is what each OK request waits on.
     */
    private final AppWizardManager.SpeedtestLocalOperator speedtestOperator;

    public AppWizardApp2AppSpeedtestStepVM(AppWizardManager.SpeedtestLocalOperator speedtestOperator) {
        super();
        this.speedtestOperator = speedtestOperator;
    }

    private final void observeNotImplementedRequests() {
        // ofType narrows the shared request stream to one request class, so each observe method
        // sees only its own requests.
        Observable<AppWizardApp2AppSpeedtestStep.Request.LearnMoreClicked> requests =
                SealedViewModel.requestsOn(this, getScheduler())
                        .ofType(AppWizardApp2AppSpeedtestStep.Request.LearnMoreClicked.class);
        Completable completable = requests.flatMapCompletable(SkipNotImplementedMapper.INSTANCE);
        subscribeCompletableUntilCleared(completable);
    }

    private final void observeSkipRequests() {
        Observable<AppWizardApp2AppSpeedtestStep.Request.OkClicked> requests =
                SealedViewModel.requestsOn(this, getScheduler())
                        .ofType(AppWizardApp2AppSpeedtestStep.Request.OkClicked.class);
        // flatMapCompletable subscribes to every Completable returned here, so repeated clicks run
        // them side by side; an error from any one ends the whole merged Completable.
        Completable completable = requests.flatMapCompletable(
                new Function<AppWizardApp2AppSpeedtestStep.Request.OkClicked, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(
                            AppWizardApp2AppSpeedtestStep.Request.OkClicked it) {
                        return speedtestOperator.onSpeedtestLocalSkipped();
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    @Override
    public void onViewModelCreated() {
        // Each subscription filters a different request type, so their order does not change which
        // handler a request reaches.
        observeSkipRequests();
        observeNotImplementedRequests();
    }
}
