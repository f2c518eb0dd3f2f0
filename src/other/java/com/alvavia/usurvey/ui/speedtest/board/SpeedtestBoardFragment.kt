/*
 * Shows the speed test board: network, ISP, server and local network details, latencies to several
 * hosts and a list of past results. In onViewCreated the fragment sets fixed icons and the results
 * list, turns clicks into view model events, then subscribes each view model stream to one view in
 * bindData. Every subscription is registered with DisposalState.VIEW_DESTROYED, so the wiring is
 * built again each time the view is created. Alert dialogs come from view model actions, and
 * analytics are reported when the page becomes visible.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.text
import com.alvavia.common.ui.util.image
import com.alvavia.common.ui.util.toColorInt
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.arch.base.dialog.alert.show
import com.alvavia.usurvey.ui.home.BaseHomeActivityFragment
import com.alvavia.usurvey.ui.speedtest.board.adapter.SpeedTestResultsAdapter
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.analytics.AppScreen

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The view model is the source of every displayed value. The fragment holds no screen state of its
 * own except the adapter.
 */
class SpeedtestBoardFragment : BaseHomeActivityFragment<SpeedtestBoardFragmentModel>() {

    /**
     * Resolved lazily through the viewModel() delegate, so it is only read once the fragment is
     * attached.
     */
    override val primaryViewModel: SpeedtestBoardFragmentModel by viewModel()
    override val layoutResId: Int = R.layout.fragment_speed_test_board
    override val toolbarViewId: Int = R.id.vSpeedTestBoardToolbar
    /**
     * Set to true so the base class replaces any toolbar the activity already has with
     * vSpeedTestBoardToolbar.
     */
    override val overrideExistingToolbar: Boolean = true
    /**
     * The page-visibility analytics in setUserVisibleHint report AppScreen.HOME_SPEEDTEST, not
     * this value.
     */
    override val analyticsScreen: AppScreen = AppScreen.SPEEDTEST

    /**
     * Created once per fragment instance and attached to each new RecyclerView, so it outlives a
     * destroyed view.
     */
    private val adapter: SpeedTestResultsAdapter = SpeedTestResultsAdapter()

    /**
     * Runs after the toolbar is attached to the activity, which is when an action bar exists to
     * configure.
     */
    override fun onToolbarBoundToActivity() = withActionBar {
        setDisplayShowTitleEnabled(true)
        setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.speedtest_board_title))
    }

    /**
     * Order matters: the base setup runs first, then static views and clicks are wired, then
     * bindData subscribes the streams that fill those views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Default connection icon and tinted ISP icon
        requireView().findViewById<ImageView>(R.id.vSpeedTestBoardConnectionIcon).setImageDrawable(
                primaryViewModel.getDefaultConnectionIcon(requireContext())
        )

        // The vector icon is tinted with the theme's iconColorPrimary attribute, so it follows the
        // active theme.
        val dr = requireContext().getVectorDrawable(R.drawable.ic_isp_16dp_black).tint(requireContext().getColorFromAttr(R.attr.iconColorPrimary))
        requireView().findViewById<ImageView>(R.id.vSpeedTestBoardPublicISPIcon).setImageDrawable(dr)

        // A LinearLayoutManager gives a vertical list. A RecyclerView needs a layout manager
        // before it can lay out items from the adapter.
        requireView().findViewById<RecyclerView>(R.id.vSpeedTestResultsRecycler).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.vSpeedTestResultsRecycler).adapter = adapter

        // Only the clicked result's id is sent to the view model, as a SpeedtestDetailClicked
        // event.
        adapter.observeSpeedTestResultsClick
                .map { SpeedtestBoardFragmentModel.Event.SpeedtestDetailClicked(it.id) }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // The start button is enabled or disabled only from this stream, never from local logic.
        primaryViewModel.speedtestStartEnabled()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    requireView().findViewById<Button>(R.id.vSpeedTestBoardStartTest).isEnabled = it
                }

        // Each click creates a new event instance rather than reusing one object.
        requireView().findViewById<Button>(R.id.vSpeedTestBoardStartTest).clicks()
                .map { SpeedtestBoardFragmentModel.Event.SpeedtestStartClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // The view model toggles expansion on this event. The result comes back through
        // visibilityState and toolbarExpansionIcon in bindData.
        requireView().findViewById<ImageView>(R.id.vSpeedTestLocalNetworkInfoMoreButton).clicks()
                .map { SpeedtestBoardFragmentModel.Event.ExpandToolbarClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        requireView().findViewById<LinearLayout>(R.id.vSpeedtestServerButton).clicks()
                .map { SpeedtestBoardFragmentModel.Event.SpeedtestServerClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // Streams are bound after the click wiring, and the dialog handler is registered last.
        bindData()
        handleDataWarningDialog()
    }

    private fun bindData() {

        // REQUEST VISIBILITY CHANGES
        primaryViewModel.visibilityState(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            // expandedToolbar decides whether the extra local network details container is shown.
            requireView().findViewById<LinearLayout>(R.id.vSpeedTestBoardMoreInfoContainer).setVisibilityValue(it.expandedToolbar)
        }

        // The more button's icon follows the same expansion state, so icon and container stay
        // consistent.
        primaryViewModel.toolbarExpansionIcon(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireView().findViewById<ImageView>(R.id.vSpeedTestLocalNetworkInfoMoreButton).setImageDrawable(it)
        }

        // CONNECTION, ISP AND SPEEDTEST SERVER INFO
        primaryViewModel.networkDescription(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestBoardConnectionTitle).text())

        // This replaces the default icon set in onViewCreated as soon as the stream emits.
        primaryViewModel.networkIcon(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireView().findViewById<ImageView>(R.id.vSpeedTestBoardConnectionIcon).setImageDrawable(it)
        }

        // Plain text streams are pushed straight into the TextView through RxBinding's text()
        // consumer.
        primaryViewModel.ipAddress(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestBoardConnectionValue).text())

        primaryViewModel.isp(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestBoardISPTitle).text())

        primaryViewModel.publicIP(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestBoardISPValue).text())

        primaryViewModel.speedtestServerProvider(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedtestServerProvider).text())

        primaryViewModel.speedtestServerLocation(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedtestServerLocation).text())

        // The image() consumer sets each emitted drawable on the location icon.
        primaryViewModel.speedtestServersIcon()
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<ImageView>(R.id.vSpeedTestBoardPublicLocationIcon).image())

        primaryViewModel.speedtestServersTextColor()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    // The emitted color value needs a Context to be resolved into an ARGB int
                    // before it can be applied.
                    requireView().findViewById<TextView>(R.id.vSpeedtestServerProvider).setTextColor(it.toColorInt(requireContext()))
                }

        primaryViewModel.speedtestServersButtonEnabled()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    // Enabling the LinearLayout controls whether its clicks reach the
                    // SpeedtestServerClicked wiring.
                    requireView().findViewById<LinearLayout>(R.id.vSpeedtestServerButton).isEnabled = it
                }


        // LOCAL NETWORK DETAILS AND LATENCIES

        primaryViewModel.gatewayIp(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestBoardGatewayValue).text())

        primaryViewModel.dnsIp(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestBoardDNSValue).text())

        primaryViewModel.bssid(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestBoardBSSIDValue).text())

        primaryViewModel.linkSpeed(requireContext())
                .subscribeUntil(DisposalState.VIEW_DESTROYED, requireView().findViewById<TextView>(R.id.vSpeedTestBoardLinkSpeedValue).text())

        // Each latency emission holds a title and a value, and both are written together so the
        // label and figure match.
        primaryViewModel.latencyGoogle(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireView().findViewById<TextView>(R.id.vSpeedTestBoardPingGoogleTitle).text = it.title
            requireView().findViewById<TextView>(R.id.vSpeedTestBoardPingGoogleValue).text = it.value
        }
        primaryViewModel.latencyFacebook(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireView().findViewById<TextView>(R.id.vSpeedTestBoardPingFacebookTitle).text = it.title
            requireView().findViewById<TextView>(R.id.vSpeedTestBoardPingFacebookValue).text = it.value
        }
        primaryViewModel.latencyTwitter(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireView().findViewById<TextView>(R.id.vSpeedTestBoardPingTwitterTitle).text = it.title
            requireView().findViewById<TextView>(R.id.vSpeedTestBoardPingTwitterValue).text = it.value
        }
        // Gateway latency is shown in the views whose ids contain Ubnt.
        primaryViewModel.latencyGateway(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireView().findViewById<TextView>(R.id.vSpeedTestBoardPingUbntTitle).text = it.title
            requireView().findViewById<TextView>(R.id.vSpeedTestBoardPingUbntValue).text = it.value
        }

        // SPEEDTEST RESULTS LIST
        primaryViewModel.speedtestResults().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            // Each emission hands the whole result list to the adapter.
            adapter.update(it)
        }

    }

    private fun handleDataWarningDialog() {
        // Only ShowAlertDialog actions pass this filter. They are delivered on the Android main
        // thread because showing a dialog touches views.
        primaryViewModel.observeEvent(SpeedtestBoardFragmentModel.Action.ShowAlertDialog::class.java, AndroidSchedulers.mainThread())
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    // The dialog is built with the fragment's current context, which requires the
                    // fragment to be attached.
                    it.model.show(requireContext())
                }
    }

    // Reports the home speedtest screen to analytics when the page becomes visible
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        // The superclass hint is updated before reporting, so the base fragment state is current.
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser)
            // activity is null when the fragment is detached, and in that case nothing is
            // reported.
            activity?.let {
                analytics.setScreen(it, AppScreen.HOME_SPEEDTEST)
            }
    }

    companion object {
        /**
         * The fragment takes no arguments, so it is built with an empty constructor.
         */
        fun newInstance() = SpeedtestBoardFragment()
    }
}
