/*
 * Renders the detail screen for one Wi-Fi site or Bluetooth device from the view models the base
 * fragment delivers to onViewModelChanged, and turns user actions back into dispatched events.
 * Setup in onViewCreated fixes the chart styling, the access-point list and the click
 * subscriptions. Each later model then repaints every widget: colors picked from the signal
 * strength, gauge, RSSI text, history chart with a best-value line, and mode-specific rows. The
 * beeperON field carries the model's beeper state to the options menu, so the model decides which
 * of the two beeper items is shown.
 */
package com.alvavia.usurvey.ui.detail

import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.ActionBar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.alvavia.common.ui.extensions.setInvisible
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tintWithResource
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.ui.adapter.site.ap.SiteApAdapter
import com.alvavia.usurvey.ui.base.fragment.BaseUSurveyFragment
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorDarkResource
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorResource
import com.alvavia.usurvey.ui.extensions.viewmodel.getIconResource
import com.alvavia.usurvey.ui.extensions.viewmodel.getTextResource
import com.alvavia.usurvey.ui.view.GaugeView
import com.alvavia.usurvey.ui.view.keyvalue.ChannelWidthView
import com.alvavia.usurvey.ui.view.keyvalue.DistanceView
import com.alvavia.usurvey.ui.view.keyvalue.EncryptionView
import com.alvavia.usurvey.ui.view.keyvalue.ManufacturerView
import com.alvavia.usurvey.ui.view.keyvalue.WifiSpeedView
import com.alvavia.usurvey.utility.DistanceUnitSystem
import com.alvavia.usurvey.utility.distanceUnit
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.setStatusBarColor
import com.alvavia.usurvey.utility.analytics.Analytics

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Subclasses pick the presenter type; this class handles only view wiring and rendering, and each
 * user action leaves as an event through dispatch or dispatchToTree.
 */
abstract class SignalDetailFragment<T : SignalDetailPresenter> : BaseUSurveyFragment<SignalDetailUIModel, T>() {

    companion object {
        private const val CHART_ANIMATION_DURATION_MILLIS = 500
        private const val CHART_LINE_WIDTH_DP = 2f
        /**
         * Fallback for the chart's lower bound when the RSSI history is empty;
         * setupChartRangeAndBestValue subtracts one, so the axis then starts at -96.
         */
        private val CHART_MIN_RSSI = -95
        private const val GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS = 500L
    }

    /**
     * Copied from each view model and read by onPrepareOptionsMenu, so the menu shows either the
     * start item or the stop item, never both.
     */
    private var beeperON = false
    /**
     * Set after the first render so the X-axis animation plays once; every later model only
     * invalidates the chart.
     */
    private var chartAnimated = false

    override val layoutResourceId: Int = R.layout.fragment_site_detail

    override val toolbar: Toolbar
        get() = requireView().findViewById<Toolbar>(R.id.vToolbar)

    private val adapter = SiteApAdapter()
    /**
     * Resolved through app() when the fragment is constructed, not per render; shown in place of
     * the RSSI value when the model has none.
     */
    val lostRssiString: String = app().getString(R.string.no_data)

    private val distanceFormat: String by lazy {
        app().getString(R.string.site_detail_distance_approx_format)
    }
    /**
     * Computed once from the default locale at construction; a locale change while this fragment
     * exists does not affect it.
     */
    private val distanceMetricSystem: DistanceUnitSystem = Locale.getDefault().distanceUnit()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onPrepareOptionsMenu for this fragment, so the beeper items would not appear.
        setHasOptionsMenu(true)
    }

    /**
     * Shows the up arrow and hides the action-bar title, after the base class has done its own
     * setup.
     */
    override fun setupActionBar(actionBar: ActionBar) = with(actionBar) {
        super.setupActionBar(actionBar)
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates both beeper items; their visibility is sorted out in onPrepareOptionsMenu.
        inflater.inflate(R.menu.beeper, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)
        menu?.findItem(R.id.menu_rssi_beeper_start)?.setVisible(!beeperON)
        menu?.findItem(R.id.menu_rssi_beeper_stop)?.setVisible(beeperON)
    }

    /**
     * Each beeper item logs to analytics and then dispatches its event. blockingAwait holds the
     * calling thread until the analytics Completable finishes, so the event goes out only after
     * logging completes. Any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when {
            item?.itemId == R.id.menu_rssi_beeper_start -> {
                Analytics.SERVICE.logSignalDetail_SoundIndicatorStart().blockingAwait()
                dispatch(SiteDetailBeeperStartClickedEvent())
                true
            }
            item?.itemId == R.id.menu_rssi_beeper_stop -> {
                Analytics.SERVICE.logSignalDetail_SoundIndicatorStop().blockingAwait()
                dispatch(SiteDetailBeeperStopClickedEvent())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Styles the collapsing toolbar's title for its expanded and collapsed states; the title
        // text is not set here.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.vSiteDetailCollapsingLayout).setExpandedTitleGravity(Gravity.CENTER_VERTICAL or Gravity.END)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.vSiteDetailCollapsingLayout).setExpandedTitleTextAppearance(R.style.TextAppearance_USurvey_SiteDetail_SignalStrength)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.vSiteDetailCollapsingLayout).setExpandedTitleColor(ContextCompat.getColor(app(), R.color.usurvey_transparent_white))
        requireView().findViewById<CollapsingToolbarLayout>(R.id.vSiteDetailCollapsingLayout).setCollapsedTitleTextColor(ContextCompat.getColor(app(), R.color.default_text_primary_inverse))
        // The history chart is display-only: touch and pinch zoom are off, and every label, grid,
        // legend and description is hidden. Zero viewport offsets make the line use the full view
        // area.
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).setPinchZoom(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).setTouchEnabled(false)

        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).legend.isEnabled = false
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).description.isEnabled = false
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).xAxis.position = XAxis.XAxisPosition.BOTTOM
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).xAxis.setDrawAxisLine(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).xAxis.setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).xAxis.setDrawLabels(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisLeft.setDrawLabels(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisLeft.setDrawAxisLine(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisLeft.setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisRight.isEnabled = false
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisRight.setDrawAxisLine(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisRight.setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisRight.setDrawLabels(false)
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).setViewPortOffsets(0f, 0f, 0f, 0f)

        // MAC, frequency and channel start hidden; onViewModelChanged shows them only when the
        // model has data for them.
        requireView().findViewById<TextView>(R.id.vMac).setVisible(false)

        requireView().findViewById<TextView>(R.id.vFrequency).setVisible(false)

        requireView().findViewById<TextView>(R.id.vChannel).setVisible(false)


        // Fixed size is off because the row count changes with each model, and nested scrolling is
        // off so the list does not run its own scroll inside the screen.
        requireView().findViewById<RecyclerView>(R.id.vApRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.vApRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.vApRecyclerView).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.vApRecyclerView).isNestedScrollingEnabled = false

        // Subscriptions made through disposeWithView are tied to this view. A tapped access point
        // is turned into an event carrying its id and sent to the tree.
        disposeWithView {
            adapter.observeClicks
                    .map { OnApClickedEvent(it.id) }
                    .subscribe(dispatchToTree())
        }

        disposeWithView {
            requireView().findViewById<ManufacturerView>(R.id.vManufacturerInfoView).observeUbntVendorClicks()
                    .map { OnJaltatorVendorClickedEvent() }
                    .subscribe(dispatchToTree())
        }
    }

    /**
     * Redraws the whole screen from a single model, with no state carried over from the previous
     * one except chartAnimated and beeperON. While loading, the progress bar is shown and the
     * content is made invisible.
     */
    override fun onViewModelChanged(viewModel: SignalDetailUIModel) {

        requireView().findViewById<MaterialProgressBar>(R.id.vLoadingProgressView).setVisible(viewModel.loading)
        requireView().findViewById<NestedScrollView>(R.id.vContentView).setInvisible(viewModel.loading)
        requireView().findViewById<LinearLayout>(R.id.vSiteDetailCollapsingLayoutContentContainer).setInvisible(viewModel.loading)

        // An unavailable signal always uses the Unavailable colors and text, whatever strength the
        // model still reports.
        val signalStrength = if (viewModel.available) viewModel.signalStrength else SignalStrength.Unavailable
        val appBarColor = ContextCompat.getColor(viewContext, signalStrength.getColorResource())
        val appBarColorDark = ContextCompat.getColor(viewContext, signalStrength.getColorDarkResource())


        requireView().findViewById<CollapsingToolbarLayout>(R.id.vSiteDetailCollapsingLayout).setContentScrimColor(appBarColorDark)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.vSiteDetailCollapsingLayout).setBackgroundColor(appBarColor)
        setStatusBarColor(this, appBarColor)

        // The gauge gets ten times the percentage, so 73% is sent as 730. A null percentage
        // animates the gauge to 0.
        requireView().findViewById<GaugeView>(R.id.vSiteDetailGaugeView).setValueAnimated((viewModel.signalLevelPercentage?.times(10))
                ?: 0, GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS)

        requireView().findViewById<TextView>(R.id.vSiteDetailGaugeSignalStrength).text = viewContext.getString(signalStrength.getTextResource())

        // A missing RSSI shows the no-data text instead of a number.
        requireView().findViewById<TextView>(R.id.vSiteDetailGaugeSignalStrengthValue).text = viewModel.rssi?.toString()
                ?: lostRssiString

        // An empty history gives null data, and the chart is cleared rather than keeping the
        // previous line.
        val lineData = newChartData(viewModel.rssiHystory)
        lineData?.let { requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).data = it }
                ?: requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).clear()

        // The worst value is the lowest RSSI in the history. For example, a best of -50 and
        // history [-72, -80, -65] give an axis from -81 to -49, so both extremes sit just inside
        // the chart.
        setupChartRangeAndBestValue(viewModel.bestRssi, viewModel.rssiHystory.min() ?: CHART_MIN_RSSI)
        if (!chartAnimated) {
            chartAnimated = true
            requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).animateX(CHART_ANIMATION_DURATION_MILLIS)
        } else {
            requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).invalidate()
        }

        // The best RSSI text is set even when the signal is lost. The lost notice and the signal
        // info container are shown in a mutually exclusive way.
        requireView().findViewById<TextView>(R.id.vSiteDetailRssiBest).text = viewModel.bestRssi.toString()
        requireView().findViewById<TextView>(R.id.vSiteDetailSignalLost).setVisible(!viewModel.available)
        requireView().findViewById<LinearLayout>(R.id.vSiteDetailSignalInfoContainer).setVisible(viewModel.available)

        requireView().findViewById<LinearLayout>(R.id.vHeaderContainer).setBackgroundColor(appBarColorDark)

        // Header content depends on the mode. Wi-Fi shows the security icon, with a generic Wi-Fi
        // icon when the type is null; Bluetooth always shows the Bluetooth icon.
        when (viewModel.mode) {
            SignalDetailMode.WIFI -> {
                requireView().findViewById<ImageView>(R.id.vSecurityIcon).setImageDrawable(getVectorDrawable(viewContext, viewModel.securityType?.getIconResource()
                        ?: R.drawable.ic_signal_wifi_4_bar_black_24dp).tintWithResource(R.color.default_icon_primary_inverse))
                requireView().findViewById<TextView>(R.id.vLinkedText).setVisible(viewModel.linked ?: false)
                // A null or empty SSID is shown as the hidden-SSID text.
                requireView().findViewById<TextView>(R.id.vSsid).text = viewModel.ssid?.takeIf { it.isNotEmpty() }
                        ?: getString(R.string.ssid_hidden)
                // A null singleResultSite counts as a single site. The MAC line then shows the
                // first signal's BSSID, and it stays empty if the signal list is empty.
                requireView().findViewById<TextView>(R.id.vMac).setVisible(viewModel.singleResultSite ?: true)
                requireView().findViewById<TextView>(R.id.vMac).text = if (viewModel.singleResultSite != false) (viewModel.signals.firstOrNull()?.bssid) else null
            }

            SignalDetailMode.BLUETOOTH -> {
                requireView().findViewById<ImageView>(R.id.vSecurityIcon).setImageDrawable(getVectorDrawable(viewContext, R.drawable.ic_bluetooth_black_24dp).tintWithResource(R.color.default_icon_primary_inverse))
                requireView().findViewById<TextView>(R.id.vLinkedText).setVisible(false)
                // With a name, the title shows the name and the MAC goes on its own line; without
                // a name, the MAC becomes the title and the MAC line is hidden, so it is not shown
                // twice.
                requireView().findViewById<TextView>(R.id.vSsid).text = viewModel.name ?: viewModel.mac
                requireView().findViewById<TextView>(R.id.vMac).setVisible(viewModel.name != null)
                requireView().findViewById<TextView>(R.id.vMac).text = if (viewModel.name != null) viewModel.mac else null
            }
        }

        // All detail rows start hidden, and each mode branch turns on only the ones it fills. The
        // flags are applied together after the when, so a row not set for the current mode ends up
        // hidden instead of keeping stale content.
        var encryptionViewVisibleVisible = false
        var speedViewVisible = false
        var channelViewVisible = false
        var frequencyViewVisible = false
        var manufacturerViewVisible = false
        var channelWidthViewVisible = false
        var distanceViewVisible = false
        var apRecyclerVisible = false
        var apRecyclerHeaderVisible = false
        when (viewModel.mode) {
            SignalDetailMode.WIFI -> {
                encryptionViewVisibleVisible = true
                requireView().findViewById<EncryptionView>(R.id.vEncryptionInfoView).setValueResourceID(viewModel.securityType?.getTextResource())

                // Speed shows only when the network is linked and the link speed is above zero.
                // Linked at 0 Mbps, an unknown speed, or not linked all give 0, so the row stays
                // hidden.
                speedViewVisible = (if (viewModel.linked == true) viewModel.linkedWifiNetworkStatus?.linkSpeedMbps ?: 0 else 0) > 0
                requireView().findViewById<WifiSpeedView>(R.id.vSpeedInfoView).setValue("${viewModel.linkedWifiNetworkStatus?.linkSpeedMbps}")

                // A single site (or an unknown one) with at least one signal shows that first
                // signal's details. Otherwise the access-point list is shown, which includes the
                // case of an empty signal list with a count of 0.
                if ((viewModel.singleResultSite ?: true) && viewModel.signals.firstOrNull() != null) {
                    val wifiSurveyResult = viewModel.signals.first()

                    channelViewVisible = true
                    requireView().findViewById<TextView>(R.id.vChannel).text = String.format(getString(R.string.site_detail_channel_format), wifiSurveyResult.channel)

                    frequencyViewVisible = true
                    // The center frequency takes precedence over the primary frequency; channel
                    // width setup below makes the same choice.
                    requireView().findViewById<TextView>(R.id.vFrequency).text = String.format(getString(R.string.site_detail_frequency_format), wifiSurveyResult.centerFrequency
                            ?: wifiSurveyResult.frequency)

                    manufacturerViewVisible = true
                    requireView().findViewById<ManufacturerView>(R.id.vManufacturerInfoView).setValue(viewModel.vendor
                            ?: getString(R.string.vendor_unknown))

                    // Width is shown only when the scan result reports one; otherwise its view
                    // keeps whatever it was last given and is simply hidden.
                    channelWidthViewVisible = wifiSurveyResult.channelWidth != null
                    wifiSurveyResult.channelWidth?.let { requireView().findViewById<ChannelWidthView>(R.id.vChannelWidthInfoView).setup(wifiSurveyResult.centerFrequency ?: wifiSurveyResult.frequency, it) }

                    distanceViewVisible = true
                    // The approximate distance is scaled to a unit by the locale's unit system,
                    // and the number format is set to zero fraction digits, so it is shown as a
                    // whole number inside the approximate-distance format.
                    requireView().findViewById<DistanceView>(R.id.vDistanceInfoView).setValue(String.format(distanceFormat, distanceMetricSystem.formatToBestFitUnit(wifiSurveyResult.distanceApproxMeters, numberFormat = NumberFormat.getInstance().apply {
                        minimumFractionDigits = 0
                        maximumFractionDigits = 0
                    })))
                } else {
                    apRecyclerHeaderVisible = true
                    // The header states how many signals the list holds, and the adapter receives
                    // the same list.
                    requireView().findViewById<TextView>(R.id.vApRecyclerViewHeader).text = String.format(getString(R.string.fragment_site_detail_ap_list_header_format), viewModel.signals.size)
                    apRecyclerVisible = true
                    adapter.update(viewModel.signals)
                }
            }

            // Bluetooth only shows the manufacturer row; every other detail flag stays false.
            SignalDetailMode.BLUETOOTH -> {
                manufacturerViewVisible = true
                requireView().findViewById<ManufacturerView>(R.id.vManufacturerInfoView).setValue(viewModel.vendor
                        ?: getString(R.string.vendor_unknown))
            }
        }

        requireView().findViewById<EncryptionView>(R.id.vEncryptionInfoView).setVisible(encryptionViewVisibleVisible)
        requireView().findViewById<WifiSpeedView>(R.id.vSpeedInfoView).setVisible(speedViewVisible)
        requireView().findViewById<TextView>(R.id.vChannel).setVisible(channelViewVisible)
        requireView().findViewById<TextView>(R.id.vFrequency).setVisible(frequencyViewVisible)
        requireView().findViewById<ManufacturerView>(R.id.vManufacturerInfoView).setVisible(manufacturerViewVisible)
        requireView().findViewById<ChannelWidthView>(R.id.vChannelWidthInfoView).setVisible(channelWidthViewVisible)
        requireView().findViewById<DistanceView>(R.id.vDistanceInfoView).setVisible(distanceViewVisible)
        // The list and its header use setInvisible, while every other row uses setVisible.
        requireView().findViewById<TextView>(R.id.vApRecyclerViewHeader).setInvisible(!apRecyclerHeaderVisible)
        requireView().findViewById<RecyclerView>(R.id.vApRecyclerView).setInvisible(!apRecyclerVisible)

        // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which applies
        // the new beeper state to the menu.
        beeperON = viewModel.beeperOn
        activity?.invalidateOptionsMenu()

    }

    /**
     * Each sample's position in the history becomes its x value: for example, [-70, -65] becomes
     * points (0, -70) and (1, -65). The caller relies on the null result to clear the chart when
     * there is nothing to plot.
     */
    private fun newChartData(rssiHystory: List<Int>): LineData? {
        val entryList = ArrayList<Entry>()
        rssiHystory.forEachIndexed { index, rssi -> entryList.add(Entry(index.toFloat(), rssi.toFloat())) }
        if (entryList.isEmpty()) return null

        // A single smoothed line with no circles and no value labels, drawn in the chart line
        // color; the empty label matches the disabled legend.
        val lineDataSet = LineDataSet(entryList, "")
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.lineWidth = CHART_LINE_WIDTH_DP
        lineDataSet.color = ContextCompat.getColor(viewContext, R.color.site_detail_chart_line)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER

        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)

        return lineData
    }

    /**
     * Old limit lines are removed first, because this runs on every model and would otherwise
     * stack a new best-value line each time.
     */
    private fun setupChartRangeAndBestValue(bestRssi: Int, worstRssi: Int) {
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisLeft.removeAllLimitLines()
        val limitLine = LimitLine(bestRssi.toFloat(), "")
        limitLine.lineColor = ContextCompat.getColor(viewContext, R.color.site_detail_chart_best_line)
        // Dashes are 10 long with 10 gaps and a phase of 5.
        limitLine.enableDashedLine(10f, 10f, 5f)
        limitLine.lineWidth = 1f
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisLeft.addLimitLine(limitLine)
        // One unit of padding above the best value and below the worst, so neither the best-value
        // line nor the lowest point sits on the chart edge.
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisLeft.axisMaximum = bestRssi.inc().toFloat()
        requireView().findViewById<LineChart>(R.id.vSiteDetailSignalHistoryChart).axisLeft.axisMinimum = worstRssi.dec().toFloat()
    }
}
