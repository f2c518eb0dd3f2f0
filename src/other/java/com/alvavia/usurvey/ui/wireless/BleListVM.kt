/*
 * Drives a Bluetooth LE device list screen: a repeating scan feeds a shared list, which a user
 * search query narrows and which is mapped into adapter rows exposed as LiveData. A separate
 * stream watches the Bluetooth receiver state and, after a fixed delay, allows an empty screen
 * instead of a loading one. Screen state combines the full list, the filtered list and that delay
 * flag. Row clicks look up the matching scan result in the latest full list and post a route event
 * to open its detail screen.
 */
package com.alvavia.usurvey.ui.wireless

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveDataReactiveStreams
import com.alvavia.common.ui.util.UserSearchFilter
import com.alvavia.usurvey.model.signal.ble.scanner.BleScanner
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.ble.survey.IBleSurveyManager
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.ble.list.BleList
import com.alvavia.usurvey.ui.app.wireless.ble.list.BleSignalAdapter
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.StartBleNetworkDetailActivityEvent
import com.alvavia.usurvey.ui.extensions.viewmodel.iconResId
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.content.ScreenContent
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.nullIfBlank
import com.alvavia.usurvey.utility.toSpannableString
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Each stream below uses replay(1).refCount(), so all subscribers share one upstream subscription
 * and late subscribers get the latest value at once; upstream is dropped when the last subscriber
 * leaves.
 */
internal class BleListVM(
        surveyManager: IBleSurveyManager,
        private val searchQueryFilter: UserSearchFilter<BleSurveyResult>,
        private val activityRouter: ActivityRouter
) : BleList.VM() {

    /**
     * A null data list becomes an empty list, and an error is logged and replaced by an empty
     * list, which ends the stream. repeatWhen then resubscribes 2000 ms after each completion, so
     * the scan restarts after both errors and normal completion.
     */
    private val allResults = surveyManager.scanBluetoothLE(
            scanFilters = listOf(IBleSurveyManager.seenInFilter),
            comparator = BleSurveyResult.COMPARATOR
    )
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it.data ?: emptyList() }
            .doOnError { Timber.e(it) }
            .onErrorReturn { emptyList() }
            .repeatWhen { it.delay(2000, TimeUnit.MILLISECONDS) }
            .replay(1)
            .refCount()

    /**
     * Reruns the filter whenever either the scan list or the query changes; the query value itself
     * is ignored, and filterFunc is read at map time.
     */
    private val filteredResults = Flowables
            .combineLatest(allResults, searchQueryFilter.observeChanges().toFlowable(BackpressureStrategy.LATEST))
            .map { it.first.filter(searchQueryFilter.filterFunc) }
            .replay(1)
            .refCount()

    /**
     * Restarts on each change of the receiver's on/off flag, whichever way it goes. For example,
     * switching on at 0 s emits false, then true at 5 s; switching off at 7 s emits false again,
     * then true at 12 s.
     */
    private val showEmptyViewTimeoutPassed = surveyManager.observeBluetoothReceiverState()
            .subscribeOn(Schedulers.io())
            .map { it.state == BleScanner.State.STATE_ON }
            .observeOn(scheduler)
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                Flowable.timer(SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS, TimeUnit.SECONDS)
                        .map { true }
                        .startWith(false)
            }
            .replay(1)
            .refCount()

    /**
     * Row ids use result.id.toString(), the same form handleResultClicked compares against
     * request.id.
     */
    private val _results = filteredResults
            .map { fetchedResults ->
                fetchedResults.map { result ->
                    BleSignalAdapter.Item.Result(
                            id = result.id.toString(),
                            icon = Image.Res(result.deviceType.iconResId).tinted(AppTheme.Color.ICON_SECONDARY),
                            name = Text.Hidden,
                            details = Text.Factory(result.name) { cx ->
                                SpannableStringBuilder().apply {
                                    // A blank or null name shows the unknown-name string in the
                                    // secondary text color; any other name is shown in the primary
                                    // color.
                                    append(result.name.nullIfBlank()
                                            ?.run {
                                                toSpannableString()
                                                        .foregroundColor(AppTheme.Color.TEXT_PRIMARY.asCommon().toColorInt(cx))
                                            }
                                            ?: cx.getString(R.string.discovery_result_uknown_name)
                                                    .toSpannableString()
                                                    .foregroundColor(AppTheme.Color.TEXT_SECONDARY.asCommon().toColorInt(cx)))
                                }
                            },
                            vendor = result.vendor?.name
                                    ?.let { Text.String(it.toUpperCase(Locale.US)) }
                                    ?: Text.Resource(R.string.vendor_unknown),
                            currentSignalStrength = result.signalStrength,
                            bestSignalStrength = result.bestRssi
                    )
                }
            }
            .replay(1)
            .refCount()

    private val _contentState = Flowable
            .combineLatest(
                    allResults,
                    filteredResults,
                    showEmptyViewTimeoutPassed,
                    { allResults, filteredResults, emptyViewTimeoutPassed ->
                        when {
                            // Branch order matters: Loading wins until the delay flag is true.
                            // Once it is, three scanned devices with none matching the query give
                            // the filter-specific empty message, while no scanned devices give the
                            // general one.
                            filteredResults.isEmpty() && !emptyViewTimeoutPassed -> ScreenContent.State.Loading(
                                    Text.Resource(R.string.fragment_ble_list_searching)
                            )
                            filteredResults.isEmpty() && allResults.isNotEmpty() -> ScreenContent.State.Empty(
                                    icon = emptyIcon,
                                    message = Text.Resource(R.string.fragment_ble_list_empty_filter_enabled_message),
                                    description = Text.Hidden
                            )
                            filteredResults.isEmpty() -> ScreenContent.State.Empty(
                                    icon = emptyIcon,
                                    message = Text.Resource(R.string.fragment_ble_list_empty_message),
                                    description = Text.Hidden
                            )
                            else -> ScreenContent.State.Loaded
                        }
                    }
            )
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * A getter, so each use builds a new Image.Res.
     */
    private val emptyIcon get() = Image.Res(R.drawable.img_devices_ble)

    /**
     * LiveData subscribes to the shared stream only while it has active observers.
     */
    override val contentState = LiveDataReactiveStreams.fromPublisher(_contentState)

    override val results = LiveDataReactiveStreams.fromPublisher(_results)

    /**
     * Click handling is wired once, when the view model is created.
     */
    override fun onViewModelCreated() {
        handleResultClicked()
    }

    /**
     * firstOrError on allResults takes the replayed latest list rather than waiting for a new
     * scan. An id with no match completes without routing. switchMapCompletable drops a
     * still-pending lookup when another click arrives.
     */
    private fun handleResultClicked() {
        // results actions
        observeViewRequests(scheduler)
                .ofType(BleList.Request.ResultClicked::class.java)
                .switchMapCompletable { request ->
                    allResults
                            .firstOrError()
                            .flatMapCompletable { fetchedResults ->
                                fetchedResults.firstOrNull { it.id.toString() == request.id }
                                        ?.let { result ->
                                            activityRouter.postRouterEvent(StartBleNetworkDetailActivityEvent(result))
                                        }
                                        ?: Completable.complete()
                            }
                }
                .subscribeUntilOnCleared()
    }

    companion object {
        /**
         * Delay in seconds before the empty state may replace the loading state after a receiver
         * state change.
         */
        private const val SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS = 5L
    }
}
