/*
 * Presents a live, filterable list of Bluetooth LE scan results as a reactive state store.
 * Transformers turn view starts and UI events into Actions: receiver-state and combined
 * scan/filter streams begin when the view starts, query events update the shared search filter,
 * and device clicks post a routing event. reduceState folds each Action into an immutable
 * SurveyListBleUIModel.
 */
package com.alvavia.usurvey.ui.signal.list.ble

import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.bluetooth.scanner.BleScanner
import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import com.alvavia.usurvey.model.bluetooth.survey.IBleSurveyManager
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.StartBleNetworkDetailActivityEvent
import com.alvavia.usurvey.ui.base.legacy.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.toEmpty
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.kodein.di.generic.instance
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import timber.log.Timber

class SurveyListBlePresenter : BaseUSurveyPresenter<SurveyListBleUIModel>() {

    val surveyManager by GodKodeinHolder.activeKodein().instance<IBleSurveyManager>()

    /**
     * The same filter instance is written by updateSearchFilter and read by scanResultTransformer,
     * so a new query re-filters the current results.
     */
    private val filter by GodKodeinHolder.activeKodein().instance<SearchFilter<BleSurveyResult>>()
    private val activityRouter by GodKodeinHolder.activeKodein().instance<ActivityRouter>()

    /* Bluetooth Receiver State Transformer */
    private val bluetoothReceiverStateTransformer: StateStoreTransformer<Action, Action> = viewStartedTransformer<Action> { _, _ ->
        surveyManager.observeBluetoothReceiverState()
                .subscribeOn(Schedulers.io())
                .map(Actions::OnBluetoothReceiverStatusChanged)
    }

    /* DeviceClickTransformer */
    private val deviceClickTransformer: StateStoreTransformer<Action, Action> = transformer<BleDeviceClickedEvent> { inputStream ->
        inputStream.flatMapCompletable {
            // flatMapCompletable emits no Actions, so a click only routes and never changes the
            // state.
            activityRouter.postRouterEvent(StartBleNetworkDetailActivityEvent(it.bleDebice))
        }.toObservable()
    }

    /* Update Search Filter */
    private val updateSearchFilter: StateStoreTransformer<Action, Action> = transformer<FilterQueryChangedEvent> { inputStream ->
        inputStream.doOnNext { event ->
            filter.updateFilter(event.query)
        }.toEmpty()
    }

    /* Survey Scan Transformer */
    private val scanResultTransformer: StateStoreTransformer<Action, Action> = viewStartedTransformer<Action> { _, _ ->
        Observable.combineLatest(
                surveyManager.scanBluetoothLE(listOf(IBleSurveyManager.seenInFilter), BleSurveyResult.COMPARATOR).subscribeOn(Schedulers.io()),
                filter.observeChanges(),
                BiFunction<DataResult<List<BleSurveyResult>>, String, Action> { result, _ ->
                    result.data?.let {
                        // combineLatest waits until both sources have emitted once, then fires on
                        // either. The query string is ignored and filterFunc is applied each time,
                        // so a query change re-filters the last scan list without rescanning.
                        Actions.OnScanResultResult(it.filter(filter.filterFunc))
                    } ?: result.error?.let {
                        Actions.OnScanError(it)
                    } ?: object : Action {}
                }).onErrorResumeNext(Function { error: Throwable ->
                    Timber.e(error)
                    // After this single error Action the stream completes, so no further scan
                    // results arrive from this subscription.
                    Observable.just<Action>(Actions.OnScanError(error))
                })
    }

    /**
     * Null receiver fields mean no status has been reported yet, and the loading-clear checks in
     * reduceState depend on that.
     */
    override fun getInitialState() = SurveyListBleUIModel(
            loading = true,
            bluetoothAvailable = null,
            bluetoothReceiverState = null,
            scanResults = emptyList(),
            error = null
    )

    override fun getTransformers() = super.getTransformers() + arrayOf(
            bluetoothReceiverStateTransformer,
            scanResultTransformer,
            updateSearchFilter,
            deviceClickTransformer
    )

    override fun reduceState(previousState: SurveyListBleUIModel, action: Action): SurveyListBleUIModel {
        return when (action) {
            is Actions.OnScanResultResult -> {
                previousState.copy(
                        loading = when {
                            // Loading clears only when receiver status is already known. If
                            // results arrive first, loading stays true until
                            // OnBluetoothReceiverStatusChanged sees them.
                            previousState.bluetoothAvailable != null && action.scanResult != null -> false
                            else -> previousState.loading
                        },
                        scanResults = action.scanResult ?: previousState.scanResults,
                        error = null
                )
            }
            is Actions.OnBluetoothReceiverStatusChanged -> {
                previousState.copy(
                        loading = when {
                            // Covers status arriving after results. With three results, loading
                            // becomes false. With an empty list it stays as it was.
                            previousState.scanResults.size > 0 -> false
                            else -> previousState.loading
                        },
                        bluetoothAvailable = action.status.available,
                        bluetoothReceiverState = action.status.state
                )
            }
            is Actions.OnScanError -> {
                // An error ends loading but keeps the earlier scanResults. The next
                // OnScanResultResult resets error to null.
                previousState.copy(
                        loading = false,
                        error = action.error
                )
            }
            else -> previousState
        }
    }


    /**
     * Private so only this presenter can create the Actions its reducer handles.
     */
    private class Actions {

        class OnScanResultResult(val scanResult: List<BleSurveyResult>?) : Action

        class OnBluetoothReceiverStatusChanged(val status: BleScanner.Status) : Action

        class OnScanError(val error: Throwable) : Action

    }

    //region Factory
    class Factory : PresenterFactory<SurveyListBlePresenter>() {
        /**
         * Each instance resolves its dependencies lazily through the Kodein delegates when they
         * are first used.
         */
        override fun newInstance() = SurveyListBlePresenter()
    }
    //endregion

}
