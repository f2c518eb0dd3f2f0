/*
 * Shows the current Wi-Fi link on one screen: a collapsing app bar holding a signal-history line
 * chart, a header with SSID, BSSID, link speed and signal, and a list of connection events.
 * onViewCreated wires each area to its own view-model stream, each kept until the view is
 * destroyed. Every emission finds its views again through requireView. The app bar's vertical
 * offset is stored in offset and passed to setupAppbarContentDimensions, which resizes the chart
 * container and moves its top constraint as the bar scrolls. The chart animates only on its first
 * data update, tracked by chartAnimated.
 */
package com.alvavia.usurvey.ui.wifi.linkanalyzer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.ui.view.chart.channels.RssiReversedYAxisFormatterFormatter
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getDimensionOriginalDp
import com.alvavia.usurvey.utility.getFont
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class WifiLinkAnalyzerView : BaseWifimanStatefulFragment<WifiLinkAnalyzer.VM>() {

    /**
     * The view model is resolved lazily through the Kodein-backed delegate, with this fragment as
     * owner and its arguments, or Bundle.EMPTY when there are none, as parameters.
     */
    override val primaryViewModel: WifiLinkAnalyzer.VM by ViewModelDelegate(
        WifiLinkAnalyzer.VM::class.java,
        obtainLazyKodeinFromThis(),
        null,
        { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
        false
    )
    override val layoutResId: Int = R.layout.fragment_wifi_link_analyzer
    override val toolbarViewId: Int = R.id.vToolbar
    override val overrideExistingToolbar: Boolean = true

    /**
     * Shows the up arrow and hides the title text inside the toolbar bound to the activity.
     */
    override fun onToolbarBoundToActivity() = withActionBar {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(false)
    }

    /**
     * Lazy so resources are read only once the fragment is attached, and only once; this is the
     * content height before any offset is applied.
     */
    private val chartExpandedHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.channel_survey_appbar_content_expanded_height)
    }

    private val adapter = WifiLinkAnalyzerEventsAdapter()
    /**
     * Last vertical offset reported by the AppBarLayout, starting at 0 before any callback.
     */
    private var offset = 0
    /**
     * Kept on the fragment, not the view, so a view recreated by the same fragment instance
     * redraws without animating.
     */
    private var chartAnimated = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContentVisibility()
        setupEventsRecycler()

        requireView()
            .findViewById<AppBarLayout>(R.id.vAppBarLayout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // Each offset change is stored first, because setupAppbarContentDimensions reads
                // it from the field rather than taking it as a parameter.
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    offset = verticalOffset
                    val appBarView = requireView().findViewById<LinearLayout>(R.id.vAppbarContentView)
                        ?: return
                    setupAppbarContentDimensions(appBarView)
                }
            })

        // Sizes the content once with the initial offset 0, so it has the expanded height before
        // the first callback arrives.
        requireView().findViewById<LinearLayout>(R.id.vAppbarContentView)?.let {
            setupAppbarContentDimensions(it)
        }

        setupChart()
        setupSignalHeader()
    }

    /**
     * The loader is visible from the start and is then driven only by loadingProgress from the
     * visibility model.
     */
    private fun setupContentVisibility() {
        requireView().findViewById<MaterialProgressBar>(R.id.vLoadingProgressView)
            .setVisibilityValue(Visibility.VISIBLE)
        primaryViewModel
            .visibilityModel()
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                requireView().findViewById<MaterialProgressBar>(R.id.vLoadingProgressView)
                    .setVisibilityValue(it.loadingProgress)
            }
    }

    private fun setupAppbarContentDimensions(appBarView: View) {
        var constraintViewTop = 0
        // A negative offset shrinks the height and keeps the top at 0; for example, expanded 200px
        // and offset -50 give height 150. A positive offset, such as 20, keeps height 200 and
        // pushes the top down by 20.
        val viewHeight: Int = if (offset <= 0) {
            chartExpandedHeight + offset
        } else {
            constraintViewTop = offset
            chartExpandedHeight
        }
        appBarView.layoutParams = appBarView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = viewHeight
        }
        // Clones the root's current constraints, pins the content top to the parent (id 0 is
        // ConstraintSet.PARENT_ID) with the computed margin, then applies the set back to the same
        // layout.
        val set = ConstraintSet()
        set.clone(requireView().findViewById<ConstraintLayout>(R.id.vConstraintLayout))
        set.connect(appBarView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP, constraintViewTop)
        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.vConstraintLayout))
    }

    private fun setupChart() {

        // Configure the chart
        with(requireView().findViewById<LineChart>(R.id.vWifiConnectionDetailChart)) {

            // Set general chart attributes
            setPinchZoom(false)
            // Touch is off, so the chart only displays and cannot be dragged or highlighted.
            setTouchEnabled(false)

            // Hide legend
            legend.isEnabled = false

            // Hide description
            description.isEnabled = false

            // Hide no data text
            setNoDataText("")

            // Setup x axis
            xAxis.run {
                position = XAxis.XAxisPosition.BOTTOM
            }
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
            // The x axis draws nothing; only its limits, set per update, matter.
            xAxis.setDrawLabels(false)

            // Setup y axis
            axisLeft.isEnabled = false
            axisLeft.setDrawLabels(false)
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(false)
            // Only the right axis is visible, with dashed grid lines every 10 units and labels
            // passed through RssiReversedYAxisFormatterFormatter.
            axisRight.isEnabled = true
            axisRight.setDrawAxisLine(true)
            axisRight.setDrawGridLines(true)
            axisRight.enableGridDashedLine(10f, 10f, 0f)
            axisRight.setDrawLabels(true)
            axisRight.granularity = 10f
            axisRight.valueFormatter = RssiReversedYAxisFormatterFormatter()
            axisRight.gridLineWidth = 0.5f
            axisRight.gridColor = requireContext().getColorFromAttr(R.attr.colorChannelsChartMatrix)
            axisRight.textColor = requireContext().getColorFromAttr(R.attr.textColorPrimaryLight)
            axisRight.typeface = requireContext().getFont(R.font.roboto_light)
            axisRight.textSize = resources.getDimensionOriginalDp(R.dimen.channel_survey_chart_axis_label_text_size)
        }

        primaryViewModel
            .chartModel(requireContext())
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                with(requireView().findViewById<LineChart>(R.id.vWifiConnectionDetailChart)) {
                    val signalHistoryChartData = it.signalHistoryChartData
                    // Null data clears the chart, but the axis limits below are still applied to
                    // the empty chart.
                    if (signalHistoryChartData != null) {
                        data = signalHistoryChartData
                    } else {
                        clear()
                    }

                    // set axis limits
                    xAxis.axisMaximum = it.xAxisMax
                    xAxis.axisMinimum = it.xAxisMin
                    axisRight.axisMaximum = it.yAxisMax
                    axisRight.axisMinimum = it.yAxisMin

                    // animate only the first update, later ones just redraw
                    if (!chartAnimated) {
                        chartAnimated = true
                        animateY(500)
                    } else {
                        invalidate()
                    }
                }
            }
    }


    private fun setupSignalHeader() {

        // Each of these three streams is bound directly to its TextView through the
        // RxTextView.text consumer.
        primaryViewModel.ssid(requireContext())
            .subscribeUntil(DisposalState.VIEW_DESTROYED, RxTextView.text(requireView().findViewById<TextView>(R.id.vSsid)))

        primaryViewModel.bssid(requireContext())
            .subscribeUntil(DisposalState.VIEW_DESTROYED, RxTextView.text(requireView().findViewById<TextView>(R.id.vBssid)))

        primaryViewModel.linkSpeed(requireContext())
            .subscribeUntil(DisposalState.VIEW_DESTROYED, RxTextView.text(requireView().findViewById<TextView>(R.id.vLinkSpeed)))

        // One emission updates the signal value, its title and the container background together,
        // so they stay consistent.
        primaryViewModel
            .signal(requireContext())
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                requireView().findViewById<TextView>(R.id.vSignal).text = it.signal
                requireView().findViewById<TextView>(R.id.vSignalText).text = it.signalTitle
                requireView().findViewById<LinearLayout>(R.id.vSignalContainer).background =
                    it.signalBackground
            }
    }

    private fun setupEventsRecycler() {
        requireView().findViewById<RecyclerView>(R.id.vRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // With nested scrolling off, the list does not pass scroll events on to a parent that
            // supports nested scrolling.
            isNestedScrollingEnabled = false
            // False because each update may change the number of items and so the list's size.
            setHasFixedSize(false)
            adapter = this@WifiLinkAnalyzerView.adapter
        }
        primaryViewModel
            .linkConnectionEvents(requireContext())
            .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                // Each emission is handed whole to the adapter's update.
                adapter.update(it)
            }
    }

}
