/*
 * Kodein type reference that captures SpeedtestServerClient as a generic type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.network.server.SpeedtestServerClient
import org.kodein.di.TypeReference

internal class SpeedtestServerClientType : TypeReference<SpeedtestServerClient>()
