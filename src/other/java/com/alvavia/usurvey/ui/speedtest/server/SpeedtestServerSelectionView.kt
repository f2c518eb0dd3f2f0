/*
 * Shows a searchable, pull-to-refresh list of speed test servers that the user picks one from.
 * User input is turned into SpeedtestServerSelection events and dispatched to the view model:
 * swipe refreshes, search text and throttled row clicks. The view model's streams drive the
 * screen: the refreshing flag, the content type (which sets progress, error panel and list
 * visibility) and the server list, which feeds the adapter. Every subscription is bound to
 * DisposalState.VIEW_DESTROYED, so all are created in onViewCreated and released with the view.
 */
package com.alvavia.usurvey.ui.speedtest.server

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.support.v4.widget.refreshes
import com.jakewharton.rxbinding2.widget.textChanges
import com.alvavia.common.ui.extensions.setInvisible
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.ui.speedtest.server.adapter.SpeedtestServerAdapter
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import java.util.concurrent.TimeUnit

class SpeedtestServerSelectionView : BaseWifimanStatefulFragment<SpeedtestServerSelection.VM>() {

    companion object {

        fun newInstance() = SpeedtestServerSelectionView()
    }

    // View model is resolved lazily, scoped to this fragment and its arguments
    override val primaryViewModel: SpeedtestServerSelection.VM by ViewModelDelegate(
        SpeedtestServerSelection.VM::class.java,
        obtainLazyKodeinFromThis(),
        null,
        { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
        false
    )

    override val layoutResId: Int = R.layout.fragment_speedtest_server_selection
    override val toolbarViewId: Int = R.id.vToolbar

    /**
     * Created once per fragment instance, so it outlives a destroyed view. setupServersAdapter
     * attaches it to each new recycler and subscribes to its clicks again.
     */
    private val adapter = SpeedtestServerAdapter()

    /**
     * Returns the callback applied to the action bar once the toolbar is bound: it shows the up
     * arrow and hides the title.
     */
    override fun onToolbarBoundToActivity(): (ActionBar) -> Any = withActionBar {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribe Views
        requireView().findViewById<SwipeRefreshLayout>(R.id.vSpeedTestServersRefresh)
            .refreshes()
            .map { SpeedtestServerSelection.Event.RefreshServers }
            .subscribeUntil(DisposalState.VIEW_DESTROYED, primaryViewModel::dispatchToViewModel)

        // Render ViewModels
        primaryViewModel.isRefreshing().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.vSpeedTestServersRefresh)
                .isRefreshing = it
        }

        // Both helpers look up views through requireView, so they must run from here, after the
        // view exists, and not from an earlier lifecycle call.
        setupContentVisibility()
        setupServersAdapter()

        // RxBinding's textChanges emits the current text on subscribe, so the view model gets an
        // initial SearchQueryChanged before the user types anything.
        requireView().findViewById<TextInputEditText>(R.id.vSpeedTestServersSearchView)
            .textChanges()
            .map { SpeedtestServerSelection.Event.SearchQueryChanged(it.toString()) }
            .subscribeUntil(DisposalState.VIEW_DESTROYED, primaryViewModel::dispatchToViewModel)
    }

    private fun setupContentVisibility() {
        // Until the first contentType emission arrives, the screen starts in a loading state:
        // progress is shown and the error panel is hidden.
        requireView().findViewById<MaterialProgressBar>(R.id.vSpeedTestProgress)
            .setVisible(true)

        requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer)
            .setVisible(false)

        primaryViewModel.contentType().subscribeUntil(DisposalState.VIEW_DESTROYED) { type ->
            requireView().findViewById<MaterialProgressBar>(R.id.vSpeedTestProgress)
                .setVisible(type is SpeedtestServerSelection.Content.Progress)

            // Error shows the error container and hides the recycler. Progress or any other
            // content type reverses both, so the list and the error panel are never visible
            // together.
            val isError = type is SpeedtestServerSelection.Content.Error
            requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer)
                .setVisible(isError)
            requireView().findViewById<RecyclerView>(R.id.vSpeedTestServersRecycler)
                .setInvisible(isError)
            if (type is SpeedtestServerSelection.Content.Error) {
                // The action button is hidden, so the error panel shows only the message from the
                // Error content and a tinted speed icon.
                requireView().findViewById<Button>(R.id.vErrorLayoutActionButton).setVisible(false)
                requireView().findViewById<TextView>(R.id.vErrorLayoutMessage).text = type.message
                requireView().findViewById<ImageView>(R.id.vErrorLayoutIcon).setImageDrawable(
                    requireView().findViewById<ImageView>(R.id.vErrorLayoutIcon).context.getVectorDrawable(R.drawable.ic_speed_black_24_dp).tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary))
                )
            }
        }
    }

    private fun setupServersAdapter() {
        requireView().findViewById<RecyclerView>(R.id.vSpeedTestServersRecycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.vSpeedTestServersRecycler).adapter = adapter

        // throttleFirst passes the first click and drops any others for 500 ms. Taps at 0 ms and
        // 200 ms dispatch ServerSelected once, while a tap at 600 ms dispatches again.
        adapter.observeServerClicks
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map { SpeedtestServerSelection.Event.ServerSelected(it.id) }
                .subscribeUntil(DisposalState.VIEW_DESTROYED, primaryViewModel::dispatchToViewModel)

        // Each emitted server list is passed whole to adapter.update.
        primaryViewModel.servers(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) {
            adapter.update(it)
        }
    }

}
