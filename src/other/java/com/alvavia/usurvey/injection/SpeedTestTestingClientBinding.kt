/*
 * Builds a new SpeedTestTestingClient from the SpeedTestNetworkClientParams given as the Kodein
 * factory argument.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.model.speedtest.network.SpeedTestNetworkClientParams
import com.alvavia.usurvey.model.speedtest.network.testing.SpeedTestTestingClient

internal object SpeedTestTestingClientBinding : (BindingKodein, SpeedTestNetworkClientParams) -> SpeedTestTestingClient {
    /**
     * Shares its params type with SpeedTestDirectoryClientBinding, so both network clients can be
     * built from one params value.
     */
    override fun invoke(k: BindingKodein, params: SpeedTestNetworkClientParams): SpeedTestTestingClient {
        return SpeedTestTestingClient(
                params = params
        )
    }
}
