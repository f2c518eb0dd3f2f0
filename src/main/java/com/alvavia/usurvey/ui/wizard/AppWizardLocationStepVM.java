/*
 * View model for a location permission wizard step that, on creation, subscribes to two filtered
 * views of the view's request stream. RequestClicked requests ask permissionsManager for the
 * LOCATION permission, and SkipClicked requests report the skip through
 * locationStepOperator.onLocationSkipped. Each handler returns a Completable that
 * flatMapCompletable subscribes to, and both merged Completables are passed to
 * subscribeCompletableUntilCleared.
 */
package com.alvavia.usurvey.ui.wizard;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.model.android.permissions.PermissionsManager;
import com.alvavia.usurvey.ui.app.wizard.permission.AppWizardLocationStep;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class AppWizardLocationStepVM extends AppWizardLocationStep.VM {
    /**
     * Receives the skip signal; its onLocationSkipped Completable is what each skip request waits
     * on.
     */
    private final AppWizardManager.PermissionStepOperator locationStepOperator;
    private final PermissionsManager permissionsManager;

    public AppWizardLocationStepVM(AppWizardManager.PermissionStepOperator locationStepOperator,
            PermissionsManager permissionsManager) {
        super();
        this.locationStepOperator = locationStepOperator;
        this.permissionsManager = permissionsManager;
    }

    private final void observePermissionRequests() {
        Observable<AppWizardLocationStep.Request.RequestClicked> requests =
                SealedViewModel.requestsOn(this, getScheduler())
                        .ofType(AppWizardLocationStep.Request.RequestClicked.class);
        // flatMapCompletable does not wait for one permission Completable before subscribing to
        // the next, so repeated clicks can start overlapping permission requests; an error from
        // any of them ends the merged Completable.
        Completable completable = requests.flatMapCompletable(
                new Function<AppWizardLocationStep.Request.RequestClicked, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(
                            AppWizardLocationStep.Request.RequestClicked it) {
                        return permissionsManager.requestPermission(PermissionsManager.Permission.LOCATION);
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    private final void observeSkipRequests() {
        Observable<AppWizardLocationStep.Request.SkipClicked> requests =
                SealedViewModel.requestsOn(this, getScheduler())
                        .ofType(AppWizardLocationStep.Request.SkipClicked.class);
        // The skip Completable is chained the same way, so a failing onLocationSkipped ends this
        // stream for later skip clicks too.
        Completable completable = requests.flatMapCompletable(
                new Function<AppWizardLocationStep.Request.SkipClicked, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(AppWizardLocationStep.Request.SkipClicked it) {
                        return locationStepOperator.onLocationSkipped();
                    }
                });
        subscribeCompletableUntilCleared(completable);
    }

    @Override
    public void onViewModelCreated() {
        // Each subscription filters a different request type, so their order does not decide which
        // handler a request reaches.
        observePermissionRequests();
        observeSkipRequests();
    }
}
