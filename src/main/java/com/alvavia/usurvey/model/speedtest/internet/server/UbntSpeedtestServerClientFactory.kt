/*
 * Builds a new UbntSpeedtestServerClientImpl for each Params, with no state of its own.
 */
package com.alvavia.usurvey.model.speedtest.internet.server

class UbntSpeedtestServerClientFactory : UbntSpeedtestServerClient.Factory {

    override fun new(params: UbntSpeedtestServerClient.Params): UbntSpeedtestServerClient
            = UbntSpeedtestServerClientImpl(params)

}
