/*
 * Keeps a nested navigation graph in step with the primary view model's speedtest state, with one
 * progress, result, feedback or error destination for each state variant. The view factory places
 * a NavHostFragment in the UI's container. onStart builds the graph if none is set yet, moves to
 * the current state, and then follows the view-state stream until the fragment stops. Moves from a
 * visible destination to result or feedback go through actions, so their animations and back-stack
 * popping apply; other state changes navigate straight to the destination id. Back presses are
 * passed to the view model.
 */
package com.alvavia.usurvey.ui.app.speedtest.test

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.speedtest.test.SpeedtestDetail.State.Error
import com.alvavia.usurvey.ui.app.speedtest.test.SpeedtestDetail.State.Feedback
import com.alvavia.usurvey.ui.app.speedtest.test.SpeedtestDetail.State.Progress
import com.alvavia.usurvey.ui.app.speedtest.test.SpeedtestDetail.State.Result
import com.alvavia.usurvey.ui.app.speedtest.test.error.SpeedtestError
import com.alvavia.usurvey.ui.app.speedtest.test.error.SpeedtestErrorFragment
import com.alvavia.usurvey.ui.app.speedtest.test.feedback.SpeedtestFeedbackFragment
import com.alvavia.usurvey.ui.app.speedtest.test.progress.App2AppSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.InternetSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.LocalSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResultFragment
import com.alvavia.usurvey.ui.arch.BackButtonOverrideMixin
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.view.staticViewId

class SpeedtestDetailFragment : SpeedtestDetail.F(), BackButtonOverrideMixin {

    /**
     * Assigned in viewFactory, so reading it before the view is built throws.
     */
    lateinit var ui: SpeedtestDetailUI
    /**
     * Set in viewFactory; onStart and navigate reach the nav controller through it.
     */
    lateinit var navHostFragment: NavHostFragment

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = SpeedtestDetailUI(context = this)

        // A new host is created and swapped into the container each time the view is built.
        navHostFragment = NavHostFragment()
        childFragmentManager.commit {
            replace(ui.fragmentContainer.id, navHostFragment)
        }

        ui
    }

    override fun onStart() {
        super.onStart()
        // The graph is built only while no destination is set, so a later onStart keeps the
        // existing back stack instead of resetting it.
        if (navHostFragment.navController.currentDestination == null) initNavigation()
        // Navigates to the latest state before subscribing, so the screen catches up with any
        // change made while stopped; if that destination is already shown, nothing happens.
        navigate(primaryViewModel.currentViewState)
        // Disposed at STOPPED, which pairs with the new subscription made on every onStart.
        primaryViewModel.viewState
            .subscribeUntil(
                disposedAt = DisposalState.STOPPED,
                onNext = { navigate(it) }
            )
    }

    private fun initNavigation() {
        val navController = navHostFragment.navController
        val state = primaryViewModel.currentViewState
        // With no visible destination the mapping returns the plain destination id, never an
        // action or null, which is why the non-null assertion below holds.
        val initialDest = state.asDestinationOrActionID(visibleDest = null)
        // These arguments go to the start destination through setGraph.
        val arguments = state.asArguments()
        val graph = navController.createGraph(
            id = nav_graph.id,
            startDestination = initialDest!!
        ) {
            fragment<InternetSpeedtestProgress.Fragment>(nav_graph.dest.progress_internet) {
                // Popping up to the graph id, inclusive, clears the progress entry, so result
                // becomes the only back-stack entry and back does not return to progress;
                // launchSingleTop prevents a second result entry.
                action(nav_graph.action.to_result) {
                    destinationId = nav_graph.dest.result
                    navOptions {
                        anim {
                            popExit = R.anim.fragment_fade_exit
                            exit = R.anim.fragment_fade_exit
                        }
                        launchSingleTop = true
                        popUpTo(nav_graph.id) { inclusive = true }
                    }
                }
            }
            fragment<App2AppSpeedtestProgress.Fragment>(nav_graph.dest.progress_tcp) {
                action(nav_graph.action.to_result) {
                    destinationId = nav_graph.dest.result
                    navOptions {
                        anim {
                            popExit = R.anim.fragment_fade_exit
                            enter = R.anim.fragment_fade_enter
                        }
                        launchSingleTop = true
                        popUpTo(nav_graph.id) { inclusive = true }
                    }
                }
            }
            fragment<LocalSpeedtestProgress.Fragment>(nav_graph.dest.progress_lan) {
                action(nav_graph.action.to_result) {
                    destinationId = nav_graph.dest.result
                    navOptions {
                        anim {
                            popExit = R.anim.fragment_fade_exit
                            enter = R.anim.fragment_fade_enter
                        }
                        launchSingleTop = true
                        popUpTo(nav_graph.id) { inclusive = true }
                    }
                }
            }
            fragment<SpeedtestResultFragment>(nav_graph.dest.result) {
                // No popUpTo here, so feedback is stacked above result and back returns to result.
                action(nav_graph.action.to_feedback) {
                    destinationId = nav_graph.dest.feedback
                    navOptions {
                        anim {
                            exit = R.anim.fragment_open_exit
                            enter = R.anim.fragment_open_enter
                        }
                        launchSingleTop = true
                    }
                }
            }
            fragment<SpeedtestFeedbackFragment>(nav_graph.dest.feedback) {
                // This action has no destinationId and pops up to result without inclusive, so it
                // returns to the existing result entry instead of creating a new one.
                action(nav_graph.action.to_result) {
                    navOptions {
                        anim {
                            popExit = R.anim.fragment_close_exit
                            popEnter = R.anim.fragment_close_enter
                            exit = R.anim.fragment_close_exit
                            enter = R.anim.fragment_close_enter
                        }
                        launchSingleTop = true
                        popUpTo(nav_graph.dest.result) {
                        }
                    }
                }
            }
            // Has no actions; it is reached only by its destination id.
            fragment<SpeedtestErrorFragment>(nav_graph.dest.error)
        }
        navController.setGraph(graph, arguments)
    }

    // null when the state's destination is already shown; from a shown destination,
    // result and feedback are reached through their actions instead of the destination id
    private fun SpeedtestDetail.State.asDestinationOrActionID(visibleDest: Int?): Int? {
        val newDestination = when (this@asDestinationOrActionID) {
            is Progress.Internet -> nav_graph.dest.progress_internet
            is Progress.App2App -> nav_graph.dest.progress_tcp
            is Progress.Lan -> nav_graph.dest.progress_lan
            is Result -> nav_graph.dest.result
            is Feedback -> nav_graph.dest.feedback
            is Error -> nav_graph.dest.error
        }
        // Examples: visible progress_internet and state Result give to_result; visible result and
        // state Feedback give to_feedback; visible feedback and state Result give to_result, which
        // pops back; visible result and state Error give the error id; visible null and state
        // Result give the result id.
        return when {
            // A repeat of the state already on screen yields null, so navigate does nothing.
            visibleDest == newDestination -> null
            visibleDest != null && this@asDestinationOrActionID is Result -> {
                nav_graph.action.to_result
            }
            visibleDest != null && this@asDestinationOrActionID is Feedback -> {
                nav_graph.action.to_feedback
            }
            else -> newDestination
        }
    }

    /**
     * Every destination receives its data under the same "params" key. For Error, the title must
     * resolve to a string or an IllegalStateException is thrown, while the message may be null.
     */
    private fun SpeedtestDetail.State.asArguments(): Bundle = bundleOf(
        "params" to when (this@asArguments) {
            is Progress.Internet -> this@asArguments.params
            is Progress.App2App -> this@asArguments.params
            is Progress.Lan -> this@asArguments.params
            is Result -> this@asArguments.params
            is Feedback -> this@asArguments.params
            is Error -> SpeedtestError.Params(
                title = this@asArguments.title.stringValue(requireContext()) ?: throw IllegalStateException("error title must be present"),
                message = this@asArguments.message.stringValue(requireContext())
            )
        }
    )

    /**
     * Looks up the visible destination id and navigates with fresh arguments only when the mapping
     * gives a non-null id.
     */
    private fun navigate(state: SpeedtestDetail.State) {
        val currentDestination = navHostFragment.navController.currentDestination?.id
        state.asDestinationOrActionID(currentDestination)
            ?.let { destinationOrActionId ->
                navHostFragment.navController.navigate(
                    destinationOrActionId,
                    state.asArguments()
                )
            }
    }

    /**
     * The return value comes straight from the view model's backPressed.
     */
    override fun onOverrideBackPressed(): Boolean = primaryViewModel.backPressed()

    /**
     * Ids come from staticViewId with fixed string keys; action ids and destination ids share the
     * same scheme.
     */
    object nav_graph {
        val id = staticViewId("speedtestDetail")

        object action {
            val to_result = staticViewId("toResult")
            val to_feedback = staticViewId("toFeedback")
        }

        object dest {
            val progress_internet = staticViewId("progress_internet")
            val progress_tcp = staticViewId("progress_a2a")
            val progress_lan = staticViewId("progress_lan")
            val result = staticViewId("result")
            val error = staticViewId("error")
            val feedback = staticViewId("feedback")
        }
    }
}
