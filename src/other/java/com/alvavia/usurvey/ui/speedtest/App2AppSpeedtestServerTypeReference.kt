/*
 * Subclassing TypeReference captures App2AppSpeedtestServer as a runtime Kodein type token for
 * lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import org.kodein.type.TypeReference

class App2AppSpeedtestServerTypeReference : TypeReference<App2AppSpeedtestServer>()
