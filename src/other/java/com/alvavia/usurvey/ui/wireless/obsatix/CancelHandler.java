/*
 * When cancelled, replaces the device state's change listener that StateSource installed with the
 * no-op EmptyAction, so later changes no longer reach the emitter.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import io.reactivex.functions.Cancellable;

final class CancelHandler implements Cancellable {
    final StateSource source;

    CancelHandler(StateSource source) {
        this.source = source;
    }

    @Override
    public final void cancel() {
        source.viewModel.deviceState().setOnChangeListener(EmptyAction.INSTANCE);
    }
}
