/*
 * Chooses the one connection a stats bar summarises. A connected Wi-Fi takes priority over a
 * connected primary SIM, and when neither is connected the result is Optional(null). For Wi-Fi it
 * fills in signal, technology and rate text. For the SIM it fills in signal and a technology label
 * and leaves stats null.
 */
package com.alvavia.usurvey.ui.obsatix

import com.alvavia.usurvey.R

import cell.technologyLabelRes

import common.Optional

import formatting.RateFormatter

import functions.BiFunction

import signalmodel.StatsBar

import signaltext.signalText

import sim.SimManager

import uitext.UiText

import wifi.WifiConnectionState

import wireless.technologyText

object ConnectionStatsCombiner :
    BiFunction<WifiConnectionState, SimManager.ConnectionState, Optional<StatsBar.Connection?>> {

    override fun apply(
        wifiConnectionState: WifiConnectionState,
        primarySimConnectionState: SimManager.ConnectionState
    ): Optional<StatsBar.Connection?> {
        val connStats: StatsBar.Connection? = when {
            // Wi-Fi is checked first, so when both Wi-Fi and the SIM are connected, the SIM state
            // is ignored.
            wifiConnectionState is WifiConnectionState.Active.Connected -> {
                // A missing signal falls back to the not-available text, and a missing technology
                // leaves state null.
                StatsBar.Connection(
                    signal = wifiConnectionState.signal()?.let {
                        signalText(it, true)
                    } ?: UiText.Resource(R.string.value_not_available),
                    state = wifiConnectionState.technology()?.let {
                        UiText.Dynamic(
                            it.toString(),
                            { context -> technologyText(it, context) }
                        )
                    },
                    stats = UiText.Dynamic(
                        "${wifiConnectionState.rates()?.rx()?.value()}${wifiConnectionState.rates()?.tx()?.value()}",
                        {
                            // rx and tx are each null when rates() or that rate is missing, and
                            // RateFormatter receives them as they are.
                            RateFormatter.format(
                                wifiConnectionState.rates()?.rx(),
                                false,
                                wifiConnectionState.rates()?.tx()
                            )
                        }
                    )
                )
            }
            // This branch is reached only when Wi-Fi is not connected. Any SIM state other than
            // Connected falls through to the null branch.
            primarySimConnectionState is SimManager.ConnectionState.Inserted.Connected -> {
                StatsBar.Connection(
                    signal = primarySimConnectionState.signal()?.let {
                        signalText(it, true)
                    } ?: UiText.Resource(R.string.value_not_available),
                    state = primarySimConnectionState.technology()?.let {
                        UiText.Resource(
                            labelRes = technologyLabelRes(it)
                        )
                    },
                    stats = null
                )
            }
            else -> null
        }
        // A missing connection is wrapped rather than returned bare, so callers always get an
        // Optional.
        return Optional(connStats)
    }
}
