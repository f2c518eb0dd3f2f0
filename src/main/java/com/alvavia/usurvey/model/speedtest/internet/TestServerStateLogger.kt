/*
 * Logs each new test server state at verbose level under the server-management tag, naming only
 * its runtime class.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object TestServerStateLogger : Consumer<TestServerState> {
	override fun accept(state: TestServerState) {
		Timber.tag("InternetSpeedtestServerMngmt")
		// The simple name drops outer classes, so a quick-evaluation ready state logs as
		// QuickEvaluation and not as its full nested path.
		Timber.v(Logging.withTreadPrefix("NEW Test Server State ${state.javaClass.simpleName}"))
	}
}
