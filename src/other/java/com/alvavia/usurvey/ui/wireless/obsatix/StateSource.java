package com.alvavia.usurvey.ui.wireless.obsatix;

import i.a.j_2;
import i.a.k_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements k_2 for FloorplanState values and holds the view model whose device state it
 * observes.
 */
final class StateSource<T> implements k_2<ObsaTixVM.FloorplanState> {

    final ObsaTixVM viewModel;

    StateSource(ObsaTixVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(j_2<ObsaTixVM.FloorplanState> emitter) {
        Intrinsics.f(emitter, "emitter");
        // A CancelHandler is handed to emitter.e before the listener is installed; on cancel it
        // swaps the listener for EmptyAction.
        emitter.e(new CancelHandler(this));
        StateSnapshotSupplier supplier = new StateSnapshotSupplier(this);
        viewModel.deviceState().setOnChangeListener(new EmitStateAction(emitter, supplier));
        // One snapshot goes to emitter.g right away, in addition to the snapshots the listener
        // sends on each change.
        emitter.g((supplier.invoke()));
    }
}
