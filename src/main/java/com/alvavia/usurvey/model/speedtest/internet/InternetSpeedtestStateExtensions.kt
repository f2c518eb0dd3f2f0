/*
 * Reads the chosen internet test server, and whether it was picked by hand, from a speedtest
 * state; both give null until server evaluation holds data.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.Server
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager

val InternetSpeedtestState.mainTestServer: Server?
	get() {
		val combinedTestParams = serverEvaluation.nullableData ?: return null
		// Auto states that are still processing or that failed have no server yet, so they give
		// null just as a missing state does.
		return when (val state = combinedTestParams.internetServerState) {
			is ServerManager.TestServerState.ISP -> state.server
			is ServerManager.TestServerState.Manual -> state.server
			is ServerManager.TestServerState.Auto.Ready -> state.mainServer
			is ServerManager.TestServerState.Auto.Processing -> null
			is ServerManager.TestServerState.Auto.Error -> null
			null -> null
		}
	}

val InternetSpeedtestState.serverPickedManually: Boolean?
	get() {
		val combinedTestParams = serverEvaluation.nullableData ?: return null
		// Only a manual state counts as picked by hand; ISP and every auto state, finished or not,
		// give false.
		return when (combinedTestParams.internetServerState) {
			is ServerManager.TestServerState.ISP -> false
			is ServerManager.TestServerState.Manual -> true
			is ServerManager.TestServerState.Auto.Ready -> false
			is ServerManager.TestServerState.Auto.Processing -> false
			is ServerManager.TestServerState.Auto.Error -> false
			// A missing server state gives null, meaning unknown, which differs from false.
			null -> null
		}
	}
