/*
 * Builds an app bar header that shows network info in one of two layouts: a collapsing area that
 * shrinks to a pinned toolbar, or, when locked expanded, a fixed layout with the toolbar overlaid.
 * Construction first builds the collapsing content with its network info view. It then wires one
 * of the two layouts into the root, runs the caller's init on the root, and sets scroll flags only
 * in collapsing mode. Both network info views share one state through updateNetworkInfo and one
 * click stream through networkInfoClicks. In collapsing mode an offset listener fades the pinned
 * network info and the toolbar background in together.
 */
package com.alvavia.usurvey.ui.view.header

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.model.withAlpha
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.network.NetworkInfo
import com.alvavia.usurvey.ui.view.network.NetworkInfoUI
import com.alvavia.usurvey.ui.view.network.networkInfo
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.utils.CollapsingStateChangeListener
import com.alvavia.usurvey.ui.view.utils.setScrollFlags
import io.reactivex.Observable
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import kotlin.math.max
import kotlin.math.min

/**
 * Passes null, null and an empty block to the base header, so the toolbar and root setup come from
 * this class's own init instead; toolbarInit is applied to the toolbar created in either mode.
 */
class ConnectionScreenHeader<T : Any>(
    ctx: Context,
    id: Int,
    private val theme: CommonTheme,
    withStatusBarInset: Boolean,
    withShadow: Boolean,
    private val toolbarContentVisibileAnimationStartsAtCollapseState: Float = 0.5f,
    private val toolbarInit: ReactiveToolbar<T>.() -> Unit,
    toolbarCollapsingContainerEdit: LinearLayout.() -> Unit,
    private val lockExpanded: Boolean = false,
    init: AppBarLayout.() -> Unit
) : ScreenHeader<T>(ctx, id, theme, withStatusBarInset, withShadow, null, null, {}) {

    // Assigned inside the collapseContent builder, which runs as a property initializer before the
    // init block, so it is set before any method can use it.
    private lateinit var networkInfoCollapsing: NetworkInfoUI

    private val collapseContent: LinearLayout = verticalLayout(staticViewId("collapsingToolbarContent")) {
        networkInfoCollapsing = add(
            networkInfo(staticViewId("networkInfoToolbar")) {
                textSize = Dimens.TEXT_SIZE_PAGE_TITLE
                maxLines = 2
            },
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                startMargin = px(Dimens.ACTION_BAR_SIZE)
                endMargin = px(Dimens.ACTION_BAR_SIZE)
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
            })
        // Runs after the network info view is added, so anything the caller adds here sits below
        // it in the vertical layout.
        toolbarCollapsingContainerEdit()
    }

    // Stays null when lockExpanded is true. These nullable fields are declared above the init
    // block, so their null initializers run before setupCollapsingContainer assigns them and do
    // not overwrite its values.
    private var networkInfoToolbar: NetworkInfoUI? = null

    private var collapsingToolbar: CollapsingToolbarLayout? = null

    init {
        setupCollapsingContainer()
        root.init()
        // Scroll plus exit-until-collapsed lets the collapsing layout scroll away until only its
        // pinned children remain; with lockExpanded there is no collapsing layout to flag.
        if (lockExpanded.not()) {
            collapsingToolbar?.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL,
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            )
        }
    }

    // Pushes the same state to both views so the pinned copy and the expanded copy show the same
    // information; the pinned one is absent in locked mode.
    fun updateNetworkInfo(state: NetworkInfo.State) {
        networkInfoToolbar?.state = state
        networkInfoCollapsing.state = state
    }

    // Each call also sets the selectable background on both views before returning the merged
    // clicks. In locked mode the missing pinned view contributes an empty stream, so only the
    // expanded view's clicks are emitted.
    fun networkInfoClicks(): Observable<Unit> {
        networkInfoToolbar?.let { it.root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT) }
        networkInfoCollapsing.let { it.root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT) }

        return Observable.merge(
            networkInfoToolbar?.root?.clicks() ?: Observable.empty(),
            networkInfoCollapsing.root.clicks()
        )
    }

    private fun setupCollapsingContainer() {
        if (lockExpanded) {
            collapsingToolbar = null
            networkInfoToolbar = null

            // The toolbar and collapseContent are both anchored to the parent's top, so they
            // overlap instead of stacking.
            val toolbarContainer = root.constraintLayout {
                add(
                    reactiveToolbar(id = staticViewId("toolbar"), theme = theme, init = toolbarInit),
                    lParams(width = MATCH_CONSTRAINT, height = WRAP_CONTENT) {
                        topToTop = PARENT_ID
                        startToStart = PARENT_ID
                        endToEnd = PARENT_ID
                    }).let { toolbar = it }

                add(
                    collapseContent,
                    lParams(width = MATCH_CONSTRAINT, height = WRAP_CONTENT) {
                        startToStart = PARENT_ID
                        endToEnd = PARENT_ID
                        topToTop = PARENT_ID
                        bottomToBottom = PARENT_ID
                    })
            }

            root.addView(toolbarContainer, root.lParams(width = MATCH_PARENT, height = WRAP_CONTENT))
        } else {
            // Children are added in drawing order: the expanded content first, then the pinned
            // toolbar, then the pinned network info on top of both.
            val containingLayout = root.view<CollapsingToolbarLayout>(staticViewId("collapsingLayout")) {
                add(
                    collapseContent,
                    CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
                add(
                    reactiveToolbar(id = staticViewId("toolbar"), theme = theme, init = toolbarInit),
                    CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
                    }
                ).let { toolbar = it }

                networkInfoToolbar = add(
                    networkInfo(staticViewId("networkInfoToolbar")) {
                        textSize = Dimens.TEXT_SIZE_ACTION_BAR
                    },
                    CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, px(Dimens.ACTION_BAR_SIZE)).apply {
                        collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
                        marginStart = px(Dimens.ACTION_BAR_SIZE)
                        marginEnd = px(Dimens.ACTION_BAR_SIZE)
                    })
            }

            root.addView(containingLayout, root.lParams(width = MATCH_PARENT, height = WRAP_CONTENT))
            collapsingToolbar = containingLayout
            // Example with the default threshold 0.5: an offset of 0.75 gives alpha 0.75 / 0.5 - 1
            // = 0.5, an offset of 1 gives 1, and anything below 0.5 gives 0. A NaN offset is
            // treated as fully collapsed (1).
            root.addOnOffsetChangedListener(
                CollapsingStateChangeListener { _, offset ->
                    val offsetCorrected =
                        if (offset.isNaN()) 1f else min(max(offset, 0f), 1f)
                    // toolbar content stays hidden until the collapse state passes the threshold
                    val titleAlpha =
                        if (offsetCorrected < toolbarContentVisibileAnimationStartsAtCollapseState) 0f
                        else (offsetCorrected / toolbarContentVisibileAnimationStartsAtCollapseState - 1f)
                    networkInfoToolbar?.root?.alpha = titleAlpha

                    // The toolbar background uses the same alpha, so it turns from transparent to
                    // the window background colour as the pinned network info appears.
                    toolbar.setBackgroundColor(
                        AppTheme.Color.WINDOW_BACKGROUND
                            .asCommon()
                            .withAlpha(titleAlpha)
                            .toColorInt(root.context)
                    )
                })
        }
    }
}
