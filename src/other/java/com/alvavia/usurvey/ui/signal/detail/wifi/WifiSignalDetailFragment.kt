/*
 * Shows the access points of one Wi-Fi network in a list by wiring the fragment's view model to a
 * RecyclerView and its header. newInstance stores the network as a parcelable argument under the
 * model's key, and the view model delegate passes those arguments as params, so the model only
 * sees a network when the fragment was built through newInstance. Once the view exists, adapter
 * clicks flow to the model as ApClicked events. The model's signal list and header text flow back
 * to the adapter and the header TextView, and each subscription ends when the view is destroyed.
 */
package com.alvavia.usurvey.ui.signal.detail.wifi

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.widget.text
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.adapter.site.ap.SiteApAdapter
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.signal.detail.SignalDetailBaseFragment
import com.alvavia.usurvey.utility.analytics.AppScreen

class WifiSignalDetailFragment : SignalDetailBaseFragment<WifiSignalDetailFragmentModel>() {

    // View model params are built from the fragment arguments, or an empty bundle if none are set
    override val primaryViewModel: WifiSignalDetailFragmentModel by ViewModelDelegate(
            WifiSignalDetailFragmentModel::class.java,
            obtainLazyKodeinFromThis(),
            null,
            { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
            false
    )

    override val analyticsScreen: AppScreen = AppScreen.DETAIL_WIFI

    /**
     * The adapter belongs to the fragment instance rather than the view, so the same adapter is
     * attached to each new RecyclerView when the view is recreated.
     */
    private val adapter = SiteApAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupApRecycleView()
    }

    /**
     * Must run only after the view exists, because requireView throws otherwise, which is why it
     * is called from onViewCreated.
     */
    private fun setupApRecycleView() = requireView().findViewById<RecyclerView>(R.id.vApRecyclerView).also { rv ->
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        rv.setHasFixedSize(false)
        rv.isNestedScrollingEnabled = false


        primaryViewModel.let {
            // Each clicked row's id is wrapped in an ApClicked event and dispatched to the view
            // model.
            adapter.observeClicks.map { WifiSignalDetailFragmentModel.Event.ApClicked(it.id) }
                    .subscribeUntil(DisposalState.VIEW_DESTROYED, consumer = it::dispatchToViewModel)

            it.networkSignals()
                    .subscribeUntil(DisposalState.VIEW_DESTROYED) { adapter.update(it) }

            it.networkSignalsHeaderText(requireContext())
                    .subscribeUntil(DisposalState.VIEW_DESTROYED, consumer = requireView().findViewById<TextView>(R.id.vApRecyclerViewHeader).text())

        }
    }

    companion object {
        fun newInstance(wifiNetwork: WifiNetwork): WifiSignalDetailFragment = WifiSignalDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(WifiSignalDetailFragmentModel.ARG_KEY_NETWORK, wifiNetwork) }
        }
    }
}
