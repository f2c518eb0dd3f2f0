package com.alvavia.usurvey.ui.splash;

import io.reactivex.functions.Function;

import com.alvavia.usurvey.ui.wizard.WizardManager;

final class IsWizardStatePredicate<T, R> implements Function<WizardManager.WizardState, Boolean> {
    public static final IsWizardStatePredicate INSTANCE = new IsWizardStatePredicate();

    @Override
    public final Boolean apply(WizardManager.WizardState wizardState) {
        // Only ActiveState means the wizard is required. Any other state, including null, gives
        // false.
        return wizardState instanceof WizardManager.WizardState.ActiveState;
    }
}
