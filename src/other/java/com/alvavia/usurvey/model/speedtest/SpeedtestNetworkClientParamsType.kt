/*
 * Kodein type reference that captures SpeedtestNetworkClient.Params as a generic type token for
 * dependency bindings.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.network.SpeedtestNetworkClient
import org.kodein.di.TypeReference

internal class SpeedtestNetworkClientParamsType : TypeReference<SpeedtestNetworkClient.Params>()
