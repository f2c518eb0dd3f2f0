/*
 * Declares the dashboard's contract: a factory for the fragment, a base fragment that gets its VM
 * through viewModel(), and the requests and events between them. The VM publishes one Flowable per
 * part of the screen, and the view answers with Request values. The VM may answer with an Event
 * whose dialog is typed on Request, so a button such as the mobile-data warning's positive one
 * comes back as StartTestConfirmed.
 */
package com.alvavia.usurvey.ui.app.speedtest.dashboard

import androidx.fragment.app.Fragment
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResultsAdapter
import com.alvavia.usurvey.ui.arch.dialog.SimpleAlertDialog
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.network.NetworkInfo
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView
import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestInfo
import io.reactivex.Flowable

/**
 * The speed-test section of the main screen: last test, topology, start and server buttons, and
 * the results of the current connection.
 */
object SpeedtestDashboard {

    fun newFragment(): Fragment = SpeedtestDashboardFragment()

    abstract class F : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
    }

    sealed class Request {
        /**
         * Plain classes like this one compare by identity, so two clicks are never equal;
         * ResultClicked and TopologyItemClicked are data classes and compare by their id.
         */
        class NetworkInfoClicked : Request()
        class StartTestClicked : Request()
        /** The positive button of the mobile-data warning. */
        object StartTestConfirmed : Request()
        class SelectServerClicked : Request()
        class AllResultsClicked : Request()
        data class ResultClicked(val id: Long) : Request()
        data class TopologyItemClicked(val id: NetworkTopologyView.Item.Identity) : Request()
    }

    sealed class Event {
        data class ShowAlertDialog(val model: SimpleAlertDialog.Model<Request>) : Event()
    }

    /**
     * Unlike a VM typed on Any, this one can emit Event values.
     */
    abstract class VM : BaseViewModel<Request, Event>() {
        abstract val toolbarModel: Flowable<ReactiveToolbar.Model<Request>>
        abstract val networkState: Flowable<NetworkInfo.State>
        abstract val lastTest: Flowable<LastSpeedtestInfo.Model>
        abstract val networkTopology: Flowable<NetworkTopologyView.Model>
        abstract val speedTestStartBtn: Flowable<WMButton.State>
        abstract val serverSelectionBtn: Flowable<WMButton.State>
        abstract val results: Flowable<List<SpeedtestResultsAdapter.Item>>
    }
}
