/*
 * Shows a Wi-Fi channel survey as a list plus a trapezoid chart, with a second overview chart for
 * the 5 GHz band. Each new ChannelsUIModel arrives through onViewModelChanged, which refreshes the
 * error and progress views, the tabs, the axis ranges, the list adapter and the main chart data.
 * In 5 GHz mode the main chart has touch disabled and is moved only from code. Touching the
 * overview chart re-centres it, and after each draw the main chart's visible x-range is drawn back
 * onto the overview as an extra trapezoid. The chartsAnimated flag, lastViewModel and
 * latestSelectedApID are shared between these paths and decide when charts animate or re-centre.
 */
package com.alvavia.usurvey.ui.channels

import android.os.Bundle
import android.support.constraint.ConstraintSet
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.support.design.widget.selections
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.ui.ChannelsUIMode
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.ui.adapter.aplist.ChannelSurveyAdapter
import com.alvavia.usurvey.ui.extensions.viewmodel.colorPalette
import com.alvavia.usurvey.ui.home.BaseHomeActivityFragment
import com.alvavia.usurvey.ui.view.chart.channels.ChannelXAxisFormatter
import com.alvavia.usurvey.ui.view.chart.channels.FrequencySurveyXAxisRenderer
import com.alvavia.usurvey.ui.view.chart.channels.RssiReversedYAxisFormatterFormatter
import com.alvavia.usurvey.ui.view.chart.channels.SiteGraphUtils
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidData
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidEntry
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.channeltranslator.IFreqToChannelTranslator
import com.alvavia.usurvey.utility.getDownloadableFont
import com.alvavia.usurvey.utility.getDimensionOriginalDp

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_channels.*

import org.telnebex.presenter.PresenterFactory
import org.telnebex.view.util.NullableValue

class ChannelsFragment : BaseHomeActivityFragment<ChannelsUIModel, ChannelsPresenter>() {

    companion object {
        /**
         * Y bounds are signal values and are converted with
         * SiteGraphUtils.translateSignalToGraphValue before they are set on an axis; CHART_MAX can
         * be raised per model in onViewModelChanged.
         */
        private const val CHART_MIN = -95
        private const val CHART_MAX = -25

        /**
         * Y bounds for the overview chart; CHART_OVERVIEW_MAX is also the height given to the
         * viewport trapezoid, so that box reaches the overview's top.
         */
        private const val CHART_OVERVIEW_MIN = -90
        private const val CHART_OVERVIEW_MAX = -35

        /**
         * X bounds use the same units as WifiSurveyResult.frequency; here max minus min is 92,
         * equal to the viewport, so the whole 2 GHz range fits on screen at once.
         */
        private const val CHART_2GHZ_MIN: Float = 2402f
        private const val CHART_2GHZ_MAX: Float = 2494f
        private const val CHART_2GHZ_VIEWPORT: Float = 92f

        /**
         * The 5 GHz range spans 900 units but only 120 are visible, so the main chart shows a
         * window that is moved with centerViewTo.
         */
        private const val CHART_5GHZ_MIN: Float = 5000f
        private const val CHART_5GHZ_MAX: Float = 5900f
        private const val CHART_5GHZ_VIEWPORT: Float = 120f

        private const val CHART_ANIMATION_DURATION = 300
        /**
         * Used as the trapezoid width when a result has no channelWidth.
         */
        private const val DEFAULT_CHANNEL_WIDTH = 20

        fun newInstance(): ChannelsFragment = ChannelsFragment()
    }

    //
    // Adapter content
    //
    private val adapter = ChannelSurveyAdapter()

    //
    // View model handlers
    //
    private var viewModelInfluencedDisposable: CompositeDisposable? = null
    /**
     * Kept as a field so onViewModelChanged can push highlighted frequencies to the main chart's
     * renderer; cleared in onDestroyView.
     */
    private var xAxisRenderer: FrequencySurveyXAxisRenderer? = null
    /**
     * Read by refreshSmallChartAction, which runs outside onViewModelChanged and has no model of
     * its own.
     */
    private var lastViewModel: ChannelsUIModel? = null
    /**
     * Switching mode resets chartsAnimated so the new band animates once.
     */
    private var latestFrequencyMode: ChannelsUIMode = ChannelsUIMode.GHz2
    /**
     * In 2 GHz mode this is set by onViewModelChanged after the first animation. In 5 GHz mode
     * only refreshSmallChartAction sets it, so until the overview has been refreshed, every model
     * animates the main chart and re-centres it on the data start.
     */
    private var chartsAnimated = false

    //
    // colors
    //
    private val selectedApStrokeColor by lazy { ContextCompat.getColor(viewContext, R.color.ap_list_selected_stroke) }
    /**
     * Lazy, so each colour is resolved on first use, after viewContext is available, and then
     * reused by every call to newTrapezoidChartData.
     */
    private val selectedApFillColor by lazy { ContextCompat.getColor(viewContext, R.color.ap_list_selected_fill) }
    private val unselectedApStrokeColor by lazy { ContextCompat.getColor(viewContext, R.color.ap_list_unselected_stroke) }
    private val unselectedApFillColor by lazy { ContextCompat.getColor(viewContext, R.color.ap_list_unselected_fill) }
    private val viewportStrokeColor by lazy { ContextCompat.getColor(viewContext, R.color.ap_list_viewport_stroke) }
    private val viewportFillColor by lazy { ContextCompat.getColor(viewContext, R.color.ap_list_viewport_fill) }

    //
    // Appbar
    //
    private var offset: Int = 0
    /**
     * Resolves the theme's action bar height in pixels; if the attribute does not resolve, it uses
     * the app's own dimension resource.
     */
    private val actionbarSize: Int by lazy {
        val tv = TypedValue()
        if (viewContext.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            resources.getDimensionPixelSize(R.dimen.default_actionbar_size)
        }
    }
    /**
     * Full height of the chart area inside the app bar; setupAppbarContentDimensions shrinks it
     * once the bar has collapsed past the action bar height.
     */
    private val chartExpandedHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.channel_survey_appbar_content_expanded_height)
    }

    /**
     * The AP the 5 GHz chart last centred on; a model with the same selection does not re-centre.
     * Clearing the selection leaves this value as it was.
     */
    private var latestSelectedApID: Long? = null

    private val frequencyToChannelTranslator: IFreqToChannelTranslator by instance()

    override val toolbar: Toolbar
        get() = vToolbar

    override val presenterClass: Class<ChannelsPresenter> = ChannelsPresenter::class.java
    override val presenterFactory: PresenterFactory<ChannelsPresenter> by instance()

    override val layoutResourceId: Int = R.layout.fragment_channels

    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        vToolbarTitle.text = getString(R.string.fragment_channels_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is set here and again in setupActionBar.
        vToolbarTitle.text = getString(R.string.fragment_channels_title)

        // Setup recycler view
        vChannelsRecycler.layoutManager = LinearLayoutManager(this.context)
        // Nested scrolling is off so the recycler scrolls with the surrounding layout and the app
        // bar, not on its own.
        vChannelsRecycler.isNestedScrollingEnabled = false
        vChannelsRecycler.setHasFixedSize(false)
        vChannelsRecycler.adapter = adapter

        // Setup dimensions
        setupAppbarContentDimensions()

        // Setup chart
        setupChart()

        // Overview chart
        setupOverviewChart()

        // Each app bar move stores the vertical offset, which is zero or negative, and re-lays out
        // the chart area.
        vChannelsAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            offset = verticalOffset
            setupAppbarContentDimensions()
        })

        // List clicks are mapped to actions and passed to dispatchToTree.
        disposeWithView { adapter.observeWifiNetworkClicks.map(wifiNetworkClickMapper).subscribe(dispatchToTree()) }
        disposeWithView { adapter.observeApClicks.map(apClickMapper).subscribe(dispatchToTree()) }

        // Tabs stay hidden until the first model says whether they apply.
        vChannelsFrequencyModeTabs.setVisible(false)

        // Stops the parent from taking the gesture, then turns the touch x into a chart value and
        // centres the main chart on it. The overview is rebuilt right away so its viewport box
        // follows the finger. Returning true consumes every event.
        vChannelsOverviewChart.setOnTouchListener { _, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            vChannelsChart.centerViewTo(vChannelsOverviewChart.getValuesByTouchPoint(event.x, event.y, YAxis.AxisDependency.LEFT).x.toFloat(), 0f, YAxis.AxisDependency.LEFT)
            refreshSmallChartAction()
            true
        }
    }

    /**
     * Tab selections are sent on only while this disposable exists; onViewModelChanged clears it
     * before rebuilding or selecting tabs, so its own tab changes are not sent back as user
     * choices.
     */
    private fun setupPageSelectionNotifiers() {
        this.viewModelInfluencedDisposable = CompositeDisposable().apply {
            add(vChannelsFrequencyModeTabs.selections().flatMap(pageSelectionMapper).subscribe(dispatchToTree()))
        }
    }

    /**
     * Safe to call when nothing is registered.
     */
    private fun clearPageSelectionNotifiers() {
        this.viewModelInfluencedDisposable?.clear()
        this.viewModelInfluencedDisposable = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        xAxisRenderer = null
        clearPageSelectionNotifiers()
    }

    /**
     * Rebuilds the tabs in the given order, each tagged with its mode, and selects the one
     * matching selectedMode. A selected mode missing from the list leaves the TabLayout's default
     * selection.
     */
    private fun setupWifiModeTabs(availableModes: List<ChannelsUIMode>, selectedMode: ChannelsUIMode) {
        vChannelsFrequencyModeTabs.removeAllTabs()
        availableModes.forEach { mode ->
            val tab = when (mode) {
                ChannelsUIMode.GHz2 -> vChannelsFrequencyModeTabs.newTab().setTag(ChannelsUIMode.GHz2).setText(R.string.fragment_channels_2ghz_title)
                ChannelsUIMode.GHz5 -> vChannelsFrequencyModeTabs.newTab().setTag(ChannelsUIMode.GHz5).setText(R.string.fragment_channels_5ghz_title)
            }
            vChannelsFrequencyModeTabs.addTab(tab)
            if (mode == selectedMode) {
                tab.select()
            }
        }
    }

    /**
     * The renderer is created before the chart is configured, then installed with setXAxisRenderer
     * and kept in xAxisRenderer. Touch is disabled, so the main chart can only be moved by
     * centerViewTo calls.
     */
    private fun setupChart() {
        xAxisRenderer = FrequencySurveyXAxisRenderer(
                vChannelsChart.viewPortHandler,
                vChannelsChart.getXAxis(),
                vChannelsChart.getTransformer(YAxis.AxisDependency.LEFT))

        with(vChannelsChart) {
            legend.isEnabled = false
            description.isEnabled = false

            setDrawValueAboveBar(true)
            setTouchEnabled(false)

            xAxis.run {
                setDrawAxisLine(true)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = ContextCompat.getColor(viewContext, R.color.chart_channels_line_color)

                setDrawGridLines(false)
                setDrawLabels(true)
                setDrawLimitLinesBehindData(false)

                valueFormatter = ChannelXAxisFormatter(frequencyToChannelTranslator)
                textColor = ContextCompat.getColor(viewContext, R.color.default_text_primary)
                typeface = viewContext.getDownloadableFont(R.font.roboto_light)
                textSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_axis_label_text_size)
            }

            setXAxisRenderer(xAxisRenderer as XAxisRenderer)

            axisRight.run {
                isEnabled = false
                setDrawTopYLabelEntry(false)

                setDrawGridLines(false)
                setDrawLabels(false)
                setDrawLimitLinesBehindData(false)
            }

            axisLeft.run {

                valueFormatter = RssiReversedYAxisFormatterFormatter()
                setDrawAxisLine(false)
                setDrawGridLines(true)
                gridLineWidth = 0.5f
                gridColor = ContextCompat.getColor(viewContext, R.color.chart_channels_line_color)
                granularity = 10f

                textColor = ContextCompat.getColor(viewContext, R.color.default_text_primary)
                typeface = viewContext.getDownloadableFont(R.font.roboto_light)
                textSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_axis_label_text_size)
                setDrawLabels(true)
                setDrawLimitLinesBehindData(true)
                // Initial Y range; onViewModelChanged may raise axisMaximum for strong signals.
                axisMaximum = SiteGraphUtils.translateSignalToGraphValue(CHART_MAX)
                axisMinimum = SiteGraphUtils.translateSignalToGraphValue(CHART_MIN)
            }

            setNoDataText("")

            // Set after installation, through the stored reference to the same renderer.
            xAxisRenderer?.isTwoRowsLabelEnabled = false
        }
    }

    /**
     * The overview always covers the full 5 GHz range. It accepts touches but not drags, so the
     * only interaction is the tap-and-slide handler in onViewModelChanged's setup.
     */
    private fun setupOverviewChart() {
        vChannelsOverviewChart.legend.isEnabled = false
        vChannelsOverviewChart.description.isEnabled = false

        vChannelsOverviewChart.setDrawValueAboveBar(false)
        vChannelsOverviewChart.setTouchEnabled(true)
        vChannelsOverviewChart.setDragEnabled(false)

        vChannelsOverviewChart.xAxis.run {
            setDrawAxisLine(true)
            position = XAxis.XAxisPosition.BOTTOM_INSIDE
            axisLineColor = ContextCompat.getColor(viewContext, R.color.chart_channels_line_color)

            setDrawGridLines(false)
            setDrawLabels(true)
            setDrawLimitLinesBehindData(false)

            // Labels are drawn only at these fixed x values, and highlighting is off for this
            // renderer.
            vChannelsOverviewChart.setXAxisRenderer(FrequencySurveyXAxisRenderer(
                    vChannelsOverviewChart.viewPortHandler,
                    vChannelsOverviewChart.xAxis,
                    vChannelsOverviewChart.getTransformer(YAxis.AxisDependency.LEFT),
                    listOf(
                            FrequencySurveyXAxisRenderer.LabelData(5100, 0),
                            FrequencySurveyXAxisRenderer.LabelData(5300, 0),
                            FrequencySurveyXAxisRenderer.LabelData(5500, 0),
                            FrequencySurveyXAxisRenderer.LabelData(5700, 0),
                            FrequencySurveyXAxisRenderer.LabelData(5845, 0)
                    ),
                    false,
                    highlightEnabled = false
            ))

            textColor = ContextCompat.getColor(viewContext, R.color.material_text_primary)
            typeface = viewContext.getDownloadableFont(R.font.roboto_medium)
            textSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_axis_label_text_size)
            axisMinimum = CHART_5GHZ_MIN
            axisMaximum = CHART_5GHZ_MAX
        }

        vChannelsOverviewChart.axisRight.run {
            isEnabled = false
            setDrawTopYLabelEntry(false)

            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawLimitLinesBehindData(false)
        }

        vChannelsOverviewChart.axisLeft.run {
            axisMaximum = SiteGraphUtils.translateSignalToGraphValue(CHART_OVERVIEW_MAX)
            axisMinimum = SiteGraphUtils.translateSignalToGraphValue(CHART_OVERVIEW_MIN)

            setDrawAxisLine(false)
            setDrawTopYLabelEntry(false)
            setDrawGridLines(false)
            setDrawLimitLinesBehindData(false)
            setDrawLabels(false)
        }

        vChannelsOverviewChart.setNoDataText("")
        // Zero offsets let the plot fill the whole view.
        vChannelsOverviewChart.setViewPortOffsets(0f, 0f, 0f, 0f)
    }

    /**
     * Moves and resizes the chart area to follow the app bar. With actionbarSize 56: an offset of
     * -20 gives a top margin of 36 and full height. An offset of -80 gives 56 - 80 = -24, which is
     * at most 0, so the margin is 0 and the height is chartExpandedHeight - 24.
     */
    private fun setupAppbarContentDimensions() {
        val marginTop: Int
        val height: Int
        if ((offset + actionbarSize) <= 0) {
            marginTop = 0
            height = chartExpandedHeight + offset + actionbarSize
        } else {
            marginTop = offset + actionbarSize
            height = chartExpandedHeight
        }


        // The height is written back through layoutParams so the view lays out again at the new
        // size.
        val params = vChannelsAppbarContentView.layoutParams
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = height
        vChannelsAppbarContentView.layoutParams = params


        // The top constraint is rebuilt on a copy of the parent's constraints and applied back, so
        // the margin takes effect.
        val set = ConstraintSet()
        set.clone(vChannelsConstraintLayout)
        set.connect(vChannelsAppbarContentView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop)
        set.applyTo(vChannelsConstraintLayout)
    }

    /**
     * Only delegates to the base class.
     */
    override fun <T> observeViewModelNullableChanges(valueMapper: (ChannelsUIModel) -> T): Observable<NullableValue<T>> {
        return super.observeViewModelNullableChanges(valueMapper)
    }

    /**
     * Called for every new model. The order matters: notifiers are cleared first and restored
     * last, and the mode check must run before the animation decision at the end.
     */
    override fun onViewModelChanged(viewModel: ChannelsUIModel) {

        // Reset page selection before recreating tabs and registering their listeners
        clearPageSelectionNotifiers()

        // Save last
        lastViewModel = viewModel

        // Handle error if any
        updateErrorViews(viewModel.error, vErrorContainer, vErrorLayoutIcon, vErrorLayoutMessage, vErrorLayoutActionButton)

        // Progress, if any
        vChannelsProgress.setVisible(viewModel.loading)
        // A second progress indicator in the app bar shows the same loading state as the one in
        // the content area.
        vChannelsProgressAppbar.setVisible(viewModel.loading)

        // Main content of the screen, recycler and chart
        vChannelsRecycler.setVisible(!viewModel.loading && viewModel.error == null)
        // The list and the main chart show only when there is no loading and no error.
        vChannelsChart.setVisible(!viewModel.loading && viewModel.error == null)

        // Enable tab visibility on supported 5Ghz devices
        vChannelsFrequencyModeTabs.setVisible(
                viewModel.loading || viewModel.is5GhzSupported != null && viewModel.is5GhzSupported == true
        )

        // Setup the tabs
        viewModel.is5GhzSupported
                ?.takeIf { vChannelsFrequencyModeTabs.tabCount == 0 }
                ?.let {
                    // Runs once, while no tabs exist and 5 GHz support is known. GHz2 is always
                    // offered; GHz5 only when support is true.
                    ChannelsUIMode
                            .values()
                            .filter { it == ChannelsUIMode.GHz2 || viewModel.is5GhzSupported == true }
                            .let { setupWifiModeTabs(it, viewModel.mode) }
                }

        // Animate tab change
        vChannelsOverviewChart.setVisible(viewModel.mode == ChannelsUIMode.GHz5)
        // A mode change allows one more animation for the new band.
        if (viewModel.mode != latestFrequencyMode) {
            latestFrequencyMode = viewModel.mode
            chartsAnimated = false
        }

        // Setup chart max/min
        when (viewModel.mode) {
            // The 2 GHz range fits the viewport, so no centring is needed below.
            ChannelsUIMode.GHz2 -> {
                vChannelsChart.xAxis.axisMinimum = CHART_2GHZ_MIN
                vChannelsChart.xAxis.axisMaximum = CHART_2GHZ_MAX
                vChannelsChart.setVisibleXRange(CHART_2GHZ_VIEWPORT, CHART_2GHZ_VIEWPORT)
            }
            ChannelsUIMode.GHz5 -> {
                vChannelsChart.xAxis.axisMinimum = CHART_5GHZ_MIN
                vChannelsChart.xAxis.axisMaximum = CHART_5GHZ_MAX
                vChannelsChart.setVisibleXRange(CHART_5GHZ_VIEWPORT, CHART_5GHZ_VIEWPORT)
            }
        }

        // Update list adapter
        adapter.update(viewModel.scanResults, viewModel.selectedNetworkIds, viewModel.selectedAp?.id)

        // Update graphs
        vChannelsChart.data = newTrapezoidChartData(viewModel.scanResults, viewModel.selectedAp?.id, viewModel.selectedAp == null)

        // Setup Y axis (top)
        vChannelsChart.data.dataSets.map { it.yMax }.max()?.let { SiteGraphUtils.translateGraphValueToSignal(it) }.let {
            // The data maximum is turned back into a signal. The top is raised only if the first
            // (and only) data set has entries and that signal minus 5 is above CHART_MAX. For
            // example, a maximum of -15 gives -20 > -25, so the top becomes -5. A maximum of -22
            // gives -27, so the top stays at CHART_MAX.
            if (it != null && vChannelsChart.data.dataSets[0].entryCount > 0 && it - 5 > CHART_MAX) vChannelsChart.axisLeft.axisMaximum = SiteGraphUtils.translateSignalToGraphValue(it + 10)
            else vChannelsChart.axisLeft.axisMaximum = SiteGraphUtils.translateSignalToGraphValue(CHART_MAX)
        }

        // Update highlighted channels
        val highlightedFrequenciesList = arrayListOf<Int>()
        // Every signal's frequency is collected, including signals without RSSI, and duplicates
        // are kept.
        viewModel.scanResults.forEach { highlightedFrequenciesList += it.signals.map { it.frequency } }
        xAxisRenderer?.setHighlightedFrequencies(highlightedFrequenciesList)

        // Animate and center sometimes
        if (viewModel.mode == ChannelsUIMode.GHz5) {
            // Center on a newly selected AP, otherwise on the start of the data
            viewModel.selectedAp?.id?.let { selectedId ->
                if (latestSelectedApID == null || latestSelectedApID != selectedId) {
                    // Centres once on a newly selected AP's frequency. With the same selection, it
                    // returns to the data start only until the charts have animated.
                    latestSelectedApID = viewModel.selectedAp?.id
                    viewModel.selectedAp?.let {
                        vChannelsChart.centerViewTo(it.frequency.toFloat(), 0f, YAxis.AxisDependency.LEFT)
                    }
                } else if (!chartsAnimated) {
                    vChannelsChart.centerViewTo(vChannelsChart.data.xMin, 0f, YAxis.AxisDependency.LEFT)
                }
            } ?: run { if (!chartsAnimated) vChannelsChart.centerViewTo(vChannelsChart.data.xMin, 0f, YAxis.AxisDependency.LEFT) }
            // Register after draw refresh handler
            vChannelsChart.setAfterDrawnAction(refreshSmallChartAction)
        } else {
            // Without a 5 GHz overview there is nothing to refresh after a draw.
            vChannelsChart.setAfterDrawnAction(null)
        }

        if (!chartsAnimated) {
            // In 5 GHz mode the flag is left for refreshSmallChartAction to set, so the overview
            // also gets its first animation.
            if (viewModel.mode == ChannelsUIMode.GHz2) chartsAnimated = true
            vChannelsChart.animateY(CHART_ANIMATION_DURATION)
        } else {
            vChannelsChart.invalidate()
        }

        // Restore page notifiers
        setupPageSelectionNotifiers()
    }

    /**
     * The getter builds a new lambda on each access. It reads lastViewModel and the main chart's
     * current content rectangle at run time. The pixel left and right edges are turned into x
     * values and passed as the viewport, which newTrapezoidChartData draws as the last entry of
     * the overview data.
     */
    private val refreshSmallChartAction: () -> Unit
        get() = {
            lastViewModel?.let { viewModel ->
                vChannelsOverviewChart.setData(
                        newTrapezoidChartData(
                                viewModel.scanResults,
                                viewModel.selectedAp?.id,
                                showLabelsSelected = false,
                                showLabelsUnselected = false,
                                viewPort = Pair(
                                        vChannelsChart.getValuesByTouchPoint(vChannelsChart.viewPortHandler.contentRect.left, vChannelsChart.viewPortHandler.contentRect.bottom, YAxis.AxisDependency.LEFT).x.toFloat(),
                                        vChannelsChart.getValuesByTouchPoint(vChannelsChart.viewPortHandler.contentRect.right, vChannelsChart.viewPortHandler.contentRect.bottom, YAxis.AxisDependency.LEFT).x.toFloat()
                                )
                        )
                )
                // The first refresh animates the overview and marks both charts as animated; later
                // refreshes only redraw.
                if (!chartsAnimated) {
                    chartsAnimated = true
                    vChannelsOverviewChart.animateY(CHART_ANIMATION_DURATION)
                } else {
                    vChannelsOverviewChart.invalidate()
                }
            }
        }

    /**
     * Builds one BarDataSet whose entries, fill colours, text colours and labels are four lists
     * kept index-aligned. Results with null RSSI are dropped. The selected AP is held back and
     * appended after all other entries. With no selection, named results use their network's
     * palette and unnamed ones their own palette; with a selection, the others get the unselected
     * colours. An optional viewport entry comes last. Empty input gives a set with no entries.
     */
    private fun newTrapezoidChartData(networkList: List<WifiNetwork>, selectedAPId: Long?, showLabelsUnselected: Boolean = true, showLabelsSelected: Boolean = true, viewPort: Pair<Float, Float>? = null): TrapezoidData {
        val trapezoidData = TrapezoidData()

        var trapezoidArray = arrayListOf<TrapezoidEntry>()
        var signalBorderColors = arrayListOf<Int>()
        var signalFillColors = arrayListOf<Int>()
        var siteLabels = arrayListOf<String>()

        var selectedAP: WifiSurveyResult? = null

        networkList.forEach consumer@{ network ->
            network.colorPalette.let { colorPallete ->
                network.signals.forEach { ap: WifiSurveyResult ->
                    val apID = ap.id
                    // Any result that is not a selected AP with RSSI takes this branch; only a
                    // match on selectedAPId with non-null RSSI is held back. If several results
                    // match, the last one wins.
                    if (selectedAPId == null || apID != selectedAPId || ap.rssi == null) {
                        if (ap.rssi != null) {
                            val centerFreq: Float = ap.frequency.toFloat()
                            val width = ap.channelWidth?.toFloat()
                                    ?: ChannelsFragment.DEFAULT_CHANNEL_WIDTH.toFloat()
                            // The non-null assertion is covered by the rssi check just above.
                            val signal: Float = SiteGraphUtils.translateSignalToGraphValue(ap.rssi!!)
                            trapezoidArray.add(SiteGraphEntry(centerFreq, width, signal))
                            siteLabels.add(if (showLabelsUnselected) ap.ssid else "")
                            when {
                                selectedAPId == null && ap.ssid.isNotEmpty() -> {
                                    signalBorderColors.add(colorPallete.regular)
                                    signalFillColors.add(colorPallete.light)
                                }
                                selectedAPId == null && ap.ssid.isEmpty() -> {
                                    signalBorderColors.add(ap.colorPalette.regular)
                                    signalFillColors.add(ap.colorPalette.light)
                                }
                                else -> {
                                    signalBorderColors.add(unselectedApStrokeColor)
                                    signalFillColors.add(unselectedApFillColor)
                                }
                            }
                        }
                    } else {
                        // Stored, not added, so the selected AP ends up after every unselected
                        // entry.
                        selectedAP = ap
                    }
                }
            }
        }
        selectedAP?.let { ap ->
            if (ap.rssi != null) {
                val centerFreq: Float = ap.frequency.toFloat()
                val width = ap.channelWidth?.toFloat()
                        ?: ChannelsFragment.DEFAULT_CHANNEL_WIDTH.toFloat()
                // Its height comes from lastRssi, while the null check is on rssi.
                val signal: Float = SiteGraphUtils.translateSignalToGraphValue(ap.lastRssi)
                trapezoidArray.add(SiteGraphEntry(centerFreq, width, signal))
                siteLabels.add(if (showLabelsSelected) ap.ssid else "")
                signalBorderColors.add(selectedApStrokeColor)
                signalFillColors.add(selectedApFillColor)
            }
        }

        // At the end add overview viewport
        viewPort?.run {
            // For a viewport from 5200 to 5320, the centre is 5260 and both widths are 120.
            val centerValue = (first + second) / 2
            val signalOverview = SiteGraphUtils.translateSignalToGraphValue(CHART_OVERVIEW_MAX)
            trapezoidArray.add(TrapezoidEntry(centerValue, signalOverview, (second - first), (second - first)))
            siteLabels.add("")
            signalBorderColors.add(viewportStrokeColor)
            signalFillColors.add(viewportFillColor)
        }

        // The set is created only after all lists are complete. The labels go into stackLabels in
        // the same order as the entries.
        val set = BarDataSet(trapezoidArray, "")
        set.barBorderWidth = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_stroke_width)
        set.colors = signalFillColors
        set.setValueTextColors(signalBorderColors)
        set.setDrawValues(false)
        set.stackLabels = siteLabels.toTypedArray()
        set.valueTextSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_label_text_size)
        set.axisDependency = YAxis.AxisDependency.LEFT
        trapezoidData.addDataSet(set)
        return trapezoidData
    }

    /**
     * Logs the analytics event each time the fragment becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The empty error handler discards failures from the logging call.
        if (isVisibleToUser) {
            // Logs the analytics event in the background without blocking the calling thread.
            Analytics.SERVICE.logHomeChannelsVisible()
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
        }
    }
}
