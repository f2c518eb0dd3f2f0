/*
 * Logs at verbose level, under the server-management tag, that quick server evaluation has
 * finished.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Action
import timber.log.Timber

internal object QuickEvaluationFinishedLogger : Action {
	override fun run() {
		// A Timber tag applies only to the next log call, so it must come right before it.
		Timber.tag("InternetSpeedtestServerMngmt")
		Timber.v(Logging.withTreadPrefix("quickEvaluation finished"))
	}
}
