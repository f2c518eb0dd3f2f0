/*
 * Acts as the change listener installed by StateSource. Each call asks the supplier for a new
 * FloorplanState built from the device state and passes it to emitter.g, so every notification
 * forwards its own fresh snapshot.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import i.a.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmitStateAction extends Lambda implements Function0 {
    final j_2 emitter;
    final StateSnapshotSupplier stateSupplier;

    EmitStateAction(j_2 emitter, StateSnapshotSupplier stateSupplier) {
        super(0);
        this.emitter = emitter;
        this.stateSupplier = stateSupplier;
    }

    public final void emitLatest() {
        emitter.g((stateSupplier.invoke()));
    }

    @Override
    public Object invoke() {
        emitLatest();
        return Unit.INSTANCE;
    }
}
