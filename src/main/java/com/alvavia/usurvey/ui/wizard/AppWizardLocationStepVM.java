package com.alvavia.usurvey.ui.wizard;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.core.platform.permissions.PermissionsManager;
import com.alvavia.usurvey.ui.app.wizard.permission.AppWizardLocationStep;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Handles the location step. Permission requests go to the permissions manager, and done inputs go
 * to the step operator.
 */
public final class AppWizardLocationStepVM extends AppWizardLocationStep.VM {
    private final WizardManager.LocationStepOperator locationStepOperator;
    private final PermissionsManager permissionsManager;

    public AppWizardLocationStepVM(WizardManager.LocationStepOperator locationStepOperator,
            PermissionsManager permissionsManager) {
        super();
        this.locationStepOperator = locationStepOperator;
        this.permissionsManager = permissionsManager;
    }

    private final void observePermissionRequests() {
        Observable<AppWizardLocationStep.LocationStepInput.LocationStepRequest> requests =
                SealedViewModel.observeViewRequests(this, getScheduler())
                        .ofType(AppWizardLocationStep.LocationStepInput.LocationStepRequest.class);
        // flatMapCompletable subscribes to each permission request as it arrives, so repeated
        // requests can run at the same time. A failed request ends this subscription.
        Completable completable = requests.flatMapCompletable(
                new Function<AppWizardLocationStep.LocationStepInput.LocationStepRequest, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(
                            AppWizardLocationStep.LocationStepInput.LocationStepRequest it) {
                        return permissionsManager.request(PermissionsManager.PermissionType.LOCATION);
                    }
                });
        subscribeUntilCleared(completable);
    }

    private final void observeSkipRequests() {
        Observable<AppWizardLocationStep.LocationStepInput.LocationStepDone> requests =
                SealedViewModel.observeViewRequests(this, getScheduler())
                        .ofType(AppWizardLocationStep.LocationStepInput.LocationStepDone.class);
        // A done input is reported as a skipped location step, whatever the permission outcome.
        Completable completable = requests.flatMapCompletable(
                new Function<AppWizardLocationStep.LocationStepInput.LocationStepDone, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(AppWizardLocationStep.LocationStepInput.LocationStepDone it) {
                        return locationStepOperator.locationSkipped();
                    }
                });
        subscribeUntilCleared(completable);
    }

    /**
     * Both subscriptions start at bind, each filtered to its own input type.
     */
    @Override
    public void onBind() {
        observePermissionRequests();
        observeSkipRequests();
    }
}
