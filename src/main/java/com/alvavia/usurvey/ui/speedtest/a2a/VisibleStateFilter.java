package com.alvavia.usurvey.ui.speedtest.a2a;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

/**
 * ForceHidden and NothingToShow map to false, Visible to true; any other Popup subtype throws, so a
 * new state must be added here.
 */
final class VisibleStateFilter<T, R> implements Function<App2AppSpeedtestDiscoveryUIManager.Popup, Boolean> {
    public static final VisibleStateFilter INSTANCE = new VisibleStateFilter();

    VisibleStateFilter() {
    }

    @Override
    public final Boolean apply(App2AppSpeedtestDiscoveryUIManager.Popup it) {
        if ((it instanceof App2AppSpeedtestDiscoveryUIManager.Popup.ForceHidden) || (it instanceof App2AppSpeedtestDiscoveryUIManager.Popup.NothingToShow)) {
            return Boolean.FALSE;
        }
        if (it instanceof App2AppSpeedtestDiscoveryUIManager.Popup.Visible) {
            return Boolean.TRUE;
        }
        throw new NoWhenBranchMatchedException();
    }
}
