/*
 * Builds a signal-and-band model only for the Cellular connection type, from signal and band
 * values supplied separately. Every other type yields Optional(null).
 */
package com.alvavia.usurvey.ui.obsatix

import com.alvavia.usurvey.ui.obsatix.ObsaTixTabSignalVM.CntType

import common.Optional

import functions.TriFunction

import signal.BandInfo
import signal.SignalInfo

import signalmodel.SignalBandModel

object CntModelCombiner :
    TriFunction<CntType, Optional<out SignalInfo>, Optional<out BandInfo>, Optional<SignalBandModel?>> {

    override fun apply(
        cntType: CntType,
        detail: Optional<out SignalInfo>,
        band: Optional<out BandInfo>
    ): Optional<SignalBandModel?> {
        // Both Optionals are unwrapped first, but only the Cellular branch uses the values.
        val detailValue = detail.component1()
        val bandValue = band.component1()

        // Idle, Wifi and Other each give Optional(null), so downstream code gets an explicit empty
        // result.
        return when (cntType) {
            is CntType.Idle -> Optional(null)
            is CntType.Active.Wifi -> Optional(null)
            is CntType.Active.Other -> Optional(null)
            is CntType.Active.Cellular -> {
                Optional(
                    SignalBandModel(
                        signalInfo = detailValue,
                        band = bandValue
                    )
                )
            }
        }
    }
}
