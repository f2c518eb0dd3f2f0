/*
 * Shows the detail screen for one signal by binding a view model's observable streams to a
 * collapsing header with a gauge and history chart, a set of info rows, an access point list and
 * the toolbar menu. onViewCreated first configures the collapsing layout and chart, then calls
 * setup methods that each subscribe until the view is destroyed. User input from menu items,
 * vendor clicks and the link analyzer button becomes events dispatched to the view model, which in
 * turn pushes visibility, header, toolbar and show-editor updates back. Toolbar state is kept in a
 * field and read when the menu is prepared, and a flag makes only the first chart update animate.
 */
package com.alvavia.usurvey.ui.signal.detail

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.text
import com.alvavia.lib.utils.resources.getColorCompat
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.ui.device.DeviceInfoDialogFragment
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.ui.view.keyvalue.value
import com.alvavia.usurvey.utility.setStatusBarColor
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_site_detail.*

abstract class SignalDetailBaseFragment<T : SignalDetailFragmentModel> : BaseWifimanStatefulFragment<T>() {

    companion object {
        /**
         * Tag under which the device editor dialog is shown, so a dialog already shown under it
         * can be found and replaced.
         */
        private const val DEVICE_EDITOR_TAG = "device"
    }

    override val layoutResId: Int = R.layout.fragment_site_detail

    override val toolbarViewId: Int = R.id.toolbar
    override val toolbarMenuResId: Int = R.menu.signal_detail
    override val overrideExistingToolbar: Boolean = true

    // Set true by the first signal header emission and never reset in this class, so only the
    // first chart data set is animated and later updates redraw at once.
    private var chartAnimated: Boolean = false
    // Latest toolbar state from the view model, DEFAULT until the first emission;
    // onPrepareOptionsMenu reads it to decide which items show.
    private var toolbarModel: SignalDetailFragmentModel.ToolbarModel = SignalDetailFragmentModel.ToolbarModel.DEFAULT

    // The supplied title is cleared here because the screen title stream in onViewCreated sets the
    // real title later.
    override fun onToolbarBoundToActivity() = withActionBar {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(true)

        // Remove supplied toolbar title.
        title = ""
    }

    // Nothing is done at creation, because item visibility is applied each time the menu is
    // prepared.
    override fun onMenuCreated() = withMenu { }

    // Runs again after setupBeeper calls invalidateOptionsMenu; findItem is null-safe, so a menu
    // lacking one of these items is simply skipped.
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.mBeeperStart)?.isVisible = toolbarModel.beeperStartVisible
        menu.findItem(R.id.mBeeperStop)?.isVisible = toolbarModel.beeperStopVisible
        menu.findItem(R.id.mEdit)?.isVisible = toolbarModel.editVisible
    }

    // The fragment acts on none of these items itself: each handled item becomes an event for the
    // view model and returns true to consume the click, while others go to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.mEdit -> {
            primaryViewModel.dispatchToViewModel(SignalDetailFragmentModel.Event.EditClicked())
            true
        }
        R.id.mBeeperStart -> {
            primaryViewModel.dispatchToViewModel(SignalDetailFragmentModel.Event.Beeper.Start())
            true
        }
        R.id.mBeeperStop -> {
            primaryViewModel.dispatchToViewModel(SignalDetailFragmentModel.Event.Beeper.Stop())
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup collapsing layout.
        val collapsingLayout = vSiteDetailCollapsingLayout
        // The expanded title sits centered in a transparent white text style, and the collapsed
        // title switches to the inverse primary text color.
        collapsingLayout.setExpandedTitleGravity(Gravity.CENTER)
        collapsingLayout.setExpandedTitleTextAppearance(R.style.TextAppearance_Wifiman_SignalDetail_SignalStrengthExpandedToolbarValue)
        collapsingLayout.setExpandedTitleColor(ContextCompat.getColor(requireContext(), R.color.wifiman_transparent_white))

        collapsingLayout.setCollapsedTitleTextColor(requireContext().getColorCompat(R.color.default_text_primary_inverse))

        // Setup chart.
        vSiteDetailSignalHistoryChart.apply {
            // The chart is display only: touch and zoom are off, legend, description, labels and
            // grid lines are hidden, and zero viewport offsets let the line fill the header edge
            // to edge.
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
        }

        // The chart and layout are configured before these subscriptions start, so the first
        // emitted header finds them ready; every subscription ends at VIEW_DESTROYED, so a
        // recreated view gets fresh ones.
        setupContentVisibility()
        setupSignalHeader()
        setupInfoHeader()
        setupBeeper()
        setupInfoViews()
        handleDeviceInfoEditor()

        // The same title goes to the action bar and the collapsing layout, so it shows whether the
        // header is expanded or collapsed.
        primaryViewModel.screenTitle(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireActionBar().title = it
            vSiteDetailCollapsingLayout.title = it
        }

        // Vendor clicks on the manufacturer row and link analyzer button clicks are turned into
        // events and passed to the view model.
        vManufacturerInfoView.observeUbntVendorClicks()
            .map { SignalDetailFragmentModel.Event.UbntVendorClicked() }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        vWifiLinkAnalyzerButton.clicks()
            .map { SignalDetailFragmentModel.Event.StartWifiLinkAnalyzerClicked() }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
    }

    private fun setupContentVisibility() {

        // The initial state shows the loading spinner while content is INVISIBLE, keeping its
        // layout space, and optional rows are GONE until the visibility model says otherwise.
        vLoadingProgressView.setVisibilityValue(Visibility.VISIBLE)

        vSiteDetailCollapsingLayoutContentContainer.setVisibilityValue(Visibility.VISIBLE)
        vContentView.setVisibilityValue(Visibility.INVISIBLE)


        vMac.setVisibilityValue(Visibility.GONE)
        vFrequency.setVisibilityValue(Visibility.GONE)
        vChannel.setVisibilityValue(Visibility.GONE)
        vLinkedText.setVisibilityValue(Visibility.GONE)

        vSiteDetailSignalLost.setVisibilityValue(Visibility.INVISIBLE) // Always invisible at first
        vSiteDetailSignalInfoContainer.setVisibilityValue(Visibility.INVISIBLE) // Always invisible at first

        vEncryptionInfoView.setVisibilityValue(Visibility.GONE) // Always gone at first
        vSpeedInfoView.setVisibilityValue(Visibility.GONE) // Always gone at first
        vChannel.setVisibilityValue(Visibility.GONE) // Always gone at first
        vFrequency.setVisibilityValue(Visibility.GONE) // Always gone at first
        vManufacturerInfoView.setVisibilityValue(Visibility.GONE) // Always gone at first
        vChannelWidthInfoView.setVisibilityValue(Visibility.GONE)
        vDistanceInfoView.setVisibilityValue(Visibility.GONE)


        vApRecyclerViewHeader.setVisibilityValue(Visibility.INVISIBLE) // Always invisible at first
        vApRecyclerView.setVisibilityValue(Visibility.INVISIBLE) // Always invisible at first

        vWifiLinkAnalyzerLayout.setVisibilityValue(Visibility.GONE)
        vWifiLinkAnalyzerDivider.setVisibilityValue(Visibility.GONE)


        // Content section visibility
        primaryViewModel.visibilityModel().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            vLoadingProgressView.setVisibilityValue(it.loadingProgress)
            vContentView.setVisibilityValue(it.content)
            vSiteDetailCollapsingLayoutContentContainer.setVisibilityValue(it.content)
            vMac.setVisibilityValue(it.mac)
            vFrequency.setVisibilityValue(it.frequency)
            vChannel.setVisibilityValue(it.channel)
            vLinkedText.setVisibilityValue(it.linked)
            vEncryptionInfoView.setVisibilityValue(it.infoEncryption)
            vSpeedInfoView.setVisibilityValue(it.infoSpeed)
            vChannel.setVisibilityValue(it.channel)
            vFrequency.setVisibilityValue(it.frequency)
            vManufacturerInfoView.setVisibilityValue(it.infoManufacturer)
            vChannelWidthInfoView.setVisibilityValue(it.infoChannelWidth)
            vDistanceInfoView.setVisibilityValue(it.infoDistance)
            vApRecyclerViewHeader.setVisibilityValue(it.signalListHeader)
            vApRecyclerView.setVisibilityValue(it.signalList)
            vWifiLinkAnalyzerLayout.setVisibilityValue(it.wifiConnectionDetail)
            vWifiLinkAnalyzerDivider.setVisibilityValue(it.wifiConnectionDetail)
        }
    }

    private fun setupSignalHeader() {
        primaryViewModel.signalHeaderModel(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            vSiteDetailSignalLost.setVisibilityValue(it.signalLostContainerVisibility)
            vSiteDetailSignalInfoContainer.setVisibilityValue(it.signalDetailContainerVisibility)
            // The primary color is used for the scrim, the header container and the status bar, so
            // the collapsed toolbar and status bar match the header, while the secondary color
            // sits behind the collapsing layout.
            vSiteDetailCollapsingLayout.setContentScrimColor(it.primaryBgColor)
            vSiteDetailCollapsingLayout.setBackgroundColor(it.secondaryBgColor)
            vHeaderContainer.setBackgroundColor(it.primaryBgColor)
            setStatusBarColor(it.primaryBgColor)

            // The gauge animates to the new percentage over the duration given by the model rather
            // than jumping.
            vSiteDetailGaugeView.setValueAnimated(it.signalPercentage, it.gaugeAnimationMillis)
            vSiteDetailGaugeSignalStrength.text = it.signalStrengthCategoryText
            vSiteDetailGaugeSignalStrengthValue.text = it.signalText
            // Null chart data clears the chart instead of leaving the previous series on screen.
            it.signalProgressChartModel.signalHistoryChartData?.let(vSiteDetailSignalHistoryChart::setData)
                    ?: vSiteDetailSignalHistoryChart.clear()

            // Limit lines are removed before adding, so repeated emissions keep a single
            // best-signal line instead of stacking one per update.
            vSiteDetailSignalHistoryChart.axisLeft.removeAllLimitLines()
            vSiteDetailSignalHistoryChart.axisLeft.addLimitLine(it.signalProgressChartModel.bestLimitLine)

            // The y range is taken from the model on every emission instead of being auto-scaled
            // to the data.
            vSiteDetailSignalHistoryChart.axisLeft.axisMaximum = it.signalProgressChartModel.yAxisMax
            vSiteDetailSignalHistoryChart.axisLeft.axisMinimum = it.signalProgressChartModel.yAxisMin

            // For example, the first emission animates along x over chartAnimationMillis
            // (converted from Long to Int), and every later emission only invalidates to redraw
            // the new data at once.
            if (!chartAnimated) {
                chartAnimated = true
                vSiteDetailSignalHistoryChart.animateX(it.signalProgressChartModel.chartAnimationMillis.toInt())
            } else {
                vSiteDetailSignalHistoryChart.invalidate()
            }

            vSiteDetailRssiBest.text = it.signalProgressChartModel.bestSignalText

        }
    }

    private fun setupInfoHeader() {
        // The icon is set directly, while the text fields are fed through RxBinding text
        // consumers.
        primaryViewModel.icon(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) { vSecurityIcon.setImageDrawable(it) }
        primaryViewModel.name(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vSsid.text())
        primaryViewModel.mac(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vMac.text())
        primaryViewModel.frequency(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vFrequency.text())
        primaryViewModel.channel(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vChannel.text())
    }

    private fun setupInfoViews() {
        // Each info row receives its value through the key-value view's value consumer; whether
        // the row shows at all is decided by the visibility model.
        primaryViewModel.manufacturer(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vManufacturerInfoView.value())
        primaryViewModel.encryption(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vEncryptionInfoView.value())
        primaryViewModel.linkSpeed(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vSpeedInfoView.value())
        primaryViewModel.channelWidth(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vChannelWidthInfoView.value())
        primaryViewModel.distance(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vDistanceInfoView.value())
    }

    private fun setupBeeper() {
        // Menu item visibility depends on toolbarModel, so it is stored first and the menu is then
        // invalidated to rerun onPrepareOptionsMenu; when the activity is null no refresh happens
        // and the stored model applies the next time the menu is prepared.
        primaryViewModel.toolbarModel().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            this.toolbarModel = it
            activity?.invalidateOptionsMenu()
        }
    }

    private fun handleDeviceInfoEditor() {
        // The editor action is observed on the main thread because it starts a fragment
        // transaction.
        primaryViewModel.observeEvent(SignalDetailFragmentModel.Action.ShowDeviceEditor::class.java, AndroidSchedulers.mainThread()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            // Within one transaction, any dialog already shown under the tag is removed before the
            // new one is added, so repeated actions replace the editor rather than stacking
            // copies.
            requireFragmentManager().beginTransaction().apply {
                requireFragmentManager().findFragmentByTag(DEVICE_EDITOR_TAG)?.also {
                    remove(it)
                }
                // show with a transaction adds the dialog under the tag and commits that same
                // transaction, removal included.
                DeviceInfoDialogFragment.newInstance(it.mac)
                        .show(this, DEVICE_EDITOR_TAG)
            }
        }
    }
}
