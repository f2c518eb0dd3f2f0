/*
 * Runs and shows a network speed test screen. It forwards button clicks to the speed-test
 * ViewModel as events and renders the ViewModel's streams into text views, a gauge and three line
 * charts. onViewCreated first styles drawables and charts, then wires the outgoing click streams
 * and the incoming state streams. Every subscription is tied to DisposalState.VIEW_DESTROYED and
 * looks its views up again through requireView() on each emission. Apart from views, the only
 * state kept here is the result id, which is written into the fragment arguments on save, where
 * the ViewModelParams lambda reads them.
 */
package com.alvavia.usurvey.ui.speedtest.test

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.text
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.lib.utils.fragment.longArgument
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.arch.base.DisposalState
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

class SpeedtestView : BaseWifimanStatefulFragment<SpeedtestUi.VM>() {

    /**
     * Resolved lazily through Kodein. The params lambda hands over this fragment as owner plus its
     * arguments, or Bundle.EMPTY when none were set, so the result id stored in arguments reaches
     * the ViewModel's parameters.
     */
    override val primaryViewModel: SpeedtestUi.VM by ViewModelDelegate(
            SpeedtestUi.VM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
            false
    )

    companion object {
        // Duration passed to GaugeView.setValueAnimated for every speed update in setupContent.
        private const val GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS = 200L
    }

    override val layoutResId: Int = R.layout.fragment_speed_test_action
    override val toolbarViewId: Int = R.id.vToolbar
    override val overrideExistingToolbar: Boolean = true

    /**
     * Fragment argument under key "resultID". -1L is both the default when the argument is absent
     * and the value stored when the ViewModel has no result id.
     */
    private var resultId: Long by longArgument("resultID", -1L)

    /**
     * Theme colours for download and upload. They are resolved in onViewCreated once a context
     * exists, and hold 0 until then.
     */
    private var downloadColor: Int = 0
    private var uploadColor: Int = 0

    /**
     * Hides the action bar's built-in title and clears the custom vToolbarTitle text.
     * setupNetworkInfoState later fills that same text view with the network text and a Wi-Fi
     * icon.
     */
    override fun onToolbarBoundToActivity() = withActionBar {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(false)
        with(requireView().findViewById<Toolbar>(R.id.vToolbar)) {
            findViewById<TextView>(R.id.vToolbarTitle).apply {
                text = null
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the ViewModel's current result id into the arguments after the base save. A null
        // id becomes -1L, so a recreated fragment passes either a real id or the default through
        // ViewModelParams.
        resultId = primaryViewModel.speedtestResultId ?: -1L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours come from theme attributes, so they follow the current theme. The ping and
        // server icons use iconColorSecondary, and the final-speed arrows use the download and
        // upload colours.
        downloadColor = requireContext().getColorFromAttr(R.attr.colorSpeedtestDownloadPrimary)
        uploadColor = requireContext().getColorFromAttr(R.attr.colorSpeedtestUploadPrimary)
        requireView().findViewById<TextView>(R.id.vSpeedTestPing).setCompoundDrawablesRelativeWithIntrinsicBounds(
                app().getVectorDrawable(R.drawable.ic_ping_12dp_black).tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)), null, null, null)
        requireView().findViewById<TextView>(R.id.vSpeedTestServerInfo).setCompoundDrawablesRelativeWithIntrinsicBounds(
                app().getVectorDrawable(R.drawable.ic_global_16dp_black).tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)), null, null, null)
        // Server info starts hidden. Its text comes from the serverInfo stream bound in
        // setupContent, and its clicks dispatch ProviderClicked.
        requireView().findViewById<TextView>(R.id.vSpeedTestServerInfo).setVisible(false)

        // All three history charts get the same bare styling before any data arrives.
        requireView().findViewById<LineChart>(R.id.vSpeedTestHistoryChart).apply { setupSpeedTestHistoryChart(this) }
        requireView().findViewById<LineChart>(R.id.vSpeedTestDownloadHistoryChart).apply { setupSpeedTestHistoryChart(this) }
        requireView().findViewById<LineChart>(R.id.vSpeedTestUploadHistoryChart).apply { setupSpeedTestHistoryChart(this) }
        requireView().findViewById<TextView>(R.id.vSpeedTestDownloadSpeedFinal).setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getVectorDrawable(R.drawable.ic_arrow_downward_black_24dp).tint(requireContext().getColorFromAttr(R.attr.colorSpeedtestDownloadPrimary)), null, null, null)
        requireView().findViewById<TextView>(R.id.vSpeedTestUploadSpeedFinal).setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getVectorDrawable(R.drawable.ic_arrow_upward_black_24dp).tint(requireContext().getColorFromAttr(R.attr.colorSpeedtestUploadPrimary)), null, null, null)

        // The ShareResultAction listener is subscribed together with the click handlers, so a
        // share request can be answered for as long as this view exists.
        handleShareAction()
        handleRestartClicks()
        handleShareresultClicks()

        setupContentVisibility()
        handleServerProviderClicks()
        setupNetworkInfoState()
        setupContent()
    }

    private fun handleRestartClicks() {
        // The bottom test-again button and the error layout's action button feed one merged
        // stream, so both restart the test with the same RestartClicked event.
        // setupContentVisibility relabels the error button to match.
        Observable.merge(requireView().findViewById<Button>(R.id.vSpeedTestActionTestAgain).clicks(),
                requireView().findViewById<Button>(R.id.vErrorLayoutActionButton).clicks()
        )
                .map { SpeedtestUi.Event.RestartClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
    }

    private fun handleShareresultClicks() {
        // A share click is only reported to the ViewModel. The screenshot itself is taken in
        // handleShareAction when the ViewModel emits ShareResultAction.
        requireView().findViewById<Button>(R.id.vSpeedTestActionResultsShare).clicks()
                .map { SpeedtestUi.Event.ShareClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
    }

    private fun handleServerProviderClicks() {
        requireView().findViewById<TextView>(R.id.vSpeedTestServerInfo).clicks()
                .map { SpeedtestUi.Event.ProviderClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
    }

    private fun handleShareAction() {
        // Events are observed on the main thread because the handler reads and draws views. The
        // share container is saved as an image to external cache. If saving yields null, or the
        // host is not an AppCompatActivity, the event is dropped silently; otherwise a share
        // chooser opens with the localized title.
        primaryViewModel.observeEvent(SpeedtestUi.Action.ShareResultAction::class.java, AndroidSchedulers.mainThread())
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { _ ->
                    requireView().findViewById<LinearLayout>(R.id.vSpeedTestShareContainer)
                            .let { ScreenshotUtils.saveViewToExternalCache(it) }
                            ?.let { imageFile -> (activity as? AppCompatActivity)?.let { it.shareImage(requireContext(), imageFile, getString(R.string.speedtest_action_results_share_chooser_title)) } }
                }
    }

    private fun setupContentVisibility() {
        primaryViewModel.contentState()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    // Every flag is recomputed from the state on each emission, so views are both
                    // shown and hidden here. The gauge and current-test history appear only for
                    // Content.Running, while share, test-again and chart-title visibility come
                    // straight from the state's own flags.
                    requireView().findViewById<LinearLayout>(R.id.vSpeedTestContentContainer).setVisible(it is SpeedtestUi.VisibleContentState.Content)
                    requireView().findViewById<MaterialProgressBar>(R.id.vSpeedTestProgress).setVisible(it is SpeedtestUi.VisibleContentState.Progress)
                    requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer).setVisible(it is SpeedtestUi.VisibleContentState.Error)
                    requireView().findViewById<ConstraintLayout>(R.id.vSpeedTestActionCurrentTestGaugeLayout).setVisible(it is SpeedtestUi.VisibleContentState.Content.Running)
                    requireView().findViewById<LinearLayout>(R.id.vSpeedTestActionCurrentTestHistory).setVisible(it is SpeedtestUi.VisibleContentState.Content.Running)
                    requireView().findViewById<LinearLayout>(R.id.vSpeedTestHistoryContainer).setVisible(it is SpeedtestUi.VisibleContentState.Content)
                    requireView().findViewById<Button>(R.id.vSpeedTestActionResultsShare).setVisible(it.shareButtonVisible)
                    requireView().findViewById<Button>(R.id.vSpeedTestActionTestAgain).setVisible(it.testAgainButtonVisible)
                    requireView().findViewById<TextView>(R.id.vSpeedTestHistoryChartTitle).setVisible(it.testDirectionInfoVisible)

                    // Only the Error state touches the error layout. Its button becomes a
                    // test-again button handled by handleRestartClicks, the message comes from the
                    // state, and the icon is a tinted speed drawable. Other states leave the last
                    // error text in place, hidden with vErrorContainer.
                    if (it is SpeedtestUi.VisibleContentState.Error) {
                        requireView().findViewById<Button>(R.id.vErrorLayoutActionButton).setVisible(true)
                        requireView().findViewById<Button>(R.id.vErrorLayoutActionButton).text = getString(R.string.speedtest_action_test_again)
                        requireView().findViewById<TextView>(R.id.vErrorLayoutMessage).text = it.message
                        requireView().findViewById<ImageView>(R.id.vErrorLayoutIcon).setImageDrawable(
                                requireView().findViewById<ImageView>(R.id.vErrorLayoutIcon).context.getVectorDrawable(R.drawable.ic_speed_black_24_dp).tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)))
                    }
                    // The explicit Unit keeps the lambda's result Unit whether or not the if
                    // branch ran.
                    Unit
                }
    }

    private fun setupNetworkInfoState() {
        // Each network emission rewrites the toolbar title and re-applies the tinted Wi-Fi icon,
        // replacing the null title set in onToolbarBoundToActivity.
        primaryViewModel.networkState(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { networkInfo ->
                    requireView().findViewById<TextView>(R.id.vToolbarTitle).text = networkInfo.text
                    requireView().findViewById<TextView>(R.id.vToolbarTitle).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            app().getVectorDrawable(R.drawable.ic_wifi_16dp_black).tint(requireContext().getColorFromAttr(R.attr.iconColorPrimary)), null, null, null)
                    Unit
                }
    }

    private fun setupContent() {
        // Plain text streams are bound straight to their text views. Latency uses the RxBinding
        // text consumer; the others use the app's bindUiValue binder.
        primaryViewModel.setupProcessInfo(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestSetupStateInfo).bindUiValue())

        primaryViewModel.serverInfo(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestServerInfo).bindUiValue())

        primaryViewModel.latency(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestPing).text())

        primaryViewModel.finishedAtTimestamp(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTimestamp).bindUiValue())

        // Two separate subscriptions use currentTestingDirectionState. This one drives the gauge
        // and the speed value colours; the one further down drives the shared history chart and
        // its title.
        primaryViewModel.currentTestingDirectionState(requireView().findViewById<GaugeView>(R.id.vSpeedTestGaugeView).context)
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    // The gauge value is speedRangePercentage times ten, so a percentage of 42 is
                    // passed as 420, animated over 200 ms. Needle, used-tick and unused-tick
                    // colours all follow the current direction type.
                    requireView().findViewById<GaugeView>(R.id.vSpeedTestGaugeView)
                            .setValueAnimated(it.speedRangePercentage * 10, GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS)
                    requireView().findViewById<GaugeView>(R.id.vSpeedTestGaugeView).setNeedleColor(
                            getNeedleColor(it.type, requireView().findViewById<GaugeView>(R.id.vSpeedTestGaugeView).context))
                    requireView().findViewById<GaugeView>(R.id.vSpeedTestGaugeView).setTickUnusedColor(
                            getGaugeTickUnusedColor(it.type, requireView().findViewById<GaugeView>(R.id.vSpeedTestGaugeView).context))
                    requireView().findViewById<GaugeView>(R.id.vSpeedTestGaugeView).setTickColor(
                            getGaugeTickColor(it.type, requireView().findViewById<GaugeView>(R.id.vSpeedTestGaugeView).context))

                    // The value and unit labels take the direction's colour, while their text
                    // comes from the separate currentTestingDirectionSpeedText stream below.
                    val speedValueColor = it.type.getColor(requireContext())
                    requireView().findViewById<TextView>(R.id.vSpeedtestGaugeSignalStrengthValue).setTextColor(speedValueColor)
                    requireView().findViewById<TextView>(R.id.vSpeedtestGaugeSignalStrengthUnit).setTextColor(speedValueColor)
                }

        primaryViewModel.currentTestingDirectionSpeedText(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedtestGaugeSignalStrengthValue).text())

        primaryViewModel.currentTestingDirectionState(requireView().findViewById<LineChart>(R.id.vSpeedTestHistoryChart).context)
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    // The chart title names the current direction and takes its colour, so it
                    // switches between download and upload as the test moves on.
                    requireView().findViewById<TextView>(R.id.vSpeedTestHistoryChartTitle).text = requireContext().getString(it.type.getTextResourceID())
                    requireView().findViewById<TextView>(R.id.vSpeedTestHistoryChartTitle).setTextColor(it.type.getColor(requireContext()))

                    // A null chartData clears the shared chart instead of leaving the previous
                    // direction's curve on screen.
                    if (it.chartData != null)
                        refreshSpeedTestHistoryChartWithData(requireView().findViewById<LineChart>(R.id.vSpeedTestHistoryChart), it.chartData)
                    else
                        clearSpeedTestHistoryChart(requireView().findViewById<LineChart>(R.id.vSpeedTestHistoryChart))
                }

        // Download and upload each have their own final-speed label and history chart, updated
        // independently of the running test's shared chart.
        primaryViewModel.downloadSpeedtestState(requireView().findViewById<TextView>(R.id.vSpeedTestDownloadSpeedFinal).context)
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    requireView().findViewById<TextView>(R.id.vSpeedTestDownloadSpeedFinal).text = it.resultSpeed
                    if (it.chartData != null)
                        refreshSpeedTestHistoryChartWithData(requireView().findViewById<LineChart>(R.id.vSpeedTestDownloadHistoryChart), it.chartData)
                    else
                        clearSpeedTestHistoryChart(requireView().findViewById<LineChart>(R.id.vSpeedTestDownloadHistoryChart))
                }

        primaryViewModel.uploadSpeedtestState(requireView().findViewById<TextView>(R.id.vSpeedTestUploadSpeedFinal).context)
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    requireView().findViewById<TextView>(R.id.vSpeedTestUploadSpeedFinal).text = it.resultSpeed
                    if (it.chartData != null)
                        refreshSpeedTestHistoryChartWithData(requireView().findViewById<LineChart>(R.id.vSpeedTestUploadHistoryChart), it.chartData)
                    else
                        clearSpeedTestHistoryChart(requireView().findViewById<LineChart>(R.id.vSpeedTestUploadHistoryChart))
                }
    }

    private fun setupSpeedTestHistoryChart(chart: LineChart) {
        // Charts are display-only: touch and pinch are off, and legend, description, axis lines,
        // grids and labels are hidden. Zero viewport offsets let the line fill the whole view, and
        // the empty no-data text leaves a cleared chart blank.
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
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        chart.setNoDataText("")
    }

    /**
     * Applies the data's axis maximums before assigning the data, so the first draw already uses
     * that scale. For example, a yAxisMaximum of 100 keeps a sample of 50 at half height instead
     * of scaling to the data's own peak. Null data clears the chart instead, and both paths end
     * with invalidate to redraw.
     */
    private fun refreshSpeedTestHistoryChartWithData(chart: LineChart, data: SpeedtestUi.SpeedChartData?) {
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
     * Empties the chart and redraws it. Because setup sets the no-data text to "", the cleared
     * chart then shows nothing.
     */
    private fun clearSpeedTestHistoryChart(chart: LineChart) {
        chart.clear()
        chart.invalidate()
    }
}
