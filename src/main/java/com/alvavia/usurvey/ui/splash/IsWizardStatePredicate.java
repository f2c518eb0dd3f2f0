package com.alvavia.usurvey.ui.splash;

import io.reactivex.functions.Function;

import com.alvavia.usurvey.ui.wizard.AppWizardManager;

final class IsWizardStatePredicate<T, R> implements Function<AppWizardManager.State, Boolean> {
    public static final IsWizardStatePredicate INSTANCE = new IsWizardStatePredicate();

    @Override
    public final Boolean apply(AppWizardManager.State wizardState) {
        // Only Required means the wizard is required. Any other state, including null, gives
        // false.
        return wizardState instanceof AppWizardManager.State.Required;
    }
}
