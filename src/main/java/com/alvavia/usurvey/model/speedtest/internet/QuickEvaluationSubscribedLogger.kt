/*
 * Logs at verbose level, under the server-management tag, when the quick evaluation stream is
 * subscribed; the disposable is ignored.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.logging.Logging
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object QuickEvaluationSubscribedLogger : Consumer<Disposable> {
	override fun accept(disposable: Disposable) {
		Timber.tag("InternetSpeedtestServerMngmt")
		Timber.v(Logging.withTreadPrefix("quickEvaluation subscribed"))
	}
}
