package com.alvavia.usurvey.model.cell

import io.reactivex.Flowable

/* This operator reflects Cell Signal Service state in api levels below API 29.
 * It will not emit any real data and will serve as a placeholder.
 * */

class CellSignalOperatorPreApi29 : CellSignal.Service {
    /**
     * Every stream emits once and completes, so subscribers get a single fixed value per slot.
     */
    override val stateSimPrimary: Flowable<CellSignal.SimState> =
        Flowable.just(CellSignal.SimState.Unavailable(CellSignal.Error.NotSupported))

    override val stateSimSecondary: Flowable<CellSignal.SimState> =
        Flowable.just(CellSignal.SimState.Unavailable(CellSignal.Error.NotSupported))

    override val neighboringCellsSimPrimary: Flowable<List<CellSignal.CellNeighbor>> =
        Flowable.just(emptyList())

    override val neighboringCellsSimSecondary: Flowable<List<CellSignal.CellNeighbor>> =
        Flowable.just(emptyList())

    /**
     * A null current signal and empty history mean no reading, matching the Unavailable state
     * above.
     */
    override val signalSimPrimary: Flowable<CellSignal.CellSignalState> =
        Flowable.just(CellSignal.CellSignalState(null, emptyList()))

    override val signalSimSecondary: Flowable<CellSignal.CellSignalState> =
        Flowable.just(CellSignal.CellSignalState(null, emptyList()))
}
