package com.alvavia.usurvey.ui.speedtest.a2a;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;

/**
 * Hidden and Idle map to false, Ready to true; any other PopupState subtype throws, so a new state
 * must be added here.
 */
final class VisibleStateFilter<T, R> implements Function<App2AppDiscoveryPopupManager.PopupState, Boolean> {
    public static final VisibleStateFilter INSTANCE = new VisibleStateFilter();

    VisibleStateFilter() {
    }

    @Override
    public final Boolean apply(App2AppDiscoveryPopupManager.PopupState it) {
        if ((it instanceof App2AppDiscoveryPopupManager.PopupState.Hidden) || (it instanceof App2AppDiscoveryPopupManager.PopupState.Idle)) {
            return Boolean.FALSE;
        }
        if (it instanceof App2AppDiscoveryPopupManager.PopupState.Ready) {
            return Boolean.TRUE;
        }
        throw new NoWhenBranchMatchedException();
    }
}
