/*
 * Builds the state of the BLE device list screen from three cached streams: the bluetooth on/off
 * state, the filtered scan results, and an empty-results timer that restarts whenever the
 * bluetooth state changes. listModel combines these with the filter's query changes into one of
 * three states: Empty, Progress or Results. The bluetooth-disabled case is checked first.
 * onViewModelCreated wires up view events. Filter queries go to the shared SearchFilter, which
 * both the scan stream and listModel observe, so a query change re-filters the results and
 * re-evaluates the screen state. Device clicks and bluetooth-enable clicks become router events.
 */
package com.alvavia.usurvey.ui.signal.list.ble

import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.signal.ble.scanner.BleScanner
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.ble.survey.IBleSurveyManager
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.BluetoothEnableDialog
import com.alvavia.usurvey.ui.arch.routing.StartBleNetworkDetailActivityEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BleListFragmentModelImpl(
    val surveyManager: IBleSurveyManager,
    val filter: SearchFilter<BleSurveyResult>,
    private val activityRouter: ActivityRouter
) : BleListFragmentModel() {

    private val bluetoothEnabledStream by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_WHILE_SUBSCRIBED
    ) {
        // Only STATE_ON counts as enabled, so every other receiver state makes the screen show the
        // bluetooth-disabled view.
        surveyManager.observeBluetoothReceiverState()
            .subscribeOn(Schedulers.io())
            .map { it.state == BleScanner.State.STATE_ON }
    }

    private val bleScanResultsStream by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_WHILE_SUBSCRIBED
    ) {
        // Each new scan result or filter change re-applies filterFunc to the latest data through
        // combineLatest. Null data becomes an empty list, which the timer stream then turns into a
        // progress view or an empty message.
        surveyManager.scanBluetoothLE(listOf(IBleSurveyManager.seenInFilter), BleSurveyResult.COMPARATOR)
            .subscribeOn(Schedulers.io())
            .let { bleResultsStream ->
                Observables
                    .combineLatest(bleResultsStream, filter.observeChanges())
                    .flatMap { (result, _) ->
                        result.error?.let {
                            // An error carried inside a result is re-emitted as a stream error,
                            // which ends the combined stream after Timber logs it.
                            Observable.error<List<BleSurveyResult>>(it)
                        } ?: Observable.just(result.data?.filter(filter.filterFunc) ?: emptyList())
                    }
                    .doOnError { Timber.e(it) }
            }
    }

    // Emits false on each bluetooth state change, then true once the timeout elapses
    private val emptyResultsErrorTimeoutStream by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_WHILE_SUBSCRIBED
    ) {
        // distinctUntilChanged stops repeated identical states from restarting the timer, and
        // switchMap drops any timer still pending. For example, when bluetooth turns on the stream
        // emits false at once and true 5 seconds later, unless the state flips again first.
        bluetoothEnabledStream.observeOn(scheduler)
            .distinctUntilChanged()
            .switchMap { Observable.timer(SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS, TimeUnit.SECONDS).map { true }.startWith(false) }
    }


    /**
     * Each handler subscribes through observe to its own filtered view of the view requests.
     */
    override fun onViewModelCreated() {
        handleSearchQueryChanges()
        handleDeviceClicks()
        handleBluetoothEnableClicks()
    }

    /**
     * combineLatest emits nothing until all four sources have emitted at least once. After that,
     * any change in one source rebuilds the model from the latest values of all four.
     */
    override fun listModel(context: Context): Observable<ListModel> = Observable.combineLatest(
        bluetoothEnabledStream,
        bleScanResultsStream,
        emptyResultsErrorTimeoutStream,
        filter.observeChanges(),
        Function4 { bluetoothEnabled: Boolean,
                    results: List<BleSurveyResult>,
                    emptyResultsTimedOut: Boolean,
                    searchQuery: String ->

            when {

                // The disabled state takes priority over results and the timer. It is the only
                // branch that sets enableControls to true.
                bluetoothEnabled.not() -> {
                    @Suppress("DEPRECATION")
                    ListModel.Empty(
                        icon = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            context.resources.getDrawable(R.drawable.img_ble, context.theme)
                        else
                            context.resources.getDrawable(R.drawable.img_ble))!!,
                        message = context.getString(R.string.fragment_ble_list_bluetooth_disabled_title),
                        sub_message = context.getString(R.string.fragment_ble_list_bluetooth_disabled_text),
                        enableControls = true
                    )
                }

                // An empty list shows progress until the timeout stream emits true. After that it
                // shows an empty message, which differs depending on whether a search query is
                // active.
                results.isEmpty() -> {
                    if (!emptyResultsTimedOut) {
                        ListModel.Progress()
                    } else {
                        if (searchQuery.isNotEmpty()) {
                            @Suppress("DEPRECATION")
                            ListModel.Empty(
                                icon = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    context.resources.getDrawable(R.drawable.img_ble, context.theme)
                                else
                                    context.resources.getDrawable(R.drawable.img_ble))!!,
                                message = context.getString(R.string.fragment_ble_list_empty_filter_enabled_message),
                                sub_message = "",
                                enableControls = false
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            ListModel.Empty(
                                icon = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    context.resources.getDrawable(R.drawable.img_ble, context.theme)
                                else
                                    context.resources.getDrawable(R.drawable.img_ble))!!,
                                message = context.getString(R.string.fragment_ble_list_empty_message),
                                sub_message = "",
                                enableControls = false
                            )
                        }
                    }
                }

                else -> ListModel.Results(results)
            }
        })

    /**
     * updateFilter runs synchronously inside the Completable, which then completes at once.
     * switchMapCompletable disposes the previous query's Completable when a new query arrives.
     */
    private fun handleSearchQueryChanges() = observe(
        observeViewRequests(scheduler)
            .ofType(Event.FilterQueryChanged::class.java)
            .switchMapCompletable { request -> Completable.create { request.query.let { query -> filter.updateFilter(query) }.let { _ -> it.onComplete() } } }
    )

    private fun handleDeviceClicks() = observe(
        observeViewRequests(scheduler)
            .ofType(Event.DeviceClicked::class.java)
            .switchMapCompletable {
                // With switchMapCompletable, a second click that arrives before the router
                // Completable finishes disposes the first one.
                activityRouter.postRouterEvent(StartBleNetworkDetailActivityEvent(it.bleDevice))
            }
    )

    private fun handleBluetoothEnableClicks() = observe(
        observeViewRequests(scheduler)
            .ofType(Event.BluetoothEnableClicked::class.java)
            .switchMapCompletable {
                activityRouter.postRouterEvent(BluetoothEnableDialog())
            }
    )

    companion object {
        // Used by the empty-results timer: an empty list keeps showing progress for this many
        // seconds after each bluetooth state change.
        val SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS = 5L
    }

}
