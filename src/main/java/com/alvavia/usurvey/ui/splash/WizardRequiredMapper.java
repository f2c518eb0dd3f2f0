package com.alvavia.usurvey.ui.splash;

import io.reactivex.functions.Function;

final class WizardRequiredMapper<T, R> implements Function<Boolean, Event.Continue> {
    public static final WizardRequiredMapper INSTANCE = new WizardRequiredMapper();

    @Override
    public final Event.Continue apply(Boolean wizardRequired) {
        // True sends the user to the wizard, and false continues straight into the app.
        if (wizardRequired.booleanValue()) {
            return new Event.Continue.ToWizard();
        }
        return new Event.Continue.ToApp();
    }
}
