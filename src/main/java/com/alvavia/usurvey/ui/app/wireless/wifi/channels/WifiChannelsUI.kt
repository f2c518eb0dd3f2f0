/*
 * Builds the Wi-Fi channels screen: a section selector above a stack with a channel chart, a 5 GHz
 * overview chart and a scrolling channel list under a collapsing app bar. The app bar holds only
 * empty spacer views. The charts container is laid over the app bar, and its height follows the
 * app bar's vertical offset, so the charts shrink as the list scrolls up. Callers push a
 * ChartsState through updateCharts, which redraws the main chart and stores the state. The
 * overview chart is then redrawn from that stored state with a slider marking the main chart's
 * visible frequency range. Touching the overview chart recentres the main chart there.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.channels

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.adapter.WifiChannelsAdapter
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.factories.trapezoidChart
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.model.toTypeface
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.util.FixAppBarLayoutBehavior
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.chart.channels.ChannelXAxisFormatter
import com.alvavia.usurvey.ui.view.chart.channels.FrequencySurveyXAxisRenderer
import com.alvavia.usurvey.ui.view.chart.channels.RssiReversedYAxisFormatterFormatter
import com.alvavia.usurvey.ui.view.chart.channels.SignalChartUtils
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidChart
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidData
import com.alvavia.usurvey.ui.view.chart.trapezoid.TrapezoidEntry
import com.alvavia.usurvey.ui.view.content.ScreenContentEmptyUI
import com.alvavia.usurvey.ui.view.content.ScreenContentUI
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.section.SectionControllerUI
import com.alvavia.usurvey.ui.view.section.sectionController
import com.alvavia.usurvey.ui.view.utils.setScrollFlags
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.coordinatorlayout.coordinatorLayout
import splitties.views.dsl.coordinatorlayout.defaultLParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.dsl.material.appBarLayout

class WifiChannelsUI(override val ctx: Context) : Ui {

    /**
     * Kept as a field so updateCharts can set highlightedFrequencies on the main chart's axis
     * renderer after construction; it is assigned inside chartMain's initializer.
     */
    private lateinit var chartXAxisRenderer: FrequencySurveyXAxisRenderer

    val channelsAdapter: WifiChannelsAdapter = WifiChannelsAdapter()

    val contentTypeSelector: SectionControllerUI<WifiChannels.Section> = sectionController(staticViewId("sectionController"))

    /**
     * Content below the app bar: a vertical list driven by channelsAdapter, or an empty-state view
     * when there is nothing to show.
     */
    val secondaryContent: ScreenContentUI = ScreenContentUI(
        ctx = ctx,
        emptyContentFactory = {
            ScreenContentEmptyUI(ctx).apply {
                // Makes the empty-state view only as tall as its content, so it does not take the
                // whole scrolling area.
                root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        },
        contentFactory = {
            verticalDatasetView(staticViewId(""), channelsAdapter)
        }
    ).apply {
        root.id = staticViewId("secondaryContent")
        animateChanges = false
    }

    /**
     * Assigned while collapsingContainer is built, which happens before the init block registers
     * the offset listener on it.
     */
    private lateinit var collapsableAppbar: AppBarLayout

    /**
     * The app bar here holds only plain Views that reserve space; the visible charts are drawn
     * over it by chartsContainer inside sectionContainer.
     */
    private val collapsingContainer = coordinatorLayout(id = staticViewId("collapsingConatiner")) {
        add(appBarLayout(id = staticViewId("appBar")) {

            setBackground(Backgrounds.TRANSPARENT)
            // Removing the state list animator stops the app bar from animating its elevation, so
            // the transparent bar casts no shadow over the list.
            stateListAnimator = null

            // With scroll plus exit-until-collapsed, this spacer scrolls away as the list scrolls,
            // until only the stable spacer below it remains.
            add(
                view(::View, staticViewId("collapsableView")),
                lParams(matchParent, px(Dimension.Res(R.dimen.channels_appbar_content_expanding_part_height)))
            ).setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL,
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            )

            // Has no scroll flags, so it stays visible and sets the app bar's collapsed height.
            add(
                view(::View, staticViewId("stableView")),
                lParams(matchParent, px(Dimension.Res(R.dimen.channels_appbar_content_closed_height)))
            )
        }, defaultLParams(matchParent, wrapContent) {
            behavior = FixAppBarLayoutBehavior()
        }).also { collapsableAppbar = it }

        // ScrollingViewBehavior lays the content out below the app bar, and its scrolling drives
        // the app bar's offset.
        add(secondaryContent, defaultLParams(matchParent, matchParent) {
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
    }

    /**
     * The main channel chart has touch turned off, so it moves only in code: through the overview
     * chart's touch listener or updateChartViewportCenterPosition.
     */
    internal val chartMain = trapezoidChart(staticViewId("chartMain")) {

        // Replaces the default X axis renderer, using the chart's own viewport handler and
        // left-axis transformer so labels land on the same coordinates as the bars.
        chartXAxisRenderer = FrequencySurveyXAxisRenderer(
            viewPortHandler,
            xAxis,
            getTransformer(YAxis.AxisDependency.LEFT),
            context = context
        ).apply {
            isTwoRowsLabelEnabled = false
        }
        setXAxisRenderer(chartXAxisRenderer)

        legend.isEnabled = false
        description.isEnabled = false
        setDrawValueAboveBar(true)
        setTouchEnabled(false)

        // X axis setup
        xAxis.setDrawAxisLine(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisLineColor = CommonColor.Attr(R.attr.chart_common_axis_line).toColorInt(context)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.setDrawLimitLinesBehindData(false)
        xAxis.valueFormatter = ChannelXAxisFormatter()
        xAxis.textColor = CommonColor.Attr(android.R.attr.textColorPrimary).toColorInt(context)
        xAxis.typeface = Typefaces.THIN.toTypeface(context)
        xAxis.textSize = CHART_AXIS_LABEL_TEXT_SIZE

        // Y axis right setup
        axisRight.isEnabled = false
        axisRight.setDrawTopYLabelEntry(false)
        axisRight.setDrawGridLines(false)
        axisRight.setDrawLabels(false)
        axisRight.setDrawLimitLinesBehindData(false)

        // Y axis left setup
        axisLeft.valueFormatter = RssiReversedYAxisFormatterFormatter()
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(true)
        axisLeft.gridLineWidth = CHART_STROKE_WIDTH/2
        axisLeft.gridColor = CommonColor.Attr(R.attr.chart_common_axis_line).toColorInt(context)
        // A granularity of 10 keeps the left axis labels and grid lines at least 10 chart units
        // apart.
        axisLeft.granularity = 10f
        axisLeft.textColor = CommonColor.Attr(android.R.attr.textColorPrimary).toColorInt(context)
        axisLeft.typeface = Typefaces.THIN.toTypeface(context)
        axisLeft.textSize = CHART_AXIS_LABEL_TEXT_SIZE
        axisLeft.setDrawLabels(true)
        axisLeft.setDrawLimitLinesBehindData(true)
        // Both limits pass through translateSignalToChartValue, so they are in the same units as
        // the entries built in update; update may later raise the maximum.
        axisLeft.axisMaximum = SignalChartUtils.translateSignalToChartValue(CHART_MAX)
        axisLeft.axisMinimum = SignalChartUtils.translateSignalToChartValue(CHART_MIN)

        setNoDataText("")
    }

    /**
     * Overview chart shown only for the 5 GHz section, as a strip under the main chart; it fixes
     * its X range to the whole 5 GHz band.
     */
    private val chartSecondary = trapezoidChart(staticViewId("chartSecondary")) {

        legend.isEnabled = false
        description.isEnabled = false
        setDrawValueAboveBar(false)
        setTouchEnabled(true)
        isDragEnabled = false

        // X axis setup
        xAxis.setDrawAxisLine(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
        xAxis.axisLineColor = CommonColor.Attr(R.attr.chart_common_axis_line).toColorInt(context)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.setDrawLimitLinesBehindData(false)
        // Uses a fixed set of label positions across the band instead of labelling each channel.
        setXAxisRenderer(
            FrequencySurveyXAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(YAxis.AxisDependency.LEFT),
                listOf(
                    FrequencySurveyXAxisRenderer.LabelData(5100, 0),
                    FrequencySurveyXAxisRenderer.LabelData(5300, 0),
                    FrequencySurveyXAxisRenderer.LabelData(5500, 0),
                    FrequencySurveyXAxisRenderer.LabelData(5700, 0),
                    FrequencySurveyXAxisRenderer.LabelData(5845, 0)
                ),
                context,
                false,
                isTwoRowsLabelEnabled = false
            )
        )
        xAxis.textColor = CommonColor.Attr(android.R.attr.textColorPrimary).toColorInt(context)
        xAxis.typeface = Typefaces.BOLD.toTypeface(context)
        xAxis.textSize = CHART_AXIS_LABEL_TEXT_SIZE
        // The whole band from CHART_5GHZ_MIN to CHART_5GHZ_MAX is always shown here, while the
        // main chart shows only a 120-wide window of it.
        xAxis.axisMinimum = CHART_5GHZ_MIN
        xAxis.axisMaximum = CHART_5GHZ_MAX

        // Y axis right setup
        axisRight.isEnabled = false
        axisRight.setDrawTopYLabelEntry(false)
        axisRight.setDrawGridLines(false)
        axisRight.setDrawLabels(false)
        axisRight.setDrawLimitLinesBehindData(false)

        // Y axis left setup
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawTopYLabelEntry(false)
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawLabels(false)
        axisLeft.setDrawLimitLinesBehindData(false)
        axisLeft.axisMaximum = SignalChartUtils.translateSignalToChartValue(CHART_OVERVIEW_MAX)
        axisLeft.axisMinimum = SignalChartUtils.translateSignalToChartValue(CHART_OVERVIEW_MIN)

        setNoDataText("")

        // With zero offsets the content rect fills the view, so a touch's x maps directly to a
        // point on the band.
        setViewPortOffsets(0f, 0f, 0f, 0f)

        // Each touch event, down and every move, recentres the main chart on the touched frequency
        // and then redraws the overview slider to match.
        setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Stops the parent views from taking over the gesture, so horizontal drags here
                // are not stolen as scrolls.
                v.parent.requestDisallowInterceptTouchEvent(true)
                val selectedPoint = getValuesByTouchPoint(
                    event.x,
                    event.y,
                    YAxis.AxisDependency.LEFT
                )
                // Only the x of the touched point is used; main chart touch is off, so this is the
                // only user path that moves its viewport.
                chartMain.centerViewTo(
                    selectedPoint.x.toFloat(),
                    0f,
                    YAxis.AxisDependency.LEFT
                )

                refreshOverviewChart()

                return true
            }

        })

    }

    /**
     * Full height of the charts container while the app bar is expanded;
     * setupAppbarContentDimensions subtracts the app bar's offset from it.
     */
    private val chartExpandedHeight = px(Dimension.Res(R.dimen.channels_appbar_content_expanded_height))
    private val chartsContainer = linearLayout(staticViewId("chartsContainer")) {

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.BOTTOM

        // The main chart takes whatever height is left after the overview strip, and all of it
        // when the overview chart is GONE.
        add(chartMain, lParams(width = matchParent, height = 0, weight = 1f))

        add(chartSecondary, lParams(
            width = matchParent,
            height = px(Dimension.Res(R.dimen.channels_5ghz_scroll_chart_height))
        ))
    }


    /**
     * Stacks the charts container over the collapsing container; the later child is drawn on top.
     */
    private val sectionContainer = constraintLayout(id = staticViewId("sectionContainer")) {

        add(collapsingContainer, lParams(width = matchConstraint, height = matchConstraint) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
        })

        // No constraints are given here; setupAppbarContentDimensions sets the size and the
        // top-to-parent connection through a ConstraintSet.
        add(chartsContainer, lParams(width = matchConstraint, height = matchConstraint) {

        })
    }

    val contentMain = ScreenContentUI(
        ctx = ctx,
        emptyContentFactory = ScreenContentUI.EmptyUI.defaultFactory,
        contentFactory = {
            constraintLayout(staticViewId("mainContentContainer")) {

                add(contentTypeSelector, lParams(width = matchConstraint, height = wrapContent) {
                    topToTop = PARENT_ID
                    topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                    leftMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
                    rightMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
                    // Converts 300 dp to pixels; for example, at a density of 2.0 the selector is
                    // at most 600 px wide.
                    matchConstraintMaxWidth = (300 * resources.displayMetrics.density).toInt()
                })

                add(sectionContainer, lParams(width = matchConstraint, height = matchConstraint) {
                    // Places the chart and list area directly under the section selector, using
                    // the selector's view id.
                    topToBottom = contentTypeSelector.root.existingOrNewId
                    topMargin = this.topMargin
                    goneTopMargin = this.goneTopMargin
                    bottomToBottom = PARENT_ID
                    bottomMargin = this.bottomMargin
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                })
            }
        }
    ).also { it.root.id = staticViewId("contentMain") }

    override val root: View = contentMain.root

    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded, negative as it
     * collapses.
     */
    private var offset = 0

    /**
     * Runs after all property initializers, so collapsableAppbar, chartsContainer and
     * sectionContainer already exist.
     */
    init {
        setupChartsContainerHeightUpdate()
    }

    private fun setupChartsContainerHeightUpdate() {
        setupAppbarContentDimensions()

        // Each app bar offset change reruns the sizing, so the charts container shrinks and grows
        // with the app bar.
        collapsableAppbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                offset = verticalOffset
                setupAppbarContentDimensions()
            }
        })
    }

    /**
     * Sizes the charts container from the stored offset and pins it to the top of
     * sectionContainer. The constraint is rebuilt on every call.
     */
    private fun setupAppbarContentDimensions() {
        var offset = this.offset
        val offsetHeight: Int

        // For example, with an expanded height of 300 px and an offset of -120, the container
        // becomes 180 px tall with a top margin of 0. A positive offset keeps the full height and
        // becomes the top margin.
        if (offset <= 0) {
            offsetHeight = chartExpandedHeight + offset
            offset = 0
        } else {
            offsetHeight = chartExpandedHeight
        }

        chartsContainer.layoutParams = chartsContainer.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = offsetHeight
        }

        // Cloning copies the current constraints of sectionContainer, so only the top connection
        // of chartsContainer changes when the set is applied.
        val constraintSet = ConstraintSet().apply {
            clone(sectionContainer)
            connect(chartsContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, offset)
        }
        constraintSet.applyTo(sectionContainer)
    }

    /**
     * The last state passed to updateCharts; the overview chart is redrawn from it whenever the
     * main chart's viewport moves.
     */
    private var lastChartState: WifiChannels.ChartsState? = null

    /**
     * Redraws the overview chart with the stored data plus a slider covering the main chart's
     * visible range. That range comes from converting the left and right edges of the main chart's
     * content rect into X values.
     */
    internal fun refreshOverviewChart() {
        // Nothing is drawn until updateCharts has stored a state.
        val lastChartState = lastChartState ?: return

        update(
            chart = chartSecondary,
            state = lastChartState,
            showLabels = false,
            viewPort = Pair(
                chartMain.getValuesByTouchPoint(
                    chartMain.viewPortHandler.contentRect.left,
                    chartMain.viewPortHandler.contentRect.bottom,
                    YAxis.AxisDependency.LEFT
                ).x.toFloat(),
                chartMain.getValuesByTouchPoint(
                    chartMain.viewPortHandler.contentRect.right,
                    chartMain.viewPortHandler.contentRect.bottom,
                    YAxis.AxisDependency.LEFT
                ).x.toFloat()
            )
        )
    }

    /**
     * Rebuilds the chart's single bar data set from the state's channels. Passing viewPort adds
     * the slider entry, and animate chooses a Y animation over a plain redraw. It also sets the
     * left axis maximum.
     */
    private fun update(
        chart: TrapezoidChart,
        state: WifiChannels.ChartsState,
        showLabels: Boolean,
        viewPort: Pair<Float, Float>? = null,
        animate: Boolean = false
    ) {

        val chartDataSet = state.data

        // fill data
        val data = TrapezoidData()
        val dataSetEntries = arrayListOf<BarEntry>()
        val dataSetStrokes = arrayListOf<Int>()
        val dataSetColors = arrayListOf<Int>()
        val labels = arrayListOf<String>()

        // The entry, label, stroke and colour lists each gain exactly one item per channel, so
        // index i in each refers to the same bar.
        chartDataSet.forEach {
            // The two width arguments differ by CHART_TOP_BOTTOM_DIFFERENCE; for a channel width
            // of 20 they are 12 and 20.
            dataSetEntries.add(
                TrapezoidEntry(
                    it.frequency,
                    SignalChartUtils.translateSignalToChartValue(it.signal.toInt()),
                    it.channelWidth - CHART_TOP_BOTTOM_DIFFERENCE,
                    it.channelWidth
                )
            )
            labels.add(
                if (showLabels) it.label.stringValue(chart.context) ?: "" else ""
            )
            dataSetStrokes.add(it.colorStroke.toColorInt(chart.context))
            dataSetColors.add(it.color.toColorInt(chart.context))
        }

        // The slider is one extra entry centred on the visible range, as wide as that range. For
        // example, a visible range of 5200 to 5320 gives a centre of 5260 and a width of 120. Its
        // height uses CHART_OVERVIEW_MAX.
        if (viewPort != null) {
            dataSetEntries.add(
                TrapezoidEntry(
                    (viewPort.first + viewPort.second) / 2,
                    SignalChartUtils.translateSignalToChartValue(CHART_OVERVIEW_MAX),
                    viewPort.second - viewPort.first,
                    viewPort.second - viewPort.first
                )
            )
            labels.add("")
            dataSetStrokes.add(CommonColor.Attr(R.attr.colorChannelsChartFrequencySliderStroke).toColorInt(chart.context))
            dataSetColors.add(CommonColor.Attr(R.attr.colorChannelsChartFrequencySliderBg).toColorInt(chart.context))
        }

        data.addDataSet(
            BarDataSet(dataSetEntries, "").apply {
                barBorderWidth = CHART_STROKE_WIDTH
                colors = dataSetColors
                setValueTextColors(dataSetStrokes)
                setDrawValues(false)
                // Per-bar labels travel in stackLabels; with showLabels false, or when a label
                // resolves to null, the entry gets an empty string so indexes stay aligned.
                stackLabels = labels.toTypedArray()
                valueTextSize = CHART_LABEL_TEXT_SIZE
                axisDependency = YAxis.AxisDependency.LEFT
            }
        )

        // Replaces the chart's data on each call, so entries are never added on top of an earlier
        // update.
        chart.data = data

        // calculate Y-Max
        val maxValue = SignalChartUtils.translateChartValueToSignal(state.maxSignal)

        var shouldRescale = false

        // if maxValue - 5 exceeds CHART_MAX, rescale
        if (chart.data.dataSets[0].entryCount > 0 && maxValue - 5 > CHART_MAX) {
            // raise the maximum 10 above the strongest signal
            chart.axisLeft.axisMaximum =
                SignalChartUtils.translateSignalToChartValue(((maxValue + 10)))
            shouldRescale = true
        }

        // For example, a strongest signal of -15 gives -20, which is above -25, so the axis top
        // becomes the chart value for -5. A signal of -40 leaves the maximum at CHART_MAX.
        if (!shouldRescale) {
            chart.axisLeft.axisMaximum = SignalChartUtils.translateSignalToChartValue(CHART_MAX)
        }

        // An animated redraw runs for CHART_ANIMATION_DURATION; otherwise invalidate only
        // schedules a plain redraw.
        if (animate) {
            chart.animateY(CHART_ANIMATION_DURATION)
        } else {
            chart.invalidate()
        }
    }

    /**
     * Centres the main chart on centerX, or on its data's smallest X when centerX is null. The
     * overview refresh is deferred through setAfterDrawnAction.
     */
    fun updateChartViewportCenterPosition(centerX: Float?) {
        if (centerX != null) {
            chartMain.centerViewTo(centerX, 0f, YAxis.AxisDependency.LEFT)
        } else {
            chartMain.centerViewTo(chartMain.data.xMin, 0f, YAxis.AxisDependency.LEFT)
        }

        // The slider range is read from the main chart's content rect, so the refresh is tied to
        // the after-drawn action rather than called right away.
        chartMain.setAfterDrawnAction {
            refreshOverviewChart()
        }
    }

    /**
     * Entry point for new state: redraws the main chart, sets the section's X range and visible
     * window, and marks the channel frequencies on the axis. It also shows or hides the overview
     * chart.
     */
    fun updateCharts(state: WifiChannels.ChartsState) {
        val forceChartReposition =
            state.section == WifiChannels.Section.GHZ_5 && lastChartState?.section != state.section

        // Must come after forceChartReposition is computed, which compares against the previous
        // section, and before any overview refresh, which reads this field.
        this.lastChartState = state

        update(
            chart = chartMain,
            state = state,
            showLabels = true,
            animate = state.animate
        )

        // set range
        when (state.section) {
            // The visible window equals the whole 2.4 GHz range (92), so the main chart does not
            // scroll.
            WifiChannels.Section.GHZ_2 -> {
                chartMain.xAxis.axisMinimum = CHART_2GHZ_MIN
                chartMain.xAxis.axisMaximum = CHART_2GHZ_MAX
                chartMain.setVisibleXRange(CHART_2GHZ_VIEWPORT, CHART_2GHZ_VIEWPORT)
            }
            // Only 120 of the 780-wide band is visible, so the overview chart is needed to move
            // the window.
            WifiChannels.Section.GHZ_5 -> {
                chartMain.xAxis.axisMinimum = CHART_5GHZ_MIN
                chartMain.xAxis.axisMaximum = CHART_5GHZ_MAX
                chartMain.setVisibleXRange(CHART_5GHZ_VIEWPORT, CHART_5GHZ_VIEWPORT)
            }
        }

        // Frequencies are truncated to Int before being handed to the renderer.
        chartXAxisRenderer.highlightedFrequencies = state.data.map { it.frequency.toInt() }

        // GONE frees the overview strip's height, letting the weighted main chart fill the
        // container.
        chartSecondary.visibility =
            if (state.section == WifiChannels.Section.GHZ_5) View.VISIBLE else View.GONE

        // Runs on a switch into 5 GHz, and also on a first 5 GHz state, since a null previous
        // section differs. It centres on the lowest channel frequency, or on the data's smallest X
        // if the list is empty.
        if (forceChartReposition) {
            updateChartViewportCenterPosition(state.data.minByOrNull { it.frequency }?.frequency)
        }
    }

    companion object {
        /**
         * X limits of the 2.4 GHz section; their difference is also its visible window.
         */
        private const val CHART_2GHZ_MAX = 2494f
        private const val CHART_2GHZ_MIN = 2402f
        private const val CHART_2GHZ_VIEWPORT = CHART_2GHZ_MAX - CHART_2GHZ_MIN

        private const val CHART_5GHZ_VIEWPORT = 120f
        private const val CHART_5GHZ_MIN = 5120f
        private const val CHART_5GHZ_MAX = 5900f

        /**
         * Signal limits of the overview chart; the slider entry's height also uses
         * CHART_OVERVIEW_MAX.
         */
        private const val CHART_OVERVIEW_MAX = -35
        private const val CHART_OVERVIEW_MIN = -90

        /**
         * Default signal limits of the main chart; update raises the top when the strongest signal
         * exceeds CHART_MAX by more than 5.
         */
        private const val CHART_MAX = -25
        private const val CHART_MIN = -95

        private const val CHART_ANIMATION_DURATION = 300

        private const val CHART_STROKE_WIDTH = 1f
        private const val CHART_LABEL_TEXT_SIZE = 12f
        private const val CHART_AXIS_LABEL_TEXT_SIZE = 11f

        /**
         * Subtracted from each channel width to get the other width of that channel's trapezoid
         * entry.
         */
        private const val CHART_TOP_BOTTOM_DIFFERENCE = 8f
    }
}
