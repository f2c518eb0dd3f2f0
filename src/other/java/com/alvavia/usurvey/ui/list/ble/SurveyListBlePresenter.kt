/*
 * Runs a Bluetooth LE survey list screen as a state store: transformers turn view events into
 * actions, and reduceState folds those actions into a SurveyListBleUIModel. On each ViewStarted,
 * one stream follows the Bluetooth receiver status and another scans for survey results, and both
 * end when the view stops. Search queries only update the shared filter. The scan stream observes
 * that filter and re-filters its latest results, so the query reaches the state through the filter
 * rather than through an action.
 */
package com.alvavia.usurvey.ui.list.ble

import com.github.salomonbrys.kodein.instance
import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.bluetooth.scanner.BleReceiverStatus
import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import com.alvavia.usurvey.model.bluetooth.survey.IBleSurveyManager
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.toEmpty
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted
import timber.log.Timber

class SurveyListBlePresenter : BaseUSurveyPresenter<SurveyListBleUIModel>() {

    val surveyManager: IBleSurveyManager by instance()
    internal val filter: SearchFilter<BleSurveyResult> by instance()

    /**
     * switchMap drops the previous status subscription when ViewStarted arrives again, so each
     * start has one active receiver stream.
     */
    private val bluetoothReceiverStateTransformer = StateStoreTransformer<Action, Action> { actionStream, stateStore ->
        actionStream.ofType(ViewStarted::class.java)
                .switchMap { event ->
                    surveyManager.observeBluetoothReceiverState()
                            .subscribeOn(Schedulers.io())
                            .map { Actions.OnBluetoothReceiverStatusChanged(it) }
                            .cast(Action::class.java)
                            .takeUntilViewStopped(actionStream)
                }
    }

    // Only pushes the query into the search filter; emits no actions.
    private val updateSearchFilter = StateStoreTransformer<Action, Action> { actionStream, stateStore ->
        actionStream
                .ofType(FilterQueryChangedEvent::class.java)
                .doOnNext { event -> filter.updateFilter(event.query) }
                .toEmpty()
    }

    /**
     * Each ViewStarted starts a new scan and drops the previous one.
     */
    private val scanResultTransformer = StateStoreTransformer<Action, Action> { actionStream, stateStore ->
        actionStream.ofType(ViewStarted::class.java)
                .switchMap { event ->
                    val scanResultStream = surveyManager.scanBluetoothLE(listOf(IBleSurveyManager.seenInFilter), BleSurveyResult.COMPARATOR)
                            .subscribeOn(Schedulers.io())

                    // Re-filter the latest scan results whenever the search query changes.
                    Observable.combineLatest(scanResultStream, filter.observeChanges(), BiFunction<DataResult<List<BleSurveyResult>>, String, Action> { scanResult, _ ->
                        when {
                            // combineLatest emits nothing until both the scan and the filter have
                            // emitted once; after that, each new query re-applies filterFunc to
                            // the most recent scan list.
                            scanResult.data != null -> Actions.OnScanResultResult(scanResult.data.filter(filter.filterFunc))
                            // A result with neither data nor error becomes a bare Action, which
                            // reduceState returns unchanged.
                            scanResult.error != null -> Actions.OnScanError(scanResult.error)
                            else -> object : Action {}
                        }
                    }).onErrorResumeNext { throwable: Throwable ->
                        Timber.e(throwable)
                        // An error from either source ends the combined stream with one
                        // OnScanError, so the scan stops until the next ViewStarted.
                        Observable.just(Actions.OnScanError(throwable))
                    }
                            .cast(Action::class.java)
                            .takeUntilViewStopped(actionStream)
                }
    }

    /**
     * The screen starts loading, with Bluetooth availability unknown and no results or error.
     */
    override val initialState: SurveyListBleUIModel
        get() = SurveyListBleUIModel(true, null, null, emptyList(), null)

    override val transformers: Array<StateStoreTransformer<Action, Action>>
        get() = arrayOf(*super.transformers, bluetoothReceiverStateTransformer, scanResultTransformer, updateSearchFilter)

    override fun reduceState(previousState: SurveyListBleUIModel, action: Action): SurveyListBleUIModel = when (action) {
        is Actions.OnScanResultResult -> {
            // Loading clears only when availability is already known and the list is non-null, so
            // results that arrive before any receiver status keep loading on. A successful result
            // also clears a previous error.
            previousState.copy(
                    loading = if (previousState.bluetoothAvailable == null || action.scanResult == null) previousState.loading else false,
                    scanResults = action.scanResult ?: previousState.scanResults,
                    error = null
            )
        }
        is Actions.OnBluetoothReceiverStatusChanged -> {
            // A status update clears loading only if results are already shown; otherwise results
            // arriving later clear it.
            previousState.copy(
                    loading = if (previousState.scanResults.isNotEmpty()) false else previousState.loading,
                    bluetoothAvailable = action.status.available,
                    bluetoothState = action.status.bluetoothReceiverState
            )
        }
        is Actions.OnScanError -> {
            // The error clears loading and keeps the last scan results.
            previousState.copy(error = action.error, loading = false)
        }
        else -> previousState
    }

    private class Actions {
        class OnScanResultResult(val scanResult: List<BleSurveyResult>?) : Action
        class OnBluetoothReceiverStatusChanged(val status: BleReceiverStatus) : Action
        class OnScanError(val error: Throwable) : Action
    }

    class Factory : PresenterFactory<SurveyListBlePresenter>() {
        override fun newInstance(): SurveyListBlePresenter = SurveyListBlePresenter()
    }
}
