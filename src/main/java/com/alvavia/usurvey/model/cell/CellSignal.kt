/*
 * Defines the cell-signal data model and the reactive contract that publishes it. A Service gives
 * each SIM slot three Flowable streams: SIM state, signal readings (current value plus timestamped
 * history) and neighbouring cells. Errors can travel as values inside SimState.Unavailable instead
 * of being thrown. The sealed hierarchies let consumers match every case in a when.
 */
package com.alvavia.usurvey.model.cell

import com.alvavia.usurvey.cellular.CellSignalStrength
import io.reactivex.Flowable

object CellSignal {

    /**
     * current is nullable; the pre-API 29 service emits null with an empty history.
     */
    data class CellSignalState(
        val current: CellSignalStrength?,
        val history: List<CellSignalRecord>
    )

    data class CellSignalRecord(
        val signal: CellSignalStrength?,
        val timestamp: Long
    )

    data class CellNeighbor(
        val id: String,
        val state: State,
        val operator: String?,
        val signal: CellSignalStrength,
        val latitude: Float?,
        val longitude: Float?
    )

    sealed class State {
        object Disconnected : State()
        /**
         * Connected is itself sealed, so a when over State must cover both SIM slots or match
         * Connected as a whole.
         */
        sealed class Connected : State() {
            object PrimarySim : Connected()
            object SecondarySim : Connected()
        }

        object Unknown : State()

        /**
         * No else branch is needed because State is sealed and every subclass is listed, so adding
         * a subclass breaks compilation until it gets a label here.
         */
        override fun toString(): String {
            return when (this) {
                is Disconnected -> "Cell[DISCONNEDTED]"
                is Connected.PrimarySim -> "Cell[CONNECTED_PRIMARY]"
                is Connected.SecondarySim -> "Cell[CONNECTED_SECONDARY]"
                is Unknown -> "Cell[UNKNOWN]"
            }
        }
    }

    sealed class SimState {
        data class Unavailable(val error: Throwable) : SimState()

        /**
         * Available means the slot could be read; Active's signal may still be null.
         */
        sealed class Available : SimState() {
            object Absent : Available()
            object Locked : Available()
            data class Active(val signal: CellSignalStrength?) : Available()
        }
    }

    /**
     * Extending Exception lets each case be passed as the Throwable in SimState.Unavailable.
     */
    sealed class Error : Exception() {
        object MissingPhoneStatePermission : Error() {
            override val message: String? = "Phone state permission is required"
        }

        object MissingLocationPermission : Error() {
            override val message: String? =
                "Location permission is required to obtain info about surrounding cells"
        }

        data class SimSlotUnsupported(val index: Int) : Error() {
            override val message: String? = "Sim slot $index unavailable on the device"
        }

        object NotSupported : Error() {
            override val message: String? = "Data unavailable because of insufficient Android API"
        }
    }


    interface Service {
        val stateSimPrimary: Flowable<SimState>
        val stateSimSecondary: Flowable<SimState>

        val signalSimPrimary: Flowable<CellSignalState>
        val signalSimSecondary: Flowable<CellSignalState>

        val neighboringCellsSimPrimary: Flowable<List<CellNeighbor>>
        val neighboringCellsSimSecondary: Flowable<List<CellNeighbor>>
    }
}
