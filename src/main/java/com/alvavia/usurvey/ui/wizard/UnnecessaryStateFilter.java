/*
 * Maps each wizard state to a Boolean, true only for Unnecessary; this feeds the finished stream.
 */
package com.alvavia.usurvey.ui.wizard;

import io.reactivex.functions.Function;

final class UnnecessaryStateFilter<T, R> implements Function<AppWizardManager.State, Boolean> {
    public static final UnnecessaryStateFilter INSTANCE = new UnnecessaryStateFilter<>();

    UnnecessaryStateFilter() {
    }

    @Override
    public final Boolean apply(AppWizardManager.State wizardState) {
        // A null state gives false, because instanceof is false for null.
        return wizardState instanceof AppWizardManager.State.Unnecessary;
    }
}
