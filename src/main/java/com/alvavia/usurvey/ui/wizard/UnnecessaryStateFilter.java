package com.alvavia.usurvey.ui.wizard;

import io.reactivex.functions.Function;

/**
 * Maps a wizard state to true only when it is Unnecessary; it never drops a value.
 */
final class UnnecessaryStateFilter<T, R> implements Function<WizardManager.WizardState, Boolean> {
    public static final UnnecessaryStateFilter INSTANCE = new UnnecessaryStateFilter<>();

    UnnecessaryStateFilter() {
    }

    @Override
    public final Boolean apply(WizardManager.WizardState wizardState) {
        return wizardState instanceof WizardManager.WizardState.Unnecessary;
    }
}
