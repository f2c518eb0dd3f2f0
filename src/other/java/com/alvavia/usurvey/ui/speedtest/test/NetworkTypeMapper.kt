/*
 * Rebuilds the network state from a saved result rather than a live connection, so both
 * availability flags are always true.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultMapping
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultPersistent
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.functions.Function

internal object NetworkTypeMapper :
    Function<DataResult<SpeedTestResultPersistent>, SpeedtestVM.NetworkState> {
    override fun apply(result: DataResult<SpeedTestResultPersistent>): SpeedtestVM.NetworkState {
        // The stored type ID is converted back to a connection type; a missing result or missing
        // ID falls back to UNKNOWN.
        val type = result.data?.connectionType
            ?.let { SpeedTestResultMapping.networkConnectionTypeFromId(it) }
            ?: NetworkConnection.Type.UNKNOWN

        // With no result data the SSID is null.
        return SpeedtestVM.NetworkState(
            available = true,
            internetAvailable = true,
            type = type,
            ssid = result.data?.ssid
        )
    }
}
