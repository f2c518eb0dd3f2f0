/*
 * Drives a speed test screen: button clicks become request events posted to the view model, and
 * the view model's streams drive visibility, toolbar title, the gauge, three line charts and the
 * result texts. onViewModelConnected is the single entry point; it tints icons and configures the
 * charts first, then subscribes to every stream, so charts are set up before any data reaches
 * them. Sharing is two-step: a click only posts an event, and the screenshot-and-share runs when
 * the model emits ShareResultAction. The result id lives in the fragment arguments, where -1 means
 * "no result", and is refreshed from the view model on save.
 */
package com.alvavia.usurvey.ui.speedtest.test

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.RxTextView
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.utils.fragment.longArgument
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.ui.bindUiValue
import com.alvavia.usurvey.ui.view.GaugeView
import com.alvavia.usurvey.utility.ScreenshotUtils
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.shareImage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class SpeedtestFragment : BaseWifimanStatefulFragment<SpeedtestFragmentModel>() {

    private var downloadColor = 0
    private var uploadColor = 0

    /**
     * Stored under the "resultID" argument key; both newInstance and onSaveInstanceState turn a
     * null id into -1, so -1 is the only "no result" value this fragment writes.
     */
    private var resultId: Long by longArgument("resultID", -1L)

    /**
     * The arguments lambda hands the fragment arguments, which include resultID, to the model. The
     * last lambda scopes the model to this fragment through ViewModelProviders using the supplied
     * factory, so the same model instance outlives configuration changes.
     */
    override val viewModel: SpeedtestFragmentModel by ViewModelDelegate(
            SpeedtestFragmentModel::class.java,
            { requireContext() },
            null,
            { arguments },
            { ViewModelProviders.of(this, it) }
    )

    override val layoutResId: Int = R.layout.fragment_speed_test_action

    override val toolbarViewId: Int = R.id.vToolbar

    override val overrideExistingToolbar: Boolean = true

    /**
     * The returned lambda is applied to the ActionBar. It enables up navigation, hides the default
     * title and blanks the custom title view. That view is filled later by setupNetworkInfoState.
     * It dereferences view!!, so it must only run while the view exists.
     */
    override fun onToolbarBoundToActivity(): (ActionBar.() -> Unit) {
        return withActionBar {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            view!!.findViewById<Toolbar>(R.id.vToolbar).findViewById<TextView>(R.id.vToolbarTitle).text = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the model's current id back into the arguments, so a recreated fragment passes
        // the same id to its view model; a model without an id stores -1.
        resultId = viewModel.speedtestResultId ?: -1L
    }

    /**
     * Order matters here: drawables and chart styling are applied before the subscriptions at the
     * end, so early emissions from the streams land on fully configured views.
     */
    override fun onViewModelConnected(savedInstanceState: Bundle?) {
        super.onViewModelConnected(savedInstanceState)

        downloadColor = requireContext().getColorFromAttr(R.attr.colorSpeedtestDownloadPrimary)
        uploadColor = requireContext().getColorFromAttr(R.attr.colorSpeedtestUploadPrimary)

        // Ping and server info get a leading icon tinted with the theme's secondary icon color;
        // resolving the attribute needs a live context, hence requireContext.
        view!!.findViewById<TextView>(R.id.vSpeedTestPing)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        app().getVectorDrawable(R.drawable.ic_ping_12dp_black)
                                .tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)), null, null, null)

        view!!.findViewById<TextView>(R.id.vSpeedTestServerInfo)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        app().getVectorDrawable(R.drawable.ic_global_16dp_black)
                                .tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)), null, null, null)

        // Server info starts hidden; here it is only made invisible, and its text arrives later
        // through setupContent.
        view!!.findViewById<TextView>(R.id.vSpeedTestServerInfo)
                .setVisible(false)

        // All three charts share one styling; each is later filled or cleared independently by
        // setupContent.
        setupSpeedTestHistoryChart(view!!.findViewById(R.id.vSpeedTestHistoryChart))
        setupSpeedTestHistoryChart(view!!.findViewById(R.id.vSpeedTestDownloadHistoryChart))
        setupSpeedTestHistoryChart(view!!.findViewById(R.id.vSpeedTestUploadHistoryChart))

        // The final download and upload texts get direction arrows tinted with the same theme
        // colors used for download and upload, so each icon matches its gauge color.
        view!!.findViewById<TextView>(R.id.vSpeedTestDownloadSpeedFinal)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        requireContext().getVectorDrawable(R.drawable.ic_arrow_downward_black_24dp)
                                .tint(requireContext().getColorFromAttr(R.attr.colorSpeedtestDownloadPrimary)), null, null, null)
        view!!.findViewById<TextView>(R.id.vSpeedTestUploadSpeedFinal)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        requireContext().getVectorDrawable(R.drawable.ic_arrow_upward_black_24dp)
                                .tint(requireContext().getColorFromAttr(R.attr.colorSpeedtestUploadPrimary)), null, null, null)

        // Each call below opens one long-lived subscription; none of them depends on values from
        // another, only on the view being present.
        handleShareAction()
        handleRestartClicks()
        handleShareresultClicks()
        setupContentVisibility()
        handleServerProviderClicks()
        setupNetworkInfoState()
        setupContent()
    }

    private fun handleRestartClicks() {
        // "Test again" and the error layout's action button both restart the test, so their clicks
        // are merged into one stream posting RestartClicked.
        Observable.merge(
                view!!.findViewById<Button>(R.id.vSpeedTestActionTestAgain).clicks(),
                view!!.findViewById<Button>(R.id.vErrorLayoutActionButton).clicks()
        ).map { SpeedtestFragmentModel.Event.RestartClicked() }
                .observeBy(onNext = viewModel::postRequest)
    }

    private fun handleShareresultClicks() {
        // Only posts ShareClicked; no image is produced here, the screenshot happens in
        // handleShareAction when the model emits ShareResultAction.
        view!!.findViewById<Button>(R.id.vSpeedTestActionResultsShare).clicks()
                .map { SpeedtestFragmentModel.Event.ShareClicked() }
                .observeBy(onNext = viewModel::postRequest)
    }

    private fun handleServerProviderClicks() {
        // Tapping the server info line posts ProviderClicked; the text view is hidden at start, so
        // it only receives taps once made visible.
        view!!.findViewById<TextView>(R.id.vSpeedTestServerInfo).clicks()
                .map { SpeedtestFragmentModel.Event.ProviderClicked() }
                .observeBy(onNext = viewModel::postRequest)
    }

    private fun handleShareAction() {
        // Observed on the main thread because the handler reads views and captures one into an
        // image. If saving the screenshot yields null, or the host is not an AppCompatActivity,
        // the event is dropped silently with no share.
        viewModel.observeEvent(SpeedtestFragmentModel.Action.ShareResultAction::class.java, AndroidSchedulers.mainThread())
                .observeBy { _ ->
                    val shareContainer = view!!.findViewById<LinearLayout>(R.id.vSpeedTestShareContainer)
                    val imageFile = ScreenshotUtils.saveViewToExternalCache(shareContainer) ?: return@observeBy
                    val activity = (activity as? AppCompatActivity) ?: return@observeBy
                    shareImage(activity, requireContext(), imageFile, getString(R.string.speedtest_action_results_share_chooser_title))
                }
    }

    private fun setupContentVisibility() {
        // One state decides every section. Content.Running is a subtype of Content, so in Running
        // the content container, history container, gauge and current-test history are all
        // visible. A plain Content state keeps the history container but hides the gauge and
        // current-test history. Progress and Error each show only their own view.
        viewModel.contentState()
                .observeBy { state ->
                    view!!.findViewById<LinearLayout>(R.id.vSpeedTestContentContainer).setVisible(state is SpeedtestFragmentModel.VisibleContentState.Content)
                    view!!.findViewById<MaterialProgressBar>(R.id.vSpeedTestProgress).setVisible(state is SpeedtestFragmentModel.VisibleContentState.Progress)
                    view!!.findViewById<ConstraintLayout>(R.id.vErrorContainer).setVisible(state is SpeedtestFragmentModel.VisibleContentState.Error)

                    view!!.findViewById<ConstraintLayout>(R.id.vSpeedTestActionCurrentTestGaugeLayout).setVisible(state is SpeedtestFragmentModel.VisibleContentState.Content.Running)
                    view!!.findViewById<LinearLayout>(R.id.vSpeedTestActionCurrentTestHistory).setVisible(state is SpeedtestFragmentModel.VisibleContentState.Content.Running)
                    view!!.findViewById<LinearLayout>(R.id.vSpeedTestHistoryContainer).setVisible(state is SpeedtestFragmentModel.VisibleContentState.Content)

                    // Button and chart title visibility come from flags on the state itself rather
                    // than from its type.
                    view!!.findViewById<Button>(R.id.vSpeedTestActionResultsShare).setVisible(state.shareButtonVisible)
                    view!!.findViewById<Button>(R.id.vSpeedTestActionTestAgain).setVisible(state.testAgainButtonVisible)
                    view!!.findViewById<TextView>(R.id.vSpeedTestHistoryChartTitle).setVisible(state.testDirectionInfoVisible)

                    // The smart cast to Error exposes message. The error layout is filled each
                    // time an Error arrives: its button is forced visible and relabeled as test
                    // again, which posts RestartClicked through handleRestartClicks.
                    if (state is SpeedtestFragmentModel.VisibleContentState.Error) {
                        view!!.findViewById<Button>(R.id.vErrorLayoutActionButton).setVisible(true)
                        view!!.findViewById<Button>(R.id.vErrorLayoutActionButton).setText(getString(R.string.speedtest_action_test_again))
                        view!!.findViewById<TextView>(R.id.vErrorLayoutMessage).text = state.message
                        view!!.findViewById<ImageView>(R.id.vErrorLayoutIcon)
                                .setImageDrawable(
                                        view!!.findViewById<ImageView>(R.id.vErrorLayoutIcon).context
                                                .getVectorDrawable(R.drawable.ic_speed_black_24_dp)
                                                .tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)))
                    }
                }
    }

    private fun setupNetworkInfoState() {
        // Each network info emission sets the toolbar title text and re-applies the wifi icon
        // tinted with the primary icon color.
        viewModel.networkState(requireContext())
                .observeBy { networkInfo ->
                    view!!.findViewById<TextView>(R.id.vToolbarTitle).text = networkInfo.text
                    view!!.findViewById<TextView>(R.id.vToolbarTitle)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    app().getVectorDrawable(R.drawable.ic_wifi_16dp_black)
                                            .tint(requireContext().getColorFromAttr(R.attr.iconColorPrimary)), null, null, null)
                }
    }

    private fun setupContent() {
        // These four streams each write straight into one text view, with no extra logic in the
        // fragment.
        viewModel.setupProcessInfo(requireContext())
                .observeBy(onNext = view!!.findViewById<TextView>(R.id.vSpeedTestSetupStateInfo).bindUiValue())

        viewModel.serverInfo(requireContext())
                .observeBy(onNext = view!!.findViewById<TextView>(R.id.vSpeedTestServerInfo).bindUiValue())

        viewModel.latency(requireContext())
                .observeBy(onNext = RxTextView.text(view!!.findViewById<TextView>(R.id.vSpeedTestPing)))

        viewModel.finishedAtTimestamp(requireContext())
                .observeBy(onNext = view!!.findViewById<TextView>(R.id.vSpeedTimestamp).bindUiValue())

        // The gauge value is speedRangePercentage scaled by ten, so 4.2 becomes 42, animated over
        // GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS (200 ms). Needle and tick colors follow the
        // direction type, so they switch when the test moves from one direction to the next.
        viewModel.currentTestingDirectionState(view!!.findViewById<GaugeView>(R.id.vSpeedTestGaugeView).context)
                .observeBy { state ->
                    view!!.findViewById<GaugeView>(R.id.vSpeedTestGaugeView)
                            .setValueAnimated((state.speedRangePercentage * 10), GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS)

                    view!!.findViewById<GaugeView>(R.id.vSpeedTestGaugeView).setNeedleColor(state.type.getNeedleColor(view!!.findViewById<GaugeView>(R.id.vSpeedTestGaugeView).context))
                    view!!.findViewById<GaugeView>(R.id.vSpeedTestGaugeView).setTickUnusedColor(state.type.getGaugeTickUnusedColor(view!!.findViewById<GaugeView>(R.id.vSpeedTestGaugeView).context))
                    view!!.findViewById<GaugeView>(R.id.vSpeedTestGaugeView).setTickColor(state.type.getGaugeTickColor(view!!.findViewById<GaugeView>(R.id.vSpeedTestGaugeView).context))
                    // The speed value and unit under the gauge take the direction color too, so
                    // they match the needle.
                    val color = state.type.getColor(requireContext())

                    view!!.findViewById<TextView>(R.id.vSpeedtestGaugeSignalStrengthValue).setTextColor(color)
                    view!!.findViewById<TextView>(R.id.vSpeedtestGaugeSignalStrengthUnit).setTextColor(color)
                }

        // The speed text is a separate stream from the gauge state, so number and needle update
        // independently.
        viewModel.currentTestingDirectionSpeedText(requireContext())
                .observeBy(onNext = RxTextView.text(view!!.findViewById<TextView>(R.id.vSpeedtestGaugeSignalStrengthValue)))

        // A second subscription to the same direction stream drives the shared history chart. The
        // title text and color come from the direction type. A null chartData clears the chart
        // rather than leaving the previous direction's line on screen.
        viewModel.currentTestingDirectionState(view!!.findViewById<LineChart>(R.id.vSpeedTestHistoryChart).context)
                .observeBy { state ->
                    view!!.findViewById<TextView>(R.id.vSpeedTestHistoryChartTitle).setText(requireContext().getString(state.type.getTextResourceID()))
                    view!!.findViewById<TextView>(R.id.vSpeedTestHistoryChartTitle).setTextColor(state.type.getColor(requireContext()))

                    if (state.chartData != null) {
                        refreshSpeedTestHistoryChartWithData(view!!.findViewById(R.id.vSpeedTestHistoryChart), state.chartData)
                    } else {
                        clearSpeedTestHistoryChart(view!!.findViewById(R.id.vSpeedTestHistoryChart))
                    }
                }

        // The download result text and its dedicated chart update together. Null chart data clears
        // the chart, for example before a download phase has produced samples.
        viewModel.downloadSpeedtestState(view!!.findViewById<TextView>(R.id.vSpeedTestDownloadSpeedFinal).context)
                .observeBy { state ->
                    view!!.findViewById<TextView>(R.id.vSpeedTestDownloadSpeedFinal).text = state.resultSpeed
                    if (state.chartData != null) {
                        refreshSpeedTestHistoryChartWithData(view!!.findViewById(R.id.vSpeedTestDownloadHistoryChart), state.chartData)
                    } else {
                        clearSpeedTestHistoryChart(view!!.findViewById(R.id.vSpeedTestDownloadHistoryChart))
                    }
                }


        // Same handling as download, applied to the upload text and its own chart.
        viewModel.uploadSpeedtestState(view!!.findViewById<TextView>(R.id.vSpeedTestUploadSpeedFinal).context)
                .observeBy { state ->
                    view!!.findViewById<TextView>(R.id.vSpeedTestUploadSpeedFinal).text = state.resultSpeed
                    if (state.chartData != null) {
                        refreshSpeedTestHistoryChartWithData(view!!.findViewById(R.id.vSpeedTestUploadHistoryChart), state.chartData)
                    } else {
                        clearSpeedTestHistoryChart(view!!.findViewById(R.id.vSpeedTestUploadHistoryChart))
                    }
                }
    }

    /**
     * Turns the chart into a bare sparkline: no touch, legend, description, axis lines, grid or
     * labels, and the right axis is disabled. Zero viewport offsets let the line span the whole
     * view. An empty no-data text keeps a cleared chart blank instead of showing a placeholder.
     */
    private fun setupSpeedTestHistoryChart(chart: LineChart) {
        chart.setPinchZoom(false)
        chart.setTouchEnabled(false)

        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.setDrawLabels(false)

        chart.axisLeft.setDrawLabels(false)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setDrawGridLines(false)

        chart.axisRight.isEnabled = false
        chart.axisRight.setDrawAxisLine(false)
        chart.axisRight.setDrawGridLines(false)
        chart.axisRight.setDrawLabels(false)

        chart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f)
        chart.setNoDataText("")
    }

    /**
     * Axis maxima are set before assigning the data, so the line is scaled against the model's
     * bounds. Callers already check for null, so the else branch only guards direct calls.
     * invalidate is needed in both branches to redraw.
     */
    private fun refreshSpeedTestHistoryChartWithData(chart: LineChart, data: SpeedtestFragmentModel.SpeedChartData?) {
       if (data != null) {
            chart.axisLeft.axisMaximum = data.yAxisMaximum
            chart.xAxis.axisMaximum = data.xAxisMaximum
            chart.data = data.data
        } else {
            chart.clear()
        }
        chart.invalidate()
    }

    /**
     * Clearing drops the data set; invalidate forces the now-empty chart to redraw with the blank
     * no-data text.
     */
    private fun clearSpeedTestHistoryChart(chart: LineChart) {
        chart.clear()
        chart.invalidate()
    }

    companion object {
        /**
         * A null id is stored as -1, the same sentinel used in onSaveInstanceState.
         */
        fun newInstance(resultId: Long?): SpeedtestFragment {
            return SpeedtestFragment().also {
                it.resultId = resultId ?: -1L
            }
        }

        private const val GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS = 200L
    }
}
