/*
 * Merges the SIM connection state into an access point model. While the SIM is connected, the
 * channel icon, channel text and band text come from the cellular connection.
 */
package com.alvavia.usurvey.ui.obsatix

import com.alvavia.usurvey.R

import functions.BiFunction

import icons.AppIcons
import icons.cellularIcon

import signalmodel.ApModel

import signaltext.signalText

import sim.SimManager

import uitext.UiText

/** Shows the cellular connection on the access point model while the SIM is connected. */
object ApModelSimCombiner : BiFunction<ApModel, SimManager.ConnectionState, ApModel> {

    override fun apply(apModel: ApModel, simState: SimManager.ConnectionState): ApModel = when (simState) {
        is SimManager.ConnectionState.Inserted.Connected -> {
            // The copy keeps every other field of the incoming model. If signal() returns null,
            // bandText becomes null, which clears any band text the model had.
            apModel.copy(
                channelIndicator = AppIcons.cellularIcon(),
                channelText = UiText.Resource(R.string.active_network_connection_type_cellular),
                bandText = simState.signal()?.let {
                    signalText(it, true)
                }
            )
        }
        is SimManager.ConnectionState.Absent,
        is SimManager.ConnectionState.Inserted.Disconnected,
        is SimManager.ConnectionState.Inserted.Connecting -> {
            // Absent, Disconnected and Connecting all return the incoming model unchanged.
            apModel
        }
    }
}
