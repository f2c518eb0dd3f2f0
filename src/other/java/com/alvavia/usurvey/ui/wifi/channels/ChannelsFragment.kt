/*
 * Shows a Wi-Fi channel survey screen: a main trapezoid chart of access points placed by centre
 * frequency and signal, a list of networks, and, in 5 GHz mode only, a small overview chart that
 * also acts as a scroll control for the main chart. Each model delivered to onViewModelChanged
 * drives everything: it updates error and progress views, builds the mode tabs once, sets the x
 * range for the band, rebuilds chart data through newTrapezoidChartData and chooses between
 * animating and invalidating. In 5 GHz mode the main chart is given refreshSmallChartAction, which
 * reads the main chart's visible frequency span and redraws the overview with a viewport box over
 * that span. Touching the overview centres the main chart on the touched frequency, then runs the
 * same refresh. Tab and list clicks go back to the presenter as UiEvents; the tab listener is
 * removed at the start of each model update and added again at its end.
 */
package com.alvavia.usurvey.ui.wifi.channels

import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.model.ui.state.ChannelsState
import com.alvavia.usurvey.ui.adapter.aplist.ChannelSurveyAdapter
import com.alvavia.usurvey.ui.extensions.viewmodel.colorPalette
import com.alvavia.usurvey.ui.home.LegacyBaseHomeActivityFragment
import com.alvavia.usurvey.ui.view.chart.channels.ChannelXAxisFormatter
import com.alvavia.usurvey.ui.view.chart.channels.FrequencySurveyXAxisRenderer
import com.alvavia.usurvey.ui.view.chart.channels.RssiReversedYAxisFormatterFormatter
import com.alvavia.usurvey.ui.view.chart.channels.SignalChartUtils
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidChart
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidData
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidEntry
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getDimensionOriginalDp
import com.alvavia.usurvey.utility.getFont
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AppScreen
import com.alvavia.usurvey.utility.channeltranslator.IFreqToChannelTranslator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import org.kodein.di.generic.instance
import org.telnebex.presenter.PresenterFactory
import org.telnebex.view.model.UiEvent
import org.telnebex.view.util.NullableValue

/**
 * Couples a presenter obtained from the Kodein container with the fragment_channels layout; all
 * views are looked up again from requireView() on each use, so no view references outlive the
 * view.
 */
class ChannelsFragment : LegacyBaseHomeActivityFragment<ChannelsUIModel, ChannelsPresenter>() {

    /**
     * Used only by ChannelXAxisFormatter to turn x values on the main chart into channel labels.
     */
    private val frequencyToChannelTranslator: IFreqToChannelTranslator by GodKodeinHolder.activeKodein().instance()

    override val presenterClass: Class<ChannelsPresenter> = ChannelsPresenter::class.java
    override val presenterFactory: PresenterFactory<ChannelsPresenter> by GodKodeinHolder.activeKodein().instance()

    override val layoutResourceId: Int = R.layout.fragment_channels

    private val adapter = ChannelSurveyAdapter()

    private val analytics: Analytics by GodKodeinHolder.activeKodein().instance<Analytics>()

    override val toolbar: Toolbar
        get() = requireView().findViewById(R.id.vToolbar)

    /**
     * Mode seen in the previous model update; a change resets chartsAnimated and may build the
     * tabs. Cleared in onDestroyView so a new view gets the same setup again.
     */
    private var latestFrequencyMode: ChannelsState.ChartType? = null
    /**
     * Id of the AP the main chart was last centred on in 5 GHz mode, so recentring happens only
     * when the selection changes.
     */
    private var latestSelectedApID: Long? = null

    /**
     * The colour fields below resolve theme attributes lazily, on first use, which is during chart
     * data building after the view exists.
     */
    private val selectedApStrokeColor: Int by lazy {
        viewContext.getColorFromAttr(
            R.attr.colorChannelsChartApSelectedStroke
        )
    }
    private val selectedApFillColor: Int by lazy { viewContext.getColorFromAttr(R.attr.colorChannelsChartApSelectedBg) }
    private val unselectedApStrokeColor: Int by lazy {
        viewContext.getColorFromAttr(
            R.attr.colorChannelsChartApUnselectedStroke
        )
    }

    private val unselectedApFillColor: Int by lazy {
        viewContext.getColorFromAttr(
            R.attr.colorChannelsChartApUnselectedBg
        )
    }

    private val viewportStrokeColor: Int by lazy {
        viewContext.getColorFromAttr(
            R.attr.colorChannelsChartFrequencySliderStroke
        )
    }

    private val viewportFillColor: Int by lazy {
        viewContext.getColorFromAttr(
            R.attr.colorChannelsChartFrequencySliderBg
        )
    }

    /**
     * The 2 GHz and 5 GHz bounds are x-axis frequency limits with the width of the visible window;
     * CHART_MIN to CHART_OVERVIEW_MAX are on the same scale as signalStrength.dbm and pass through
     * SignalChartUtils before becoming y-axis limits.
     */
    companion object {
        private const val CHART_2GHZ_MIN = 2402f
        private const val CHART_2GHZ_MAX = 2494f
        private const val CHART_2GHZ_VIEWPORT = 92f
        private const val CHART_5GHZ_MIN = 5000f
        private const val CHART_5GHZ_MAX = 5900f
        private const val CHART_5GHZ_VIEWPORT = 120f
        private const val CHART_MIN = -95
        private const val CHART_OVERVIEW_MIN = -90
        private const val CHART_OVERVIEW_MAX = -35
        private const val CHART_MAX = -25
        private const val CHART_ANIMATION_DURATION = 300
        fun newInstance(): ChannelsFragment {
            return ChannelsFragment()
        }
    }


    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        requireView().findViewById<TextView>(R.id.vToolbarTitle).text = getString(R.string.fragment_channels_title)
    }

    /**
     * Order matters: the recycler and both charts are set up, and the app bar content is sized
     * once with offset 0, before any listener can fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.vToolbarTitle).text = getString(R.string.fragment_channels_title)

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.vChannelsRecycler).apply {
            this.layoutManager = layoutManager
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            adapter = this@ChannelsFragment.adapter
        }

        setupAppbarContentDimensions()
        setupChart()
        setupOverviewChart()

        // Every collapse step of the app bar stores its vertical offset and resizes the chart area
        // so it shrinks with the bar.
        requireView().findViewById<AppBarLayout>(R.id.vChannelsAppBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            this.offset = verticalOffset
            setupAppbarContentDimensions()
        })

        // Adapter clicks are mapped to UiEvents and sent up the tree; disposeWithView ties each
        // subscription to the view's lifetime.
        disposeWithView {
            adapter.observeWifiNetworkClicks.map<UiEvent> { WifiNetworkClicked(it) }.subscribe(dispatchToTree())
        }
        disposeWithView {
            adapter.observeApClicks.map<UiEvent> { ApClicked(it) }.subscribe(dispatchToTree())
        }

        // Hidden until the first model sets visibility from the loading flag and 5 GHz support.
        requireView().findViewById<View>(R.id.vChannelsFrequencyModeTabs).setVisible(false)

        // The main chart has touch disabled, so this listener is the only way to move its window.
        // The touch x is turned into a frequency on the overview chart, the main chart is centred
        // there, and the overview is redrawn so its viewport box follows. Parents are told not to
        // intercept, and returning true consumes every event, so a drag keeps steering instead of
        // scrolling the page.
        requireView().findViewById<TrapezoidChart>(R.id.vChannelsOverviewChart).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                view.parent.requestDisallowInterceptTouchEvent(true)
                val chart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsOverviewChart)
                val value = chart.getValuesByTouchPoint(event!!.x, event.y, YAxis.AxisDependency.LEFT)

                val bigChart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsChart)

                bigChart.centerViewTo(value.x.toFloat(), 0f, YAxis.AxisDependency.LEFT)

                // redraw the overview chart with the new viewport
                refreshSmallChartAction.invoke()

                return true
            }
        })
    }

    /**
     * Registers the tab listener and wraps its removal in a Disposable, so clearing
     * viewModelInfluencedDisposable detaches it. Called at the end of each model update, after
     * tabs may have been rebuilt and selected in code.
     */
    private fun setupPageSelectionNotifiers() {
        val disposables = CompositeDisposable()

        val tabs = requireView().findViewById<TabLayout>(R.id.vChannelsFrequencyModeTabs)
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs carry their ChartType as the tag; a tab without one sends nothing.
                val mode = tab?.tag as? ChannelsState.ChartType
                if (mode != null) {
                    dispatchToTree(FrequencyModeSelected(mode))
                }
            }
        }
        tabs.addOnTabSelectedListener(listener)
        disposables.add(Disposables.fromAction { tabs.removeOnTabSelectedListener(listener) })

        viewModelInfluencedDisposable = disposables
    }

    /**
     * Runs before the tabs are touched in onViewModelChanged, so tab.select() there does not
     * dispatch FrequencyModeSelected back to the presenter.
     */
    private fun clearPageSelectionNotifiers() {
        viewModelInfluencedDisposable?.clear()
        viewModelInfluencedDisposable = null
    }

    private var viewModelInfluencedDisposable: CompositeDisposable? = null

    /**
     * Drops the renderer tied to the old chart and resets mode tracking so the next view repeats
     * the first-time mode setup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        xAxisRenderer = null
        latestFrequencyMode = null
        clearPageSelectionNotifiers()
    }

    /**
     * Rebuilds the tabs from scratch, one per available mode in the order given, and selects the
     * tab that matches selectedMode; a null or absent mode leaves the TabLayout's default
     * selection.
     */
    private fun setupWifiModeTabs(availableModes: List<ChannelsState.ChartType>, selectedMode: ChannelsState.ChartType?) {

        val vChannelsFrequencyModeTabs = requireView().findViewById<TabLayout>(R.id.vChannelsFrequencyModeTabs)

        vChannelsFrequencyModeTabs.removeAllTabs()

        for (type in availableModes) {
            val tab = when (type) {
                ChannelsState.ChartType.Ghz2 -> vChannelsFrequencyModeTabs.newTab().setTag(ChannelsState.ChartType.Ghz2).setText(
                        R.string.wifi_frequency_category_2ghz)
                ChannelsState.ChartType.Ghz5 -> vChannelsFrequencyModeTabs.newTab().setTag(ChannelsState.ChartType.Ghz5).setText(
                        R.string.wifi_frequency_category_5ghz)
            }
            vChannelsFrequencyModeTabs.addTab(tab)

            if (type == selectedMode) {
                tab.select()
            }
        }
    }

    /**
     * Kept so each model update can pass the current centre frequencies to the main chart's axis
     * renderer; null between onDestroyView and the next setupChart.
     */
    private var xAxisRenderer: FrequencySurveyXAxisRenderer? = null
    private var lastViewModel: ChannelsUIModel? = null

    /**
     * Configures the main chart: touch off, bottom x axis with channel labels from the translator,
     * left y axis only with grid lines every 10 units, bounded by CHART_MIN and CHART_MAX after
     * translation. Two-row labels are switched off on the stored renderer.
     */
    private fun setupChart() {
        val context = requireContext()
        val chart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsChart)

        xAxisRenderer = FrequencySurveyXAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT), context = context)

        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        chart.setDrawValueAboveBar(true)
        chart.setTouchEnabled(false)
        chart.xAxis.apply {
            setDrawAxisLine(true)
            position = XAxis.XAxisPosition.BOTTOM
            axisLineColor = viewContext.getColorFromAttr(R.attr.colorChannelsChartMatrix)
            setDrawGridLines(false)
            setDrawLabels(true)
            setDrawLimitLinesBehindData(false)
            valueFormatter = ChannelXAxisFormatter(frequencyToChannelTranslator)
            textColor = viewContext.getColorFromAttr(R.attr.textColorPrimaryLight)
            typeface = viewContext.getFont(R.font.roboto_light)
            textSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_axis_label_text_size)
        }
        chart.setXAxisRenderer(xAxisRenderer)
        chart.axisRight.apply {
            isEnabled = false
            setDrawTopYLabelEntry(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawLimitLinesBehindData(false)
        }
        chart.axisLeft.apply {
            valueFormatter = RssiReversedYAxisFormatterFormatter()
            setDrawAxisLine(false)
            setDrawGridLines(true)
            gridLineWidth = 0.5f
            gridColor = viewContext.getColorFromAttr(R.attr.colorChannelsChartMatrix)
            granularity = 10f
            textColor = viewContext.getColorFromAttr(R.attr.textColorPrimaryLight)
            typeface = viewContext.getFont(R.font.roboto_light)
            textSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_axis_label_text_size)
            setDrawLabels(true)
            setDrawLimitLinesBehindData(true)
            // The top bound here is only a starting value; onViewModelChanged recomputes it each
            // update from the strongest signal.
            axisMaximum = SignalChartUtils.translateSignalToChartValue(CHART_MAX)
            axisMinimum = SignalChartUtils.translateSignalToChartValue(CHART_MIN)
        }

        chart.setNoDataText("")
        xAxisRenderer?.setTwoRowsLabelEnabled(false)
    }

    /**
     * Configures the overview chart: touch on but drag off, so touches reach the fragment's
     * listener rather than panning. Its x range is fixed to the full 5 GHz span, since this chart
     * is shown only in Ghz5 mode.
     */
    private fun setupOverviewChart() {
        val chart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsOverviewChart)

        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        chart.setDrawValueAboveBar(false)
        chart.setTouchEnabled(true)
        chart.setDragEnabled(false)
        chart.xAxis.apply {
            setDrawAxisLine(true)
            position = XAxis.XAxisPosition.BOTTOM_INSIDE
            axisLineColor = viewContext.getColorFromAttr(R.attr.colorChannelsChartMatrix)
            setDrawGridLines(false)
            setDrawLabels(true)
            setDrawLimitLinesBehindData(false)
        }

        val context = requireContext()

        // Unlike the main chart's renderer, this one gets a fixed list of label positions and
        // highlightFrequencies = false, so its labels do not change with the data.
        chart.setXAxisRenderer(FrequencySurveyXAxisRenderer(
            chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT), listOf(
                FrequencySurveyXAxisRenderer.LabelData(5100, 0),
                FrequencySurveyXAxisRenderer.LabelData(5300, 0),
                FrequencySurveyXAxisRenderer.LabelData(5500, 0),
                FrequencySurveyXAxisRenderer.LabelData(5700, 0),
                FrequencySurveyXAxisRenderer.LabelData(5845, 0)
            ),
            context, false, highlightFrequencies = false))
        chart.xAxis.apply {
            textColor = viewContext.getColorFromAttr(android.R.attr.textColorPrimary)
            typeface = viewContext.getFont(R.font.roboto_medium)
            textSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_axis_label_text_size)
            axisMinimum = CHART_5GHZ_MIN
            axisMaximum = CHART_5GHZ_MAX
        }
        chart.axisRight.apply {
            isEnabled = false
            setDrawTopYLabelEntry(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawLimitLinesBehindData(false)
        }
        chart.axisLeft.apply {
            setDrawAxisLine(false)
            setDrawTopYLabelEntry(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawLimitLinesBehindData(false)
            // A narrower y range than the main chart; newTrapezoidChartData puts the viewport box
            // at CHART_OVERVIEW_MAX, the top of this range.
            axisMaximum = SignalChartUtils.translateSignalToChartValue(CHART_OVERVIEW_MAX)
            axisMinimum = SignalChartUtils.translateSignalToChartValue(CHART_OVERVIEW_MIN)
        }
        chart.setNoDataText("")
        chart.apply {
            // Zero offsets make the content area fill the view, so the x of a touch converts to a
            // frequency across the full width.
            setViewPortOffsets(0f, 0f, 0f, 0f)
        }
    }

    /**
     * Resolved from the theme's actionBarSize, falling back to a dimension resource when the
     * attribute does not resolve.
     */
    private val actionbarSize: Int by lazy {
        val tv = TypedValue()

        if (viewContext.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else
            resources.getDimensionPixelSize(R.dimen.default_actionbar_size)
    }

    private val chartExpandedHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.channel_survey_appbar_content_expanded_height)
    }

    /**
     * Latest vertical offset reported by the app bar: 0 when fully expanded and negative as it
     * collapses.
     */
    private var offset: Int = 0

    /**
     * Until the collapse has used up the action bar height, the content keeps its full height and
     * its top margin shrinks by the offset; after that the margin stays 0 and the height shrinks
     * instead. With actionbarSize 56 and expanded height 300: offset -20 gives margin 36 and
     * height 300; offset -100 gives -44, so margin 0 and height 256.
     */
    private fun setupAppbarContentDimensions() {
        val content = requireView().findViewById<LinearLayout>(R.id.vChannelsAppbarContentView)

        val h: Int
        val margin: Int

        if (offset + actionbarSize <= 0) {
            h = chartExpandedHeight + offset + actionbarSize
            margin = 0
        } else {
            h = chartExpandedHeight
            margin = offset + actionbarSize
        }

        var lp = content.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = h
        content.layoutParams = lp

        // The constraint set is cloned from the live layout on each call so only the content
        // view's top link and margin change.
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.vChannelsConstraintLayout))
        constraintSet.connect(content.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.vChannelsConstraintLayout))
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun <T> observeViewModelNullableChanges(valueMapper: (ChannelsUIModel) -> T?): Observable<NullableValue<T>> {
        return super.observeViewModelNullableChanges(valueMapper)
    }

    /**
     * Order matters: the tab listener is detached first, error, progress and visibility follow,
     * then tabs and x range for the mode, the list, chart data, y maximum, highlighted
     * frequencies, 5 GHz centring, the draw, and finally the listener is attached again.
     */
    override fun onViewModelChanged(viewModel: ChannelsUIModel) {
        clearPageSelectionNotifiers()

        // Kept for refreshSmallChartAction, which runs outside this method and needs the latest
        // scan results and selection.
        lastViewModel = viewModel

        val error = viewModel.error

        val vErrorContainer = requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer)
        val vErrorLayoutIcon = requireView().findViewById<ImageView>(R.id.vErrorLayoutIcon)
        val vErrorLayoutMessage = requireView().findViewById<TextView>(R.id.vErrorLayoutMessage)
        val vErrorLayoutActionButton = requireView().findViewById<Button>(R.id.vErrorLayoutActionButton)
        updateErrorViews(error, vErrorContainer, vErrorLayoutIcon, vErrorLayoutMessage, vErrorLayoutActionButton)

        requireView().findViewById<View>(R.id.vChannelsProgress).setVisible(viewModel.loading)
        requireView().findViewById<View>(R.id.vChannelsProgressAppbar).setVisible(viewModel.loading)
        // The list and main chart show only when nothing is loading and there is no error; the
        // tabs show while loading or when 5 GHz is known to be supported.
        requireView().findViewById<View>(R.id.vChannelsRecycler).setVisible(!viewModel.loading && viewModel.error == null)
        requireView().findViewById<View>(R.id.vChannelsChart).setVisible(!viewModel.loading && viewModel.error == null)
        requireView().findViewById<View>(R.id.vChannelsFrequencyModeTabs).setVisible(viewModel.loading || viewModel.is5GhzSupported == true)
        requireView().findViewById<View>(R.id.vChannelsOverviewChart).setVisible(viewModel.mode == ChannelsState.ChartType.Ghz5)

        val selectedModeSnapshot = viewModel.mode
        if (selectedModeSnapshot != null) {

            // A new or first mode resets chartsAnimated, so the first draw after a band switch
            // animates.
            if (latestFrequencyMode == null || selectedModeSnapshot != latestFrequencyMode) {

                latestFrequencyMode = selectedModeSnapshot
                chartsAnimated = false

                // Tabs are built only once 5 GHz support is known and only when none exist yet, so
                // later updates do not rebuild them; Ghz2 is always offered, Ghz5 only when
                // support is true.
                if (viewModel.is5GhzSupported != null) {

                    val _vChannelsFrequencyModeTabs = requireView().findViewById<TabLayout>(R.id.vChannelsFrequencyModeTabs)

                    if (_vChannelsFrequencyModeTabs.tabCount == 0) {

                        val availableModes = ChannelsState.ChartType.values().filter { it == ChannelsState.ChartType.Ghz2 || viewModel.is5GhzSupported == true }

                        setupWifiModeTabs(availableModes, viewModel.mode)
                    }
                }
            }

            // The x bounds and a fixed visible width are set on every update with a mode, not only
            // when the mode changes, so the main chart always shows a 92 or 120 wide window of its
            // band.
            val selectedModeSnapshot = viewModel.mode
            if (selectedModeSnapshot != null) {
                when (selectedModeSnapshot) {
                    ChannelsState.ChartType.Ghz2 -> {
                        val chart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsChart)
                        chart.xAxis.axisMinimum = CHART_2GHZ_MIN
                        chart.xAxis.axisMaximum = CHART_2GHZ_MAX
                        chart.setVisibleXRange(CHART_2GHZ_VIEWPORT, CHART_2GHZ_VIEWPORT)
                    }
                    ChannelsState.ChartType.Ghz5 -> {
                        val chart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsChart)
                        chart.xAxis.axisMinimum = CHART_5GHZ_MIN
                        chart.xAxis.axisMaximum = CHART_5GHZ_MAX
                        chart.setVisibleXRange(CHART_5GHZ_VIEWPORT, CHART_5GHZ_VIEWPORT)
                    }
                }
            }

        }

        // The adapter receives the selected AP id so it can mark it; a null selectedAp passes
        // null.
        adapter.update(viewModel.scanResults, viewModel.selectedNetworkIds, viewModel.selectedAp?.id)

        val chart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsChart)

        // Network names label unselected APs only while no AP is selected; once one is, only the
        // selected AP keeps its label.
        chart.data = newTrapezoidChartData(viewModel.scanResults, viewModel.selectedAp?.id, showLabelsUnselected = viewModel.selectedAp == null)

        // The strongest y value among the data sets, converted back to the signal scale.
        val maxRssi = chart.data.dataSets.map { it.yMax }.maxOrNull()?.let { value -> SignalChartUtils.translateChartValueToSignal(value) }



        // The default top of CHART_MAX is raised when the strongest signal is more than 5 above
        // it. For example maxRssi -18 gives -23 > -25, so the top becomes -8, while -30 keeps -25.
        // The entryCount check keeps an empty data set from deciding the top.
        if (maxRssi != null && chart.data.dataSets[0].entryCount > 0 && maxRssi - 5 > CHART_MAX) {
            chart.axisLeft.axisMaximum = SignalChartUtils.translateSignalToChartValue(maxRssi + 10)
        } else {
            chart.axisLeft.axisMaximum = SignalChartUtils.translateSignalToChartValue(CHART_MAX)
        }


        // Every signal of every network contributes its centre frequency, unavailable ones
        // included.
        val frequencies = viewModel.scanResults.flatMap { network ->
            network.signals.map {
                it.centerFrequency
            }
        }

        xAxisRenderer?.setHighlightedFrequencies(frequencies)

        if (viewModel.mode == ChannelsState.ChartType.Ghz5) {
            val selectedAp = viewModel.selectedAp
            // Recentre on the selected AP only when its id differs from the last one centred on;
            // otherwise, on a non-animated first draw, start the window at the lowest x in the
            // data.
            if (selectedAp != null && (latestSelectedApID == null || latestSelectedApID != selectedAp.id)) {

                latestSelectedApID = selectedAp.id
                chart.centerViewTo(selectedAp.centerFrequency.toFloat(), 0f, YAxis.AxisDependency.LEFT)

            } else {

                if (!chartsAnimated) {
                    chart.centerViewTo(chart.data.xMin, 0f, YAxis.AxisDependency.LEFT)
                }
            }

            // Hands the chart the overview refresh so the overview can follow the main chart's
            // window; outside 5 GHz mode the hook is removed because the overview is hidden.
            chart.afterDrawnAction = refreshSmallChartAction
        } else {
            chart.afterDrawnAction = null
        }

        // In 2 GHz mode the flag is set here, after one animated draw. In 5 GHz mode it stays
        // false so the next overview refresh also animates and then sets it.
        if (!chartsAnimated) {
            if (viewModel.mode == ChannelsState.ChartType.Ghz2) {
                chartsAnimated = true
            }

            chart.animateY(CHART_ANIMATION_DURATION)

        } else {
            chart.invalidate()
        }


        // Listener attached again only after tabs may have been selected in code above.
        setupPageSelectionNotifiers()
    }

    /**
     * False means the next draw animates along the y axis instead of only invalidating.
     */
    private var chartsAnimated: Boolean = false

    /**
     * Reads the main chart's current visible x range by converting the left and right edges of its
     * content rect into values, then rebuilds the overview data with a viewport box over that
     * range. A new lambda is built each time the getter is read; it does nothing before the first
     * model arrives.
     */
    private val refreshSmallChartAction: () -> Unit
        get() = lambda@{
            val model = lastViewModel ?: return@lambda

            val smallChart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsOverviewChart)

            val networkList = model.scanResults
            val selectedOnOverviewChart = model.selectedAp
            val selectedOnOverviewChartId = selectedOnOverviewChart?.id

            val chart = requireView().findViewById<TrapezoidChart>(R.id.vChannelsChart)
            // Only x is used, so the bottom edge as the y coordinate has no effect on the result.
            val minValue = chart.getValuesByTouchPoint(chart.viewPortHandler.contentRect.left, chart.viewPortHandler.contentRect.bottom, YAxis.AxisDependency.LEFT).x.toFloat()
            val maxValue = chart.getValuesByTouchPoint(chart.viewPortHandler.contentRect.right, chart.viewPortHandler.contentRect.bottom, YAxis.AxisDependency.LEFT).x.toFloat()

            // Labels are turned off for every entry in the overview, selected or not.
            smallChart.data = newTrapezoidChartData(networkList, selectedOnOverviewChartId, showLabelsSelected = false, showLabelsUnselected = false, viewPort = minValue to maxValue)

            if (!chartsAnimated) {
                chartsAnimated = true
                requireView().findViewById<TrapezoidChart>(R.id.vChannelsOverviewChart).animateY(CHART_ANIMATION_DURATION)
            } else {
                requireView().findViewById<TrapezoidChart>(R.id.vChannelsOverviewChart).invalidate()
            }
        }

    /**
     * Builds one bar data set from three parallel lists that must stay the same length and order:
     * entries, labels and two colour lists, so index i of each belongs to entry i. Unavailable
     * signals are skipped, the selected AP goes after all other entries, and an optional viewport
     * box comes last.
     */
    private fun newTrapezoidChartData(
            networkList: List<WifiNetwork>,
            selectedAPId: Long?,
            showLabelsUnselected: Boolean = true,
            showLabelsSelected: Boolean = true,
            viewPort: Pair<Float, Float>? = null
    ): TrapezoidData {


        val data = TrapezoidData()

        val chartEntryList: MutableList<BarEntry> = arrayListOf()

        val chartColorList: MutableList<Int> = arrayListOf()
        val chartColorLightList: MutableList<Int> = arrayListOf()
        val chartLabels: MutableList<String> = arrayListOf()


        // go through network list, keeping the selected AP aside
        var selectedAPEntry: WifiSurveyResult? = null
        networkList.forEach { network ->
            val colorPalette = network.colorPalette
            val signals = network.signals
            // A signal matching the selected id with a usable strength is held back and added
            // after the loop, so it gets the selected colours at the end of every list.
            signals.forEach salamanci@{ signal ->
                val id = signal.id

                if (selectedAPId != null && id == selectedAPId && signal.signalStrength !is SignalStrength.Unavailable) {
                    selectedAPEntry = signal
                    return@salamanci
                }

                if (signal.signalStrength !is SignalStrength.Unavailable) {
                    chartEntryList.add(SiteGraphEntry(
                                               signal.centerFrequency.toFloat(),
                                               signal.channelWidth.segmentWidth,
                                               SignalChartUtils.translateSignalToChartValue(signal.signalStrength.dbm)
                                       ))

                    chartLabels.add(if (showLabelsUnselected) signal.ssid else "")

                    // With no selection, named networks use their network palette and empty SSIDs
                    // use their own signal's palette. With a selection, every other AP falls back
                    // to the unselected grey colours.
                    if (selectedAPId == null && signal.ssid.isNotEmpty()) {
                        chartColorList.add(colorPalette.regular)
                        chartColorLightList.add(colorPalette.light)
                    } else if (selectedAPId == null && signal.ssid.isEmpty()) {
                        chartColorList.add(signal.colorPalette.regular)
                        chartColorLightList.add(signal.colorPalette.light)
                    } else {
                        chartColorList.add(unselectedApStrokeColor)
                        chartColorLightList.add(unselectedApFillColor)
                    }
                }
            }
        }

        // add selected AP to the end of the list
        if (selectedAPEntry != null && (selectedAPEntry as WifiSurveyResult).signalStrength !is SignalStrength.Unavailable) {
            chartEntryList.add(SiteGraphEntry(
                    (selectedAPEntry as WifiSurveyResult).centerFrequency.toFloat(),
                    (selectedAPEntry as WifiSurveyResult).channelWidth.segmentWidth,
                    SignalChartUtils.translateSignalToChartValue((selectedAPEntry as WifiSurveyResult).signalStrength.dbm)
            ))

            chartLabels.add(if (showLabelsSelected) (selectedAPEntry as WifiSurveyResult).ssid else "")
            chartColorList.add(selectedApStrokeColor)
            chartColorLightList.add(selectedApFillColor)
        }

        // The box spans the visible window: for a window of 5200 to 5320 it is centred on 5260
        // with both width arguments 120, sits at CHART_OVERVIEW_MAX and gets the viewport colours.
        if (viewPort != null) {
            chartEntryList.add(TrapezoidEntry(
                    (viewPort.first + viewPort.second) / 2,
                    SignalChartUtils.translateSignalToChartValue(CHART_OVERVIEW_MAX),
                    viewPort.second - viewPort.first,
                    viewPort.second - viewPort.first
            ))

            chartLabels.add("")
            chartColorList.add(viewportStrokeColor)
            chartColorLightList.add(viewportFillColor)
        }

        // The light list fills the bars and the regular list colours value text; labels are stored
        // as stack labels while value drawing is turned off.
        val dataSet = BarDataSet(chartEntryList, "").apply {
            barBorderWidth = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_stroke_width)
            colors = chartColorLightList
            setValueTextColors(chartColorList)
            setDrawValues(false)
            stackLabels = chartLabels.toTypedArray()
            valueTextSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_label_text_size)
            axisDependency = YAxis.AxisDependency.LEFT
        }
        data.addDataSet(dataSet)
        return data
    }

    /**
     * Records the channels screen with analytics each time the fragment becomes visible to the
     * user while attached to an activity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            activity?.let {
                analytics.setScreen(it, AppScreen.HOME_CHANNELS)
            }
        }
    }

}
