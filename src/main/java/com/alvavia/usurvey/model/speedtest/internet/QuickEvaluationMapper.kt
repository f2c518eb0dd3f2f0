/*
 * Turns the servers that answered the quick evaluation into an auto-selection state: an error if
 * none answered, otherwise a ready state with one main server and its backups.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.Error.Initialization
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.AutoServerSelectionState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation
import io.reactivex.functions.Function

internal object QuickEvaluationMapper
	: Function<List<ServerEvaluation.Contacted>, TestServerState.Auto> {

	// List order decides the main server: contacts [A, B, C] give main A and backups [B, C], while
	// a one-item list gives an empty backup list.
	override fun apply(buffer: List<ServerEvaluation.Contacted>): TestServerState.Auto {
		return if (buffer.isEmpty()) {
			// no server could be contacted
			TestServerState.Auto.Error(AutoServerSelectionState.SERVER_EVALUATION, Initialization.NoServerAvailable())

		} else {
			// first contacted server is the main one, the rest are backups
			TestServerState.Auto.Ready.QuickEvaluation(
				AutoServerSelectionState.FINISHED,
				buffer.first().targetServer,
				buffer
					.mapIndexedNotNull { index, item ->
						if (index == 0) null else item.targetServer
					}
			)
		}
	}
}
