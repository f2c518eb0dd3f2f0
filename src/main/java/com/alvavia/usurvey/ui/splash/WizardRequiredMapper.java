/*
 * Chooses the launch target from SplashVM's check of whether the wizard state is Required: true
 * gives LaunchApp.Wizard and false gives LaunchApp.Home.
 */
package com.alvavia.usurvey.ui.splash;

import io.reactivex.functions.Function;

final class WizardRequiredMapper<T, R> implements Function<Boolean, Splash.Event.LaunchApp> {
    public static final WizardRequiredMapper INSTANCE = new WizardRequiredMapper();

    @Override
    public final Splash.Event.LaunchApp apply(Boolean wizardRequired) {
        if (wizardRequired.booleanValue()) {
            return new Splash.Event.LaunchApp.Wizard();
        }
        return new Splash.Event.LaunchApp.Home();
    }
}
