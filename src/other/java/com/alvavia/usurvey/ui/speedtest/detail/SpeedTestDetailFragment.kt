/*
 * Shows one speed test on a single screen: a live gauge and chart for the running phase, the final
 * download and upload values each with its own chart, and the server, ping, timestamp and
 * connection header. onCreate builds the presenter params from saved state or arguments before the
 * base class starts, because the presenter factory resolves them lazily. Button clicks are turned
 * into events and dispatched to the presenter from onViewCreated. Each new view model is drawn in
 * onViewModelChanged, and share results come back through onUIAction. Chart styling is set once
 * per view, and every model update refreshes or clears the three charts.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tintWithResource
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.model.network.connection.NetworkConnectionType.MOBILE
import com.alvavia.usurvey.model.network.connection.NetworkConnectionType.WIFI
import com.alvavia.usurvey.model.speedtest.SpeedTestRunningState.FINISHED
import com.alvavia.usurvey.model.speedtest.SpeedTestRunningState.IDLE
import com.alvavia.usurvey.model.speedtest.SpeedTestType
import com.alvavia.usurvey.model.speedtest.SpeedTestType.DOWNLOAD
import com.alvavia.usurvey.model.speedtest.SpeedTestType.UPLOAD
import com.alvavia.usurvey.ui.base.fragment.BaseUSurveyFragment
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorResourceID
import com.alvavia.usurvey.ui.extensions.viewmodel.getDownloadChartColorResourceID
import com.alvavia.usurvey.ui.extensions.viewmodel.getGaugeNeedleColorResourceID
import com.alvavia.usurvey.ui.extensions.viewmodel.getGaugeTickColorResourceID
import com.alvavia.usurvey.ui.extensions.viewmodel.getGaugeTickUnusedColorResourceID
import com.alvavia.usurvey.ui.extensions.viewmodel.getTextResourceID
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.analytics.Analytics.SERVICE
import com.alvavia.usurvey.utility.format
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.shareImage
import com.alvavia.usurvey.utility.ScreenshotUtils

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.fragment_speed_test_action.view.*

import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.model.Action

/**
 * The UI model type and presenter type given here must match what presenterFactory builds and what
 * onViewModelChanged and onUIAction expect.
 */
class SpeedTestDetailFragment : BaseUSurveyFragment<SpeedTestDetailUIModel, SpeedTestDetailPresenter>() {

    companion object {

        /**
         * One key serves two purposes: it is the argument written by newInstance, and it is the
         * value stored in saved state by onSaveInstanceState.
         */
        private const val ARG_RESULT_ID = "resultID"
        /**
         * A Bundle cannot hold a null Long, so -1 stands for "no result" in both places. A real ID
         * of -1 would therefore be read back as null.
         */
        private const val ARG_RESULT_ID_NO_VALUE = -1L

        private const val CHART_LINE_WIDTH_DP = 2f

        private const val GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS = 200L

        /**
         * A null ID adds nothing to the bundle. onCreate then gets the -1 default and turns it
         * into Params(null).
         */
        fun newInstance(speedTestResultID: Long?): SpeedTestDetailFragment = SpeedTestDetailFragment().apply {
            arguments = Bundle().also { b ->
                speedTestResultID?.let { b.putLong(ARG_RESULT_ID, it) }
            }
        }

    }

    /**
     * This is lateinit and is assigned at the top of onCreate. Any read before that throws.
     */
    private lateinit var params: SpeedTestDetailPresenter.Params

    override val layoutResourceId = R.layout.fragment_speed_test_action
    override val presenterClass: Class<SpeedTestDetailPresenter> = SpeedTestDetailPresenter::class.java
    /**
     * The Kodein delegate reads params through `with { params }` only when the factory is first
     * resolved. That is why params must already be set by then.
     */
    override val presenterFactory by with { params }.instance<PresenterFactory<SpeedTestDetailPresenter>>()

    /**
     * The toolbar is looked up from the current view on each access and is not cached.
     */
    override val toolbar get() = view.findViewById<Toolbar>(R.id.vToolbar)

    /**
     * These fields are filled from app() when the fragment object is constructed, not per view.
     */
    private val noSpeedValueText: String = app().getString(R.string.speedtest_action_no_data)

    private val mbpsUnitText: String = app().getString(R.string.unit_mbps)

    private val downloadColor = ContextCompat.getColor(app(), R.color.speedtest_download_color)
    private val uploadColor = ContextCompat.getColor(app(), R.color.speedtest_upload_color)
    /**
     * The date pattern is formatted with the default locale, so month abbreviations follow the
     * device language.
     */
    private val timestampFormat = SimpleDateFormat("MMM d, HH:mm")
    /**
     * This format string takes three values in this order: city, country, provider (see
     * onViewModelChanged).
     */
    private val serverInfoFormat = app().getString(R.string.speedtest_action_server_location_format)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority. When a bundle exists, its let always produces a Params, and
        // a stored -1 becomes Params(null), so arguments are read only on first creation.
        // checkNotNull throws IllegalStateException if the fragment has no arguments at all.
        params = savedInstanceState?.let { b ->
            b.getLong(ARG_RESULT_ID, ARG_RESULT_ID_NO_VALUE).takeIf { it != ARG_RESULT_ID_NO_VALUE }.let { SpeedTestDetailPresenter.Params(it) }
        } ?: SpeedTestDetailPresenter.Params(checkNotNull(arguments).getLong(ARG_RESULT_ID, ARG_RESULT_ID_NO_VALUE)
                .takeIf { it != ARG_RESULT_ID_NO_VALUE }
        )
        // params is already assigned at this point, so the base class can create the presenter
        // from the factory during its own onCreate.
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // The visit is logged only on first creation, not after recreation. blockingAwait
            // holds the calling thread until the log call completes or throws.
            SERVICE.logSpeedTestVisible().blockingAwait()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the presenter's current result ID rather than the original argument. Null is
        // saved as -1, and onCreate reads it back as null.
        outState.putLong(ARG_RESULT_ID, presenter.resultID ?: ARG_RESULT_ID_NO_VALUE)
    }

    /**
     * The default title is hidden so that the custom vToolbarTitle can show the network name and
     * icon instead.
     */
    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)

        with(actionBar) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        view.vToolbarTitle.run {
            // The title starts empty and is only filled once onViewModelChanged receives a model.
            text = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            // The ping and server icons are tinted with DST_IN, which keeps the tint colour only
            // where the drawable is opaque.
            vSpeedTestPing.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getVectorDrawable(app(), R.drawable.ic_ping_12dp_black)
                            .tintWithResource(R.color.default_icon_secondary, PorterDuff.Mode.DST_IN),
                    null,
                    null,
                    null
            )

            vSpeedTestServerInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getVectorDrawable(app(), R.drawable.ic_global_16dp_black)
                            .tintWithResource(R.color.default_icon_secondary, PorterDuff.Mode.DST_IN),
                    null,
                    null,
                    null
            )
            // The server line stays hidden until a model sets serverInfoVisible.
            vSpeedTestServerInfo.setVisible(false)

            // All three charts get the same sparkline styling, once per view. Data is applied
            // later in onViewModelChanged.
            vSpeedTestHistoryChart.run {
                setupSpeedTestHistoryChart(this)
            }

            vSpeedTestDownloadHistoryChart.run {
                setupSpeedTestHistoryChart(this)
            }

            vSpeedTestUploadHistoryChart.run {
                setupSpeedTestHistoryChart(this)
            }

            // The final-value arrows use SRC_ATOP with the download and upload colours, matching
            // the colours used for the UnitSpannable values.
            vSpeedTestDownloadSpeedFinal.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getVectorDrawable(app(), R.drawable.ic_arrow_downward_black_24dp)
                            .tintWithResource(R.color.speedtest_download_color, PorterDuff.Mode.SRC_ATOP),
                    null,
                    null,
                    null
            )

            vSpeedTestUploadSpeedFinal.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getVectorDrawable(app(), R.drawable.ic_arrow_upward_black_24dp)
                            .tintWithResource(R.color.speedtest_upload_color, PorterDuff.Mode.SRC_ATOP),
                    null,
                    null,
                    null
            )

            // The error-layout button and the Test Again button both log the same analytics event
            // and emit a SpeedTestRestartClickedEvent. disposeWithView ties each subscription to
            // the view's lifetime.
            disposeWithView {
                vErrorLayoutActionButton.clicks()
                        .map { SERVICE.logSpeedTest_TestAgainClicked().blockingAwait(); SpeedTestRestartClickedEvent() }
                        .subscribe(dispatch())
            }

            disposeWithView {
                vSpeedTestActionTestAgain.clicks()
                        .map { SERVICE.logSpeedTest_TestAgainClicked().blockingAwait(); SpeedTestRestartClickedEvent() }
                        .subscribe(dispatch())
            }

            disposeWithView {
                // Each share click logs the event, then saves a screenshot of
                // vSpeedTestShareContainer. A null file maps to an empty Observable, so no event
                // is sent for that click. Both steps run on the thread that delivers the clicks.
                vSpeedTestActionResultsShare
                        .clicks()
                        .flatMap {
                            SERVICE.logSpeedTest_ShareClicked().blockingAwait()
                            ScreenshotUtils.saveViewToExternalCache(vSpeedTestShareContainer)?.let {
                                Observable.just(it)
                            } ?: Observable.empty()
                        }
                        .map { ShareResultsClickedEvent(it) }
                        .subscribe(dispatch())
            }
        }
    }

    /**
     * Turns a LineChart into a bare sparkline: no touch, zoom, legend, description, labels, axis
     * lines or grid. Zero viewport offsets let the line fill the whole view, and an empty no-data
     * text leaves a cleared chart blank.
     */
    private fun setupSpeedTestHistoryChart(chart: LineChart) = with(chart) {
        setPinchZoom(false)
        setTouchEnabled(false)

        legend.isEnabled = false

        description.isEnabled = false

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(false)

        axisLeft.setDrawLabels(false)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(false)

        axisRight.isEnabled = false
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawGridLines(false)
        axisRight.setDrawLabels(false)

        setViewPortOffsets(0f, 0f, 0f, 0f)
        setNoDataText("")
    }

    /**
     * The maxima are set before the data. The x range is the expected sample count, so a partial
     * history fills the width in proportion: 25 samples against 100 expected cover about the first
     * quarter. The fixed y maximum keeps the scale steady as samples arrive. Null or empty data
     * clears the chart instead.
     */
    private fun refreshSpeedTestHistoryChartWithData(chart: LineChart, testType: SpeedTestType, xAxisMaximum: Float, yAxisMaximumMbps: Float, data: List<Float>?) = with(chart) {
        axisLeft.axisMaximum = yAxisMaximumMbps
        xAxis.axisMaximum = xAxisMaximum

        val lineData = newSpeedTestHistoryChartData(testType, data)
        if (lineData != null) {
            setData(lineData)
        } else {
            clear()
        }

        // invalidate is needed so the chart redraws with the new data or after clear.
        invalidate()
    }

    /**
     * Used when no test is running, leaving an empty, blank chart.
     */
    private fun clearSpeedTestHistoryChart(chart: LineChart) = with(chart) {
        clear()
        invalidate()
    }

    /**
     * Each sample's list index becomes its x value, and the value is plotted as given. Callers
     * pass Mbps histories. A null or empty list returns null, which callers treat as "clear the
     * chart".
     */
    private fun newSpeedTestHistoryChartData(testType: SpeedTestType, speedTestResultSet: List<Float>?): LineData? {
        speedTestResultSet ?: return null

        val entryList = speedTestResultSet
                .mapIndexed { idx: Int, speedBps: Float ->
                    Entry(idx.toFloat(), speedBps)
                }
                .takeIf { it.isNotEmpty() }
                ?: return null

        val dataSet = LineDataSet(entryList, "").apply {
            setDrawCircles(false)
            setDrawCircleHole(false)
            lineWidth = CHART_LINE_WIDTH_DP
            // The line colour comes from testType, so the same function serves both the download
            // and the upload charts.
            color = ContextCompat.getColor(viewContext, testType.getDownloadChartColorResourceID())
            // Cubic bezier mode smooths the line between samples. Circles and holes are off so
            // only the line is drawn.
            mode = LineDataSet.Mode.CUBIC_BEZIER
        }

        return LineData(dataSet).apply {
            // Per-point value labels are turned off to keep the sparkline bare.
            setDrawValues(false)
        }
    }

    override fun onViewModelChanged(viewModel: SpeedTestDetailUIModel) {

        val error = viewModel.error
        view.run {
            // The error container is toggled on every update, independently of the loading state.
            updateErrorViews(
                    error,
                    vErrorContainer,
                    vErrorLayoutIcon,
                    vErrorLayoutMessage,
                    vErrorLayoutActionButton
            )
            // The progress view and the content view are shown mutually exclusively.
            vSpeedTestProgress.setVisible(viewModel.loading)
            vSpeedTestContentContainer.setVisible(viewModel.loading.not())

            vToolbarTitle.run {
                // Only an explicit true counts as connected, so a null flag shows "not connected".
                // Wi-Fi with a null SSID shows the unknown-SSID text. Any other connection type
                // leaves the previous title and icon unchanged.
                if (viewModel.connected == true) {
                    when (viewModel.connectionType) {
                        WIFI -> {
                            text = viewModel.ssid ?: getString(R.string.ssid_unknown)
                            this.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    getVectorDrawable(app(), R.drawable.ic_wifi_16dp_black)
                                            .tintWithResource(R.color.material_icon_primary, PorterDuff.Mode.DST_IN),
                                    null,
                                    null,
                                    null
                            )
                        }
                        MOBILE -> {
                            text = getString(R.string.network_connection_type_cellular)
                            this.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    getVectorDrawable(app(), R.drawable.ic_signal_cellular_3_bar_black_24dp)
                                            .tintWithResource(R.color.material_icon_primary, PorterDuff.Mode.DST_IN),
                                    null,
                                    null,
                                    null
                            )
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                } else {
                    text = getString(R.string.network_not_connected)
                    this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }

            // Everything below runs only once loading is over. While loading, the hidden content
            // keeps its last values.
            if (viewModel.loading.not()) {

                with(vSpeedTestSetupStateInfo) {
                    // When there is no setup-state resource, the text is cleared.
                    text = viewModel.setupStateTextResourceID?.let { app().getString(checkNotNull(viewModel.setupStateTextResourceID)) }
                    setVisible(viewModel.setupStateVisible)
                }

                vSpeedTestServerInfo.setVisible(viewModel.serverInfoVisible)
                if (viewModel.serverInfoVisible) {
                    // Any missing city, country or provider is replaced by the no-data text rather
                    // than left blank.
                    vSpeedTestServerInfo.text = serverInfoFormat.format(
                            viewModel.speedTestServerCity ?: noSpeedValueText,
                            viewModel.speedTestServerCountry ?: noSpeedValueText,
                            viewModel.speedTestServerProvider ?: noSpeedValueText
                    )

                }

                // Latency is formatted into the ping format string. A null latency shows the
                // in-progress text instead.
                vSpeedTestPing.text = viewModel.latencyMs?.let { ms ->
                    String.format(app().getString(R.string.speedtest_action_ping_success_format), ms)
                } ?: app().getString(R.string.speedtest_action_ping_in_progress)

                // The timestamp is treated as epoch milliseconds. A null timestamp clears the
                // text.
                vSpeedTimestamp.text = viewModel.timestamp?.let { timestamp ->
                    timestampFormat.format(Date(timestamp))
                }

                val runningTestType = viewModel.runningSpeedTestType

                // Because this when is used as an expression and lists only null, DOWNLOAD and
                // UPLOAD, SpeedTestType has exactly those two values. No running test gives 0.
                val speedTestPercent = when (runningTestType) {
                    null -> 0
                    DOWNLOAD -> viewModel.downloadSpeedPercentage
                    UPLOAD -> viewModel.uploadSpeedPercentage
                }

                // gauge view
                vSpeedTestGaugeView.run {
                    // The gauge receives the percentage times ten, so 45 becomes 450, and it
                    // animates over 200 ms.
                    setValueAnimated(speedTestPercent * 10, GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS)
                    // With no running test, the gauge colours, chart title and text colours all
                    // fall back to the DOWNLOAD palette.
                    setNeedleColor(ContextCompat.getColor(app(), runningTestType?.getGaugeNeedleColorResourceID() ?: DOWNLOAD.getGaugeNeedleColorResourceID()))
                    setTickUnusedColor(ContextCompat.getColor(app(), runningTestType?.getGaugeTickUnusedColorResourceID() ?: DOWNLOAD.getGaugeTickUnusedColorResourceID()))
                    setTickColor(ContextCompat.getColor(app(), runningTestType?.getGaugeTickColorResourceID() ?: DOWNLOAD.getGaugeTickColorResourceID()))
                }

                val currentSpeedMbps = when (runningTestType) {
                    null -> null
                    DOWNLOAD -> viewModel.downloadSpeedCurrentMbps
                    UPLOAD -> viewModel.uploadSpeedCurrentMbps
                }

                // A null speed, including when no test is running, shows the no-data text.
                vSpeedtestGaugeSignalStrengthValue.text = currentSpeedMbps?.let { format(it, 2, 2) } ?: noSpeedValueText

                vSpeedTestHistoryChartTitle.text = app().getString(runningTestType?.getTextResourceID() ?: DOWNLOAD.getTextResourceID())

                val colorResourceID = runningTestType?.getColorResourceID() ?: DOWNLOAD.getColorResourceID()
                val color = ContextCompat.getColor(app(), colorResourceID)

                vSpeedTestHistoryChartTitle.setTextColor(color)
                vSpeedtestGaugeSignalStrengthValue.setTextColor(color)
                vSpeedtestGaugeSignalStrengthUnit.setTextColor(color)

                // The top chart follows whichever phase is running and is cleared between phases
                // or when none is running.
                when (runningTestType) {
                    null -> vSpeedTestHistoryChart.run {
                        clearSpeedTestHistoryChart(this)
                    }
                    DOWNLOAD -> vSpeedTestHistoryChart.run {
                        refreshSpeedTestHistoryChartWithData(this,
                                DOWNLOAD,
                                viewModel.downloadSpeedHistoryExpectedLength,
                                viewModel.downloadSpeedRangeMaxMbps.toFloat(),
                                viewModel.downloadSpeedMbpsHistory
                        )
                    }
                    UPLOAD -> vSpeedTestHistoryChart.run {
                        refreshSpeedTestHistoryChartWithData(this,
                                UPLOAD,
                                viewModel.uploadSpeedHistoryExpectedLength,
                                viewModel.uploadSpeedRangeMaxMbps.toFloat(),
                                viewModel.uploadSpeedMbpsHistory
                        )
                    }
                }

                // download chart and values
                vSpeedTestDownloadSpeedFinal.text = ((viewModel.downloadState ?: IDLE).takeIf { it == FINISHED }
                        ?.let {
                            // A value appears only when the download state is FINISHED (a null
                            // state counts as IDLE) and a current speed exists. Otherwise the
                            // no-data text is used, and a null result from format falls back the
                            // same way.
                            viewModel.downloadSpeedCurrentMbps?.let {
                                format(it, 2, 2) ?: noSpeedValueText
                            } ?: noSpeedValueText
                        } ?: noSpeedValueText)
                        .let {
                            // UnitSpannable styles the number and the Mbps unit with separate text
                            // appearances, both in the download colour.
                            UnitSpannable.new(
                                    content = it,
                                    unit = mbpsUnitText,
                                    contentAppearance = R.style.TextAppearance_USurvey_SpeedTestHistorySpeedValue,
                                    unitAppearance = R.style.TextAppearance_USurvey_SpeedTestHistoryUnitValue,
                                    color = downloadColor
                            )
                        }

                // The download chart is refreshed on every update whatever the state, so it grows
                // live during the download phase.
                vSpeedTestDownloadHistoryChart.run {
                    refreshSpeedTestHistoryChartWithData(this,
                            DOWNLOAD,
                            viewModel.downloadSpeedHistoryExpectedLength,
                            viewModel.downloadSpeedRangeMaxMbps.toFloat(),
                            viewModel.downloadSpeedMbpsHistory
                    )
                }

                // upload chart and values
                vSpeedTestUploadSpeedFinal.text = ((viewModel.uploadState ?: IDLE).takeIf { it == FINISHED }
                        ?.let {
                            // This follows the same rule as the download value, using the upload
                            // state, speed and colour.
                            viewModel.uploadSpeedCurrentMbps?.let {
                                format(it, 2, 2) ?: noSpeedValueText
                            } ?: noSpeedValueText
                        } ?: noSpeedValueText)
                        .let {
                            UnitSpannable.new(
                                    content = it,
                                    unit = mbpsUnitText,
                                    contentAppearance = R.style.TextAppearance_USurvey_SpeedTestHistorySpeedValue,
                                    unitAppearance = R.style.TextAppearance_USurvey_SpeedTestHistoryUnitValue,
                                    color = uploadColor
                            )
                        }

                // The upload chart is refreshed on every update whatever the state, so it grows
                // live during the upload phase.
                vSpeedTestUploadHistoryChart.run {
                    refreshSpeedTestHistoryChartWithData(this,
                            UPLOAD,
                            viewModel.uploadSpeedHistoryExpectedLength,
                            viewModel.uploadSpeedRangeMaxMbps.toFloat(),
                            viewModel.uploadSpeedMbpsHistory
                    )
                }

                vSpeedTestActionResultsShare.setVisible(viewModel.buttonShareVisible)

                vSpeedTestActionTestAgain.setVisible(viewModel.buttonTestAgainVisible)

                // The timestamp is shown only for a finished test, while the live gauge and live
                // chart are shown only while it is unfinished.
                vSpeedTimestamp.setVisible(viewModel.speedTestFinished)

                vSpeedTestActionCurrentTestGaugeLayout.setVisible(viewModel.speedTestFinished.not())
                vSpeedTestActionCurrentTestHistory.setVisible(viewModel.speedTestFinished.not())
                // The final-values section is always visible once loading has finished.
                vSpeedTestHistoryContainer.setVisible(true)
            }
        }
    }

    /**
     * The content view passed in here is the error container, shown only while an error exists.
     * The action button becomes "test again", and its clicks dispatch a restart through the
     * onViewCreated subscription. A null error message leaves the text empty.
     */
    override fun updateErrorViews(error: Throwable?, content: View, imageView: ImageView, textView: TextView, actionButton: Button) {
        content.setVisible(error != null)
        if (error != null) {
            actionButton.setVisible(true)
            actionButton.text = getString(R.string.speedtest_action_test_again)
            textView.text = error.message
            imageView.setImageDrawable(getVectorDrawable(viewContext, R.drawable.ic_speed_black_24_dp).tintWithResource(R.color.default_icon_secondary, PorterDuff.Mode.DST_IN))
        }
    }

    /**
     * A share action opens a share chooser for the saved screenshot file. If the host activity is
     * not an AppCompatActivity, nothing happens. All other actions go to the base class, and Unit
     * keeps both branches the same type.
     */
    override fun onUIAction(uiAction: Action) = when (uiAction) {
        is ShareResultAction -> {
            (activity as? AppCompatActivity)?.let {
                shareImage(it, uiAction.resultFile, getString(R.string.speedtest_action_results_share_chooser_title))
            }

            Unit
        }
        else -> super.onUIAction(uiAction)
    }

}
