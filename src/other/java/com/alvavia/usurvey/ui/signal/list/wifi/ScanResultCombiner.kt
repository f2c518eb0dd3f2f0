/*
 * Combines the latest WiFi scan result with the latest filter emission into one Action. Found
 * networks are filtered with the presenter's current filterFunc.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork

import io.reactivex.functions.BiFunction

import org.telnebex.state.model.Action

internal class ScanResultCombiner(private val presenter: SurveyListWifiPresenter)
    : BiFunction<DataResult<List<WifiNetwork>>, String, Action> {
    /**
     * The String argument is not read. The filter is taken from presenter.filter when apply runs,
     * so each new filter emission re-filters the last scan.
     */
    override fun apply(result: DataResult<List<WifiNetwork>>, s: String): Action {
        return with(result) {
            // Data is checked first. A result that has both data and an error gives only
            // OnScanResultResult, and an empty list still counts as data.
            when {
                data != null -> data.filter(presenter.filter.filterFunc)
                        .let { SurveyListWifiPresenter.Actions.OnScanResultResult(it) }
                error != null -> SurveyListWifiPresenter.Actions.OnScanError(error)
                else -> EmptyScanResultAction()
            }
        }
    }
}
