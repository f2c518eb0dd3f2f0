/*
 * Builds a NetworkStateUpdate from a stored speed test result instead of live state, with both
 * flags fixed to true.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import com.alvavia.usurvey.model.network.connection.NetworkConnectionType
import com.alvavia.usurvey.ui.speedtest.detail.SpeedTestDetailPresenter.Actions.NetworkStateUpdate
import io.reactivex.functions.Function

internal object NetworkStateUpdateMapper :
    Function<DataResult<SpeedTestResultPersistent>, NetworkStateUpdate> {
    override fun apply(it: DataResult<SpeedTestResultPersistent>): NetworkStateUpdate {
        // The type is WIFI when the stored SSID is present. Otherwise, including when the record
        // is missing (null data), it is MOBILE with a null SSID.
        return (NetworkStateUpdate(
            true,
            true,
            (if ((((it.data?.ssid != null)))) (NetworkConnectionType.WIFI) else ((NetworkConnectionType.MOBILE))),
            it.data?.ssid
        ))
    }
}
