/*
 * Binds a view model's data streams to a link-analysis screen with a toolbar, a collapsing app
 * bar, a signal-history line chart, a signal header and a list of connection events. Once the base
 * class connects the view model, onViewModelConnected wires each part through observeBy, and every
 * handler looks its views up again with view!!, so it needs the view to exist whenever an emission
 * arrives. The app bar scroll offset lives in a field shared by the offset listener and
 * setupAppbarContentDimensions. The chartAnimated flag limits the chart's animation to its first
 * emission.
 */
package com.alvavia.usurvey.ui.wifi.linkanalyzer

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.jakewharton.rxbinding2.widget.RxTextView
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.chart.channels.RssiReversedYAxisFormatterFormatter
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getDimensionOriginalDp
import com.alvavia.usurvey.utility.getFont

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class WifiLinkAnalyzerFragment : BaseWifimanStatefulFragment<WifiConnectionFragmentModel>() {

    companion object {
        fun newInstance() = WifiLinkAnalyzerFragment()
    }

    /**
     * Resolved through ViewModelDelegate, which gets the fragment's context, its arguments and a
     * lambda that turns the supplied factory into a ViewModelProviders lookup scoped to this
     * fragment.
     */
    override val viewModel: WifiConnectionFragmentModel by ViewModelDelegate(
            WifiConnectionFragmentModel::class.java,
            { requireContext() },
            null,
            { arguments },
            { ViewModelProviders.of(this, it) }
    )
    override val layoutResId = R.layout.fragment_wifi_link_analyzer
    override val toolbarViewId = R.id.vToolbar
    override val overrideExistingToolbar: Boolean = true

    /**
     * Created once with the fragment and handed to the RecyclerView in setupEventsRecycler; the
     * events stream then pushes each new list into it.
     */
    private val adapter = WifiConnectionEventAdapter()

    override fun onToolbarBoundToActivity() = withActionBar {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(false)
    }

    override fun onViewModelConnected(savedInstanceState: Bundle?) {
        super.onViewModelConnected(savedInstanceState)
        // The progress bar is shown before the chart, header and list subscriptions start, so it
        // is visible until the visibility model reports otherwise.
        setupContentVisibility()
        setupEventsRecycler()

        // appbar
        view!!.findViewById<AppBarLayout>(R.id.vAppBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // The offset is stored before the resize because setupAppbarContentDimensions reads
            // the field, not a parameter.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                offset = verticalOffset
                view!!.findViewById<LinearLayout>(R.id.vAppbarContentView)?.let { setupAppbarContentDimensions(it) }
            }
        })
        // Sizes the content once with the initial offset of 0, so it starts at the expanded height
        // before any scroll event arrives.
        view!!.findViewById<LinearLayout>(R.id.vAppbarContentView)?.let { setupAppbarContentDimensions(it) }

        // chart data
        setupChart()

        setupSignalHeader()
    }

    private fun setupContentVisibility() {
        val progressBar = view!!.findViewById<MaterialProgressBar>(R.id.vLoadingProgressView)
        progressBar.setVisibilityValue(Visibility.VISIBLE)
        viewModel.visibilityModel().observeBy {
            view!!.findViewById<MaterialProgressBar>(R.id.vLoadingProgressView).setVisibilityValue(it.loadingProgress)
        }
    }

    /**
     * Last vertical offset reported by the AppBarLayout: 0 when fully expanded, negative as the
     * bar collapses.
     */
    private var offset = 0
    /**
     * Lazy because resources can only be read once the fragment has a context.
     */
    private val chartExpandedHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.channel_survey_appbar_content_expanded_height)
    }

    /**
     * Example with an expanded height of 200 px: an offset of -50 gives a height of 150 and a top
     * margin of 0, while an offset of 30 keeps the height at 200 and sets a top margin of 30.
     */
    private fun setupAppbarContentDimensions(appBarView: View) {

        var verticalOffset = offset
        var newHeight = chartExpandedHeight

        // collapsing shrinks the content, a positive offset only moves it down
        if (verticalOffset <= 0) {
            newHeight += offset
            verticalOffset = 0
        }

        appBarView.layoutParams = appBarView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = newHeight
        }

        // Copies the layout's current constraints, reattaches the content's top to the parent with
        // the computed margin and applies the result back, which replaces the margin set on the
        // previous call.
        ConstraintSet().apply {
            clone(view!!.findViewById<ConstraintLayout>(R.id.vConstraintLayout))
            connect(appBarView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, verticalOffset)
            applyTo(view!!.findViewById(R.id.vConstraintLayout))
        }
    }

    private var chartAnimated = false

    private fun setupChart() {
        view!!.findViewById<LineChart>(R.id.vWifiConnectionDetailChart).apply {
            setPinchZoom(false)
            setTouchEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            setNoDataText("")

            // x axis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawLabels(false)

            // y axis
            axisLeft.isEnabled = false
            axisLeft.setDrawLabels(false)
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(false)

            // Only the right axis is shown; a granularity of 10 keeps its labels and dashed grid
            // lines at least 10 units apart.
            axisRight.let {
                it.isEnabled = true
                it.setDrawAxisLine(true)
                it.setDrawGridLines(true)
                it.enableGridDashedLine(10f, 10f, 0f)
                it.setDrawLabels(true)
                it.granularity = 10f
                it.valueFormatter = RssiReversedYAxisFormatterFormatter()
                it.gridLineWidth = 0.5f
                it.gridColor = requireContext().getColorFromAttr(R.attr.colorChannelsChartMatrix)
                it.textColor = requireContext().getColorFromAttr(R.attr.textColorPrimaryLight)
                it.typeface = requireContext().getFont(R.font.roboto_light)
                it.textSize = this.resources!!.getDimensionOriginalDp(R.dimen.channel_survey_chart_axis_label_text_size)
            }

        }

        viewModel.chartModel(requireContext()).observeBy {
            val chart = view!!.findViewById<LineChart>(R.id.vWifiConnectionDetailChart)

            val signalHistoryChartData = it.signalHistoryChartData
            // A null data set clears the chart, which then shows the empty no-data text set above.
            if (signalHistoryChartData != null) {
                chart.data = signalHistoryChartData
            } else {
                chart.clear()
            }

            // x axis
            chart.xAxis.axisMaximum = it.xAxisMax
            chart.xAxis.axisMinimum = it.xAxisMin

            // y axis
            chart.axisRight.axisMaximum = it.yAxisMax
            chart.axisRight.axisMinimum = it.yAxisMin

            // invalidate chart
            when (chartAnimated) {
                false -> {
                    chartAnimated = true
                    chart.animateY(500)
                }
                else -> chart.invalidate()
            }
        }

    }

    private fun setupSignalHeader() {
        // RxTextView.text supplies a consumer that writes each emitted value into the TextView.
        viewModel.ssid(requireContext()).observeBy(RxTextView.text(view!!.findViewById<TextView>(R.id.vSsid)))
        viewModel.bssid(requireContext()).observeBy(RxTextView.text(view!!.findViewById<TextView>(R.id.vBssid)))
        viewModel.linkSpeed(requireContext()).observeBy(RxTextView.text(view!!.findViewById<TextView>(R.id.vLinkSpeed)))
        // Each signal emission updates the value, its title and the container background together,
        // so the three stay consistent.
        viewModel.signal(requireContext()).observeBy { signal ->

            view!!.findViewById<TextView>(R.id.vSignal).let {
                it.text = signal.signal
            }

            view!!.findViewById<TextView>(R.id.vSignalText).let {
                it.text = signal.signalTitle
            }

            view!!.findViewById<LinearLayout>(R.id.vSignalContainer).let {
                it.background = signal.signalBackground
            }
        }
    }

    private fun setupEventsRecycler() {
        view!!.findViewById<RecyclerView>(R.id.vRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // Nested scrolling is off and the size is not fixed, since the list's height changes
            // as the event list changes.
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            adapter = this@WifiLinkAnalyzerFragment.adapter

            // Each emitted event list is passed to the adapter's update.
            this@WifiLinkAnalyzerFragment.viewModel.linkConnectionEvents(requireContext()).observeBy {
                this@WifiLinkAnalyzerFragment.adapter.update(it)
            }
        }
    }

}
