/*
 * Builds the view tree for a screen that lists speedtest servers: a shadowed header with a
 * back-arrow toolbar, above a content area whose list sits inside a pull-to-refresh layout. The
 * header, adapter, refresh layout and content are public properties, and root places the header
 * and content in one constraint layout that fills its parent.
 */
package com.alvavia.usurvey.ui.app.speedtest.internet.server

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvavia.usurvey.ui.app.speedtest.adapter.InternetSpeedtestServerAdapter
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.content.ScreenContentUI
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class InternetSpeedtestServerSelectionUI(override val ctx: Context) : Ui {

    val header: ScreenHeader<InternetSpeedtestServerSelection.Request> = screenHeaderUi<InternetSpeedtestServerSelection.Request>(
        id = staticViewId("header"),
        withShadow = true,
        toolbarFactory = { reactiveToolbar(staticViewId("toolbar")) { setNavigationIcon(Icons.NAVIGATION_BACK) } }
    )

    val adapter = InternetSpeedtestServerAdapter()

    /**
     * The recycler is added with MATCH_PARENT params so it fills the refresh layout, which holds
     * it as its only child.
     */
    val swipableRecycler: SwipeRefreshLayout = view(::SwipeRefreshLayout, staticViewId("swipeToRefresh")) {

        addView(
            verticalDatasetView(
                id = staticViewId("recycler"),
                adapter = adapter
            ), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * The content is given the default empty-state factory and a lambda that returns the refresh
     * layout built above.
     */
    val content: ScreenContentUI = ScreenContentUI(
        ctx,
        ScreenContentUI.EmptyUI.defaultFactory,
        { swipableRecycler }
    ).apply {
        root.id = staticViewId("screenContent")
    }

    override val root: View = constraintLayout {
        setLayoutParams(matchParent, matchParent)

        // A width of matchConstraints, with both start and end pinned to the parent, stretches the
        // header across the full width at the top.
        add(header, lParams(width = matchConstraints, height = wrapContent) {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        add(content, lParams(width = matchConstraints, height = matchConstraints) {
            // existingOrNewId returns the header root's id, creating one if none is set, because a
            // constraint must reference an id; with height matchConstraints the content fills the
            // space from the header's bottom to the parent's bottom.
            topToBottom = header.root.existingOrNewId
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }
}
