/*
 * Assembles the discovery dashboard as a coordinator layout, with a collapsing connection header
 * on top and a content area below whose main child is a pull-to-refresh list of results. A
 * vertical block holding a result-info caption, a progress state view and a search field sits in
 * the header's collapsing container, but it starts hidden, so callers must make it visible.
 * Properties initialise in declaration order, so each view must be declared before the one that
 * adds it. The public fields let owning code bind results, progress, search and refresh.
 */
package com.alvavia.usurvey.ui.app.discovery.dashboard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.app.discovery.adapter.DiscoveryResultAdapter
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.util.view.fitSystemWindowsInWrapperActivity
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.content.ScreenContentUI
import com.alvavia.usurvey.ui.view.dataset.RecyclerViewDatasetUtils
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.header.ConnectionScreenHeader
import com.alvavia.usurvey.ui.view.header.connectionScreenHeaderUi
import com.alvavia.usurvey.ui.view.progress.ProgressStateViewUI
import com.alvavia.usurvey.ui.view.search.IosSearchView
import com.alvavia.usurvey.ui.view.utils.withStatusBarBackground
import splitties.dimensions.dip
import splitties.views.dsl.coordinatorlayout.coordinatorLayout
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view

class DiscoveryDashboardUI(override val ctx: Context) : Ui {

	val discoveryResultInfo: TextView = textView(staticViewId("resultInfoText")) {
		setTextSize(Dimens.TEXT_SIZE_CAPTION)
	}

	val progressState: ProgressStateViewUI = ProgressStateViewUI(ctx)

	val searchView: IosSearchView = IosSearchView(ctx)

	/**
	 * Filled from the three views above, which must already be initialised; the init block hides
	 * it.
	 */
	val collapsingContainerContainer: LinearLayout = verticalLayout {
		addView(discoveryResultInfo, lParams(WRAP_CONTENT, WRAP_CONTENT) {
			startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
			endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
			topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
			gravity = Gravity.CENTER
		})

		add(progressState, lParams(WRAP_CONTENT, WRAP_CONTENT) {
			startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
			endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
			topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
			gravity = Gravity.CENTER
		})

		add(searchView, lParams(MATCH_PARENT, WRAP_CONTENT) {
			// The search field is inset 8 dp further than the other children on each side. It is
			// the only child with a bottom margin, which spaces the block from what follows.
			startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL) + dip(8)
			endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL) + dip(8)
			topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
			bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
		})
	}

	/**
	 * The toolbarCollapsingContainerEdit lambda adds the hidden block at full width inside the
	 * header.
	 */
	val header: ConnectionScreenHeader<DiscoveryDashboard.Request> = connectionScreenHeaderUi(
		id = staticViewId("header"),
		toolbarCollapsingContainerEdit = {
			addView(collapsingContainerContainer, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
		}
	)

	/**
	 * One adapter instance is shared: owning code feeds it, and the recycler below displays it.
	 */
	val resultsAdapter = DiscoveryResultAdapter()

	/**
	 * Over-scroll effects are turned off, and the RecyclerViewDatasetUtils helper is applied with
	 * the recycler as receiver.
	 */
	private val resultsRecycler: RecyclerView = verticalDatasetView(
		id = staticViewId("resultsRecycler"),
		adapter = resultsAdapter,
		init = {
			overScrollMode = View.OVER_SCROLL_NEVER
			with(RecyclerViewDatasetUtils) { scrollOnTopWhenNewTopWhouldNotBeVisible() }
		}
	)

	/**
	 * The recycler is the refresh layout's only child and fills it.
	 */
	val swipeToRefresh: SwipeRefreshLayout = view(::SwipeRefreshLayout, staticViewId("swipeToRefresh")) {
		addView(resultsRecycler, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
	}

	/**
	 * ScreenContentUI wraps swipeToRefresh with an empty state from the default factory. Its root
	 * gets its own id after construction.
	 */
	val content: ScreenContentUI = ScreenContentUI(ctx, ScreenContentUI.EmptyUI.defaultFactory) {
		swipeToRefresh
	}.apply {
		root.id = staticViewId("screenContent")
	}

	override val root: View = coordinatorLayout {
		setLayoutParams(MATCH_PARENT, MATCH_PARENT)
		fitSystemWindowsInWrapperActivity = true

		add(header, CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
			gravity = Gravity.NO_GRAVITY
		})

		// ScrollingViewBehavior places this content below an AppBarLayout sibling and ties its
		// scrolling to that bar's collapse. It only works if the header's view is such a bar.
		add(content, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
			behavior = AppBarLayout.ScrollingViewBehavior()
		})

		withStatusBarBackground()
	}

	/**
	 * Runs after every property initialiser, so the block is already inside the header when it is
	 * hidden. GONE removes it from layout until it is shown again.
	 */
	init {
		collapsingContainerContainer.visibility = View.GONE
	}
}
