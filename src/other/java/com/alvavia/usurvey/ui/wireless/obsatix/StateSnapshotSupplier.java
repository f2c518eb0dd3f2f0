/*
 * Copies the current floorplan view values from the view model's deviceState into a new
 * FloorplanState. The values are image, scale, both translations, rotation, points and the
 * selected point, in that constructor order. StateSource calls it once for the initial snapshot,
 * and EmitStateAction calls it on each change.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StateSnapshotSupplier extends Lambda<ObsaTixVM.FloorplanState> implements Function0<ObsaTixVM.FloorplanState> {
    final StateSource source;

    StateSnapshotSupplier(StateSource source) {
        super(0);
        this.source = source;
    }

    @Override
    public final ObsaTixVM.FloorplanState invoke() {
        return new ObsaTixVM.FloorplanState(source.viewModel.deviceState().getImage(),
                source.viewModel.deviceState().getScale(),
                source.viewModel.deviceState().getTranslationX(),
                source.viewModel.deviceState().getTranslationY(),
                source.viewModel.deviceState().getRotation(),
                source.viewModel.deviceState().getPoints(),
                source.viewModel.deviceState().getSelectedPoint());
    }
}
