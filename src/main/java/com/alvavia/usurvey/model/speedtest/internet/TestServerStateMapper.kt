/*
 * Merges the latest auto-selection state with the user's server selection into the one state the
 * test uses.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerSelection
import io.reactivex.functions.Function

internal object TestServerStateMapper
	: Function<Pair<TestServerState.Auto, ServerSelection>, TestServerState> {
	override fun apply(pair: Pair<TestServerState.Auto, ServerSelection>): TestServerState {
		val (auto, selection) = pair
		// The auto result counts only when the selection is Auto; an ISP or manual choice replaces
		// it, so the auto result is dropped for that pair.
		return when (selection) {
			is ServerSelection.Auto -> auto
			is ServerSelection.ISP -> TestServerState.ISP(selection.server)
			is ServerSelection.Manual -> TestServerState.Manual(selection.server)
		}
	}
}
