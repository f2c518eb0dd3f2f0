/*
 * Builds the discovery dashboard view and wires it in both directions to primaryViewModel. View
 * model streams (toolbar, network state, info text and visibility, progress, content, results)
 * update UI parts, while UI events (toolbar actions, network info clicks, pull-to-refresh, search
 * text, adapter events) become DiscoveryDashboard.Request objects passed to dispatchToViewModel.
 * Most subscriptions last until the view is destroyed; the results subscription is made in
 * onResume and ends at pause. The ui field is assigned while the view is built, so onResume and
 * back handling need viewFactory to have run first.
 */
package com.alvavia.usurvey.ui.app.discovery.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.alvavia.usurvey.ui.app.discovery.adapter.DiscoveryResultAdapter
import com.alvavia.usurvey.ui.arch.BackButtonOverrideMixin
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.resources.binding.textConsumer

class DiscoveryDashboardFragment : DiscoveryDashboard.F(), BackButtonOverrideMixin {

    /**
     * Assigned inside viewFactory; reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ui: DiscoveryDashboardUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        DiscoveryDashboardUI(it).also { ui = it }.apply {
            // Any running header transition is ended before a new delayed one begins, so each
            // toolbar update animates from a settled layout.
            subscribeUntil(
                primaryViewModel.toolbarModel,
                DisposalState.VIEW_DESTROYED,
                onViewThread = {
                    // Animate the header while the toolbar model changes
                    val root = header.root as ViewGroup
                    TransitionManager.endTransitions(root)
                    TransitionManager.beginDelayedTransition(root, null)
                    header.toolbar.update(it)
                }
            )
            subscribeUntil(
                header.toolbar.actionClicked(),
                DisposalState.VIEW_DESTROYED,
                onViewThread = primaryViewModel::dispatchToViewModel
            )
            subscribeUntil(
                primaryViewModel.networkState,
                DisposalState.VIEW_DESTROYED,
                onViewThread = header::updateNetworkInfo
            )
            subscribeUntil(
                header.networkInfoClicks().map { DiscoveryDashboard.Request.NetworkInfoClicked() },
                DisposalState.VIEW_DESTROYED,
                onViewThread = primaryViewModel::dispatchToViewModel
            )
            subscribeUntil(
                primaryViewModel.discoveryResultIfno,
                DisposalState.VIEW_DESTROYED,
                discoveryResultInfo.textConsumer(true)
            )
            subscribeUntil(
                primaryViewModel.discoveryInfoBarVisible,
                DisposalState.VIEW_DESTROYED,
                RxView.visibility(collapsingContainerContainer)
            )
            subscribeUntil(
                primaryViewModel.discoveryProgress,
                DisposalState.VIEW_DESTROYED,
                onViewThread = progressState::update
            )
            subscribeUntil(
                primaryViewModel.contentState,
                DisposalState.VIEW_DESTROYED,
                onViewThread = content::update
            )

            swipeToRefresh.setOnRefreshListener {
                primaryViewModel.dispatchToViewModel(DiscoveryDashboard.Request.Refresh())

                // The spinner is hidden after a fixed 1000 ms whether or not the refresh has
                // finished.
                swipeToRefresh.postDelayed({ swipeToRefresh.isRefreshing = false }, 1000L)
            }

            // RxBinding's textChanges emits the current text on subscribe, so a SearchQueryChanged
            // request is also dispatched when the view is first built.
            subscribeUntil(
                RxTextView.textChanges(searchView.searchView).map { DiscoveryDashboard.Request.SearchQueryChanged(it.toString()) },
                DisposalState.VIEW_DESTROYED,
                onViewThread = primaryViewModel::dispatchToViewModel
            )

            subscribeUntil(
                resultsAdapter.events
                    .map {
                        // Each adapter event maps to a matching request; only ResultClicked
                        // carries data, its id.
                        when (it) {
                            is DiscoveryResultAdapter.Event.ResultClicked -> DiscoveryDashboard.Request.ResultClicked(it.id)
                            is DiscoveryResultAdapter.Event.UnifiControllerFoundClicked -> DiscoveryDashboard.Request.UnifiControllerFoundClicked()
                        }
                    },
                DisposalState.VIEW_DESTROYED,
                onViewThread = primaryViewModel::dispatchToViewModel
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Subscribed on every resume and disposed at pause, so each visible period holds exactly
        // one results subscription.
        subscribeUntil(
            primaryViewModel.results,
            DisposalState.PAUSED,
            onViewThread = {
                when {
                    // An empty list never reaches the adapter; only a relayout is requested, so
                    // the adapter keeps its previous items.
                    it.isEmpty() -> ui.root.requestLayout()
                    else -> ui.resultsAdapter.update(it)
                }
            }
        )
    }

    /**
     * Returning true consumes the press: the first back clears non-blank search text, and the next
     * back, with the field empty, returns false. Text made only of spaces counts as blank and is
     * not cleared.
     */
    override fun onOverrideBackPressed(): Boolean {
        return when {
            !ui.searchView.searchView.text.isNullOrBlank() -> {
                ui.searchView.searchView.setText("")
                true
            }
            else -> false
        }
    }

}
