/*
 * Turns one stored speedtest result, selected by the screen params' resultId, into the detail
 * screen's LiveData outputs and answers the screen's requests. A single replayed result stream
 * feeds the network header, the result item, the topology, the extra key-value rows, the feedback
 * state and the share button, so they all share one manager subscription. Where visibility depends
 * on more than the result, the stream is combined with UISP controller availability, the speedtest
 * settings and the per-result feedback operator. onViewModelCreated binds the ISP-report toggle,
 * sharing, feedback and the one-off contest notification. Params must be set before any stream is
 * subscribed, because requireParams throws without them.
 */
package com.alvavia.usurvey.ui.speedtest.result

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedback
import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedbackReport
import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings
import com.alvavia.usurvey.model.uisp.UispController
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResult as SpeedtestResultScreen
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel
import com.alvavia.usurvey.ui.speedtest.detail.SpeedtestResultStateOperator
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.list.KeyValue
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter
import com.alvavia.usurvey.ui.view.network.NetworkInfo
import com.alvavia.usurvey.ui.view.network.NetworkTopologyUIMixin
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView
import com.alvavia.usurvey.ui.view.note.InfoNoteView
import com.alvavia.usurvey.ui.view.speedtest.item.SpeedtestResultItem
import com.alvavia.usurvey.utility.ignoreErrors
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import timber.log.Timber

/**
 * The detail of one stored result: what the results list shows of it, plus the network it ran on,
 * its servers and latency, sharing through the directory's link, and the ISP-report setting.
 */
class SpeedtestResultVM(
    private val context: Context,
    private val speedtestResultManager: SpeedtestResult.Manager,
    private val viewRouter: ViewRouter,
    private val androidDeviceInfo: AndroidDeviceInfo,
    private val speedtestResultCloud: SpeedtestResult.Cloud,
    private val speedtestSettingsManager: SpeedtestSettings.Manager,
    private val uispController: UispController,
    private val speedtestContestManager: SpeedtestContest.Manager,
    private val di: DIAware,
    private val speedtestFeedbackOperator: SpeedtestFeedback.Operator
) : SpeedtestResultScreen.VM(), SpeedtestResultUIMixin, NetworkTopologyUIMixin {

    /**
     * Throws if any stream is subscribed before the screen params arrive. The streams below read
     * params lazily, through defer, fromCallable or a lazy delegate, so the view model can be
     * constructed without them.
     */
    private val requireParams: SpeedtestResultScreen.Params
        get() = params ?: throw IllegalStateException("params not available")

    /**
     * Emissions whose value is null are dropped and the rest are unwrapped, so nothing downstream
     * emits while the result is absent, and the screen keeps its last values. replay(1).refCount()
     * shares one manager subscription among all outputs and hands the latest result to any later
     * subscriber at once.
     */
    private val result: Flowable<SpeedtestResult> = Flowable.defer { speedtestResultManager.result(requireParams.resultId) }
        .filter { it.value != null }
        .map { it.value!! }
        .replay(1)
        .refCount()

    /**
     * The header always reports the network as available. It uses the result's stored connection
     * icon and a title built with the CONNECTED state, whatever the device's current connection
     * is.
     */
    override val networkInfo: LiveData<NetworkInfo.State> = result
        .map<NetworkInfo.State> {
            NetworkInfo.State.Available(
                icon = Image.Res(it.connection.iconRes),
                text = connectionTitle(it.connection, NetworkConnection.State.CONNECTED, it.wireless.ssid)
            )
        }
        .toLiveData()

    /**
     * Emits once, when the LiveData first becomes active, by reading the firstTimeLoad flag from
     * params at that moment.
     */
    override val completationHeaderVisible: LiveData<Boolean> = Flowable.fromCallable { requireParams.firstTimeLoad }.toLiveData()

    /**
     * The note is hidden for every result, through a single Gone model.
     */
    override val note: LiveData<InfoNoteView.Model> = Flowable.just<InfoNoteView.Model>(InfoNoteView.Model.Gone).toLiveData()

    override val info: LiveData<SpeedtestResultItem.Model> = result
        .map { it.asResultUiModel(context) }
        .toLiveData()

    /**
     * The topology is wrapped in NullableValue so that a result without topology still emits an
     * empty value rather than nothing.
     */
    override val topology: LiveData<NullableValue<NetworkTopologyView.Model>> = result
        .map { NullableValue(it.topology?.asTopologyViewModel(true, androidDeviceInfo)) }
        .toLiveData()

    /**
     * All rows come from the first measurement only, and each row is added only when its source is
     * present. For example, a result with no SSID, an endpoint, a latency of 12 and an empty DNS
     * list shows a server row and a "12 ms" latency row.
     */
    override val additionalInfo: LiveData<List<KeyValueSingleLineCompactAdapter.Item>> = result
        .map { result ->
            val measurement = result.measurements.firstOrNull()
            // The server value joins the endpoint's name and address and skips whichever is null.
            // A name with a null address gives just the name; both present gives "name, address".
            listOfNotNull<KeyValueSingleLineCompactAdapter.Item>(
                result.wireless.ssid?.let { item("ssid", Text.Resource(R.string.device_info_ssid), Text.String(it)) },
                measurement?.endpoint?.let { endpoint ->
                    item("server", Text.Resource(R.string.speedtest_result_server), Text.String(listOfNotNull(endpoint.name, endpoint.serverAddress).joinToString(", ")))
                },
                measurement?.latency?.let { item("latency", Text.Resource(R.string.signal_mapper_latency), Text.String("$it ms")) },
                result.dnsServers.takeIf { it.isNotEmpty() }?.let { item("dns", Text.Resource(R.string.device_info_dns_server), Text.String(it.joinToString(", "))) }
            )
        }
        .toLiveData()

    /** Shown only while the network's ISP takes reports (its UISP controller is reachable). */
    override val shareWithIsp: LiveData<BoolValueViewModel> = Flowables.combineLatest(
        uispController.available,
        speedtestSettingsManager.observe
    ) { available, settings ->
        BoolValueViewModel(
            title = Text.Resource(R.string.speedtest_result_isp_report),
            value = settings.uispReportingEnabled,
            visible = available,
            editable = true
        )
    }.toLiveData()

    /** This result's feedback state, shared with its feedback screen (one operator per result id). */
    private val resultStateOperator: SpeedtestResultStateOperator by lazy {
        // Kodein builds the operator with the result id as its argument. The delegate is lazy
        // because requireParams would throw if this ran at construction.
        di.direct.instance<Long, SpeedtestResultStateOperator>(arg = requireParams.resultId)
    }

    /**
     * Feedback goes to the controller that took the result, and with the result to the ISP while
     * its UISP controller answers and results may go there: only then is it offered, until given.
     */
    override val feedbackState: LiveData<SpeedtestResultScreen.FeedbackState> = Flowables.combineLatest(
        result.map { it.unifiControllerId != null },
        uispController.available,
        speedtestSettingsManager.observe,
        Flowable.defer { resultStateOperator.feedbackSubmitted }
    ) { controllerTook, ispAvailable, settings, submitted ->
        when {
            // Nothing is emitted until all four sources have emitted once. After that, submitted
            // takes precedence, so the state stays SUBMITTED even if the controller or the setting
            // changes later.
            submitted -> SpeedtestResultScreen.FeedbackState.SUBMITTED
            // Example: a result with no unifiControllerId and a reachable UISP controller gives
            // UNAVAILABLE while reporting is disabled. Enabling reporting in settings switches the
            // state to AVAILABLE.
            controllerTook || (ispAvailable && settings.uispReportingEnabled) -> SpeedtestResultScreen.FeedbackState.AVAILABLE
            else -> SpeedtestResultScreen.FeedbackState.UNAVAILABLE
        }
    }.toLiveData()

    /** Only a result the directory has stored (it has a cloud id) has a link to share. */
    override val shareButtonState: LiveData<WMButton.State> = result
        .map<WMButton.State> {
            // This is re-evaluated on every result emission, so the button becomes available as
            // soon as the stored result gains a cloud id.
            if (it.cloudId != null) WMButton.State.Available.Loaded(Text.Resource(R.string.speedtest_result_share), true)
            else WMButton.State.Unavailable
        }
        .toLiveData()

    /**
     * Wraps one key-value pair as a result row of the compact single-line list. The string id
     * identifies the row.
     */
    private fun item(id: String, key: Text, value: Text) =
        KeyValueSingleLineCompactAdapter.Item.Result(KeyValue.Item.new(id = id, key = key, value = value))

    /**
     * Each binding listens to its own request type, or to the lifecycle in the contest case, so
     * none of them consumes another's events.
     */
    override fun onViewModelCreated() {
        bindIspReportRequests()
        bindShareRequests()
        bindFeedbackRequests()
        // Both firstElement calls make the contest check run at most once per view model: on the
        // first resume, for the first Qualified.Idle record. The record is marked notified before
        // routing, so a failed mark means no route.
        bindContestNotification()
    }

    /**
     * Narrows the shared view-request stream to one request subtype, delivered on the view model's
     * scheduler.
     */
    private inline fun <reified T : SpeedtestResultScreen.Request> observeViewRequest(): Observable<T> =
        viewRequests(scheduler).ofType(T::class.java)

    /**
     * Each toggle only writes the new flag into the settings. shareWithIsp and feedbackState both
     * observe the settings, so they update from this write and not from the request itself.
     */
    private fun bindIspReportRequests() = subscribeCompletableUntilCleared(
        observeViewRequest<SpeedtestResultScreen.Request.IspReportEnabledChanged>()
            .flatMapCompletable { request -> speedtestSettingsManager.update { it.copy(uispReportingEnabled = request.enabled) } }
    )

    /** Satisfied: feedback without an issue goes at once; not satisfied: the feedback screen asks for one. */
    private fun bindFeedbackRequests() = subscribeCompletableUntilCleared(
        observeViewRequest<SpeedtestResultScreen.Request.Feedback>()
            .flatMapCompletable { request ->
                val resultId = requireParams.resultId
                when (request) {
                    // The submit and the submitted mark are merged, so they run concurrently. A
                    // failed submit is logged and passed through ignoreErrors, so the result is
                    // still marked submitted and the request subscription carries on.
                    SpeedtestResultScreen.Request.Feedback.Satisfied -> Completable.mergeArray(
                        speedtestFeedbackOperator.submit(SpeedtestFeedbackReport(resultId, SpeedtestFeedbackReport.Body(issue = null, comment = null)))
                            .doOnError { Timber.e(it, "Submitting feedback failed") }
                            .ignoreErrors(),
                        resultStateOperator.setFeedbackSubmitted()
                    )
                    // No report is sent on this branch. The router opens the feedback screen for
                    // this result id, which collects the issue.
                    SpeedtestResultScreen.Request.Feedback.Unsatisfied ->
                        viewRouter.postRouterEvent(ViewRouting.Event.Speedtest.Result.Feedback(resultId))
                }
            }
    )

    /**
     * Each share request reads the current result once, asks the cloud for a share link to its
     * cloud id and posts a system text-share event carrying that link. A result without a cloud id
     * completes without doing anything.
     */
    private fun bindShareRequests() = subscribeCompletableUntilCleared(
        observeViewRequest<SpeedtestResultScreen.Request.ShareResult>()
            .flatMapCompletable {
                // firstOrError uses the replayed result, or waits for the first one if none has
                // arrived yet. Failures from the link call or from routing are logged and ignored,
                // so one failed share leaves later share requests working.
                result.firstOrError().flatMapCompletable { result ->
                    val cloudId = result.cloudId ?: return@flatMapCompletable Completable.complete()
                    speedtestResultCloud.genShareLink(cloudId)
                        .flatMapCompletable { link -> viewRouter.postRouterEvent(ViewRouting.Event.System.TextShare(Text.String(link))) }
                }
                    .doOnError { Timber.e(it, "Sharing result failed") }
                    .ignoreErrors()
            }
    )

    /**
     * A result that qualified for the contest opens the contest screen once: the first time its
     * detail is on screen while the record is still idle; the record is then marked notified.
     */
    private fun bindContestNotification() = subscribeCompletableUntilCleared(
        lifecycleState()
            .filter { it == Lifecycle.State.RESUMED }
            .firstElement()
            .flatMapPublisher { speedtestContestManager.observeRecord(requireParams.resultId) }
            .filter { it.state is SpeedtestContest.Record.State.Qualified.Idle }
            .firstElement()
            .flatMapCompletable { record ->
                speedtestContestManager.markRecordNotified(record.resultId)
                    .andThen(viewRouter.postRouterEvent(ViewRouting.Event.Speedtest.Result.Contest(record.resultId)))
            }
    )
}
