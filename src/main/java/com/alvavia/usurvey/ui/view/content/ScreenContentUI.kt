/*
 * Shows one of three stacked children (content, empty or loading) in a full-size frame, chosen by
 * a ScreenContent.State. The constructor builds the empty and content views through caller
 * factories that receive this Ui, and starts in the loading state. Each update switches visibility
 * only when it doesn't already match the state, optionally animated, then forwards the state to
 * the loading or empty view so it can refresh its data.
 */
package com.alvavia.usurvey.ui.view.content

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.transition.TransitionManager

import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent

class ScreenContentUI(
    override val ctx: Context,
    emptyContentFactory: (Ui) -> EmptyUI = EmptyUI.defaultFactory,
    contentFactory: (Ui) -> View
) : Ui {

    /**
     * When false, update applies visibility changes at once instead of through a delayed
     * transition on the root.
     */
    var animateChanges: Boolean = true

    private val empty: EmptyUI
    private val loading: ScreenContentLoadingUI
    private val content: View

    override val root: FrameLayout

    init {
        this.empty = emptyContentFactory(this)
        this.loading = ScreenContentLoadingUI(ctx)
        this.content = contentFactory(this)

        // --- root
        root = frameLayout(staticViewId("contentContainer")) {
            setLayoutParams(matchParent, matchParent)

            add(content, lParams(width = matchParent, height = matchParent))
            // The empty view keeps the width and height from its root's layout params, so its
            // factory must set layout params on that root before returning.
            add(empty, lParams(width = empty.root.layoutParams.width, height = empty.root.layoutParams.height))
            add(loading, lParams(width = matchParent, height = matchParent))
        }

        // This matches Loading, so a first update(Loading) changes no visibility and only
        // refreshes the loading view.
        empty.root.visibility = View.GONE
        loading.root.visibility = View.VISIBLE
        content.visibility = View.GONE
    }

    private fun updateViewContent(state: ScreenContent.State) {
        when (state) {
            is ScreenContent.State.Loading -> loading.update(state)
            is ScreenContent.State.Empty -> empty.update(state)
            is ScreenContent.State.Loaded -> Unit
        }
    }

    fun update(state: ScreenContent.State) {
        val emptyViewVisible = empty.root.visibility == View.VISIBLE
        val loadingViewVisible = loading.root.visibility == View.VISIBLE
        val contentViewVisible = content.visibility == View.VISIBLE

        // True only when exactly the state's own view is visible, e.g. Empty needs empty shown and
        // the other two gone; any other mix triggers a switch.
        val viewUpToDate: Boolean = when (state) {
            is ScreenContent.State.Empty -> emptyViewVisible && !loadingViewVisible && !contentViewVisible
            is ScreenContent.State.Loading -> !emptyViewVisible && loadingViewVisible && !contentViewVisible
            is ScreenContent.State.Loaded -> !emptyViewVisible && !loadingViewVisible && contentViewVisible
        }

        if (!viewUpToDate) {
            if (animateChanges) {
                val sceneRoot = this.root as ViewGroup

                // Ends any running transition so a quick second update starts from settled views.
                TransitionManager.endTransitions(sceneRoot)
                // A null transition makes the manager use its default transition for the
                // visibility changes below.
                TransitionManager.beginDelayedTransition(sceneRoot, null)

                empty.root.visibility = if (state is ScreenContent.State.Empty) View.VISIBLE else View.GONE
                loading.root.visibility = if (state is ScreenContent.State.Loading) View.VISIBLE else View.GONE
                content.visibility = if (state is ScreenContent.State.Loaded) View.VISIBLE else View.GONE
            } else {
                empty.root.visibility = if (state is ScreenContent.State.Empty) View.VISIBLE else View.GONE
                loading.root.visibility = if (state is ScreenContent.State.Loading) View.VISIBLE else View.GONE
                content.visibility = if (state is ScreenContent.State.Loaded) View.VISIBLE else View.GONE
            }
        }

        // Runs even when visibility was already correct, so repeated Empty or Loading states still
        // refresh their views' data.
        updateViewContent(state)
    }

    interface EmptyUI : Ui {

        fun update(model: ScreenContent.State.Empty)

        companion object {
            // Builds a ScreenContentEmptyUI from the host Ui's context only.
            val defaultFactory: (Ui) -> EmptyUI = { ui -> ScreenContentEmptyUI(ui.ctx) }
        }
    }
}
