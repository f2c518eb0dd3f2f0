/*
 * Builds a new SpeedTestDirectoryClient from the SpeedTestNetworkClientParams given as the Kodein
 * factory argument.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.model.speedtest.network.SpeedTestNetworkClientParams
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestDirectoryClient

internal object SpeedTestDirectoryClientBinding : (BindingKodein, SpeedTestNetworkClientParams) -> SpeedTestDirectoryClient {
    /**
     * Takes the same params type as SpeedTestTestingClientBinding, so one params value can
     * configure both network clients.
     */
    override fun invoke(k: BindingKodein, params: SpeedTestNetworkClientParams): SpeedTestDirectoryClient {
        return SpeedTestDirectoryClient(
                params = params
        )
    }
}
