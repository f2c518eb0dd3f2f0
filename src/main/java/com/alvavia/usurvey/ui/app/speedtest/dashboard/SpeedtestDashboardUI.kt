/*
 * Builds the speed test dashboard screen in code with the Splitties view DSL. A CoordinatorLayout
 * stacks a connection header, whose collapsing container holds a last-test summary and a network
 * topology view, over a ConstraintLayout content area. The content area has a button bar pinned to
 * the top and a results list filling the rest. Property initializers run before init, so the
 * buttons, adapter, recycler and content area all exist before init attaches content below the
 * header.
 */
package com.alvavia.usurvey.ui.app.speedtest.dashboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResultsAdapter
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.button.buttonWmText
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.header.ConnectionScreenHeader
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.header.connectionScreenHeaderUi
import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewImpl
import com.alvavia.usurvey.ui.view.network.networkTopology
import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestVerticalInfoUI
import com.alvavia.usurvey.ui.view.speedtest.last.speedtestLastVertical
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.utils.withStatusBarBackground
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.centerHorizontally
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.coordinatorlayout.coordinatorLayout
import splitties.views.dsl.coordinatorlayout.defaultLParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.verticalMargin
import splitties.views.dsl.core.wrapContent

/**
 * Exposes the buttons, results adapter, header and header child views for other code to bind; root
 * is the CoordinatorLayout assembled in init.
 */
class SpeedtestDashboardUI(override val ctx: Context) : Ui {

    lateinit var toolbar: ReactiveToolbar<SpeedtestDashboard.Request>
        private set

    val btnStartTest = buttonWmColored(staticViewId("btnStartTest"))
    val btnServers = buttonWmText(staticViewId("btnServers"))

    val resultsAdapter = SpeedtestResultsAdapter(false)
    /**
     * Over-scroll effects are turned off so the list shows no glow or stretch at either end.
     */
    private val resultsRecycler = verticalDatasetView(staticViewId("resultsRecycler"), resultsAdapter) {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private val content: ViewGroup = constraintLayout(staticViewId("content")) {
        // The vertical bar stacks the start button above the servers button, each inset by the
        // content edge margin.
        val buttonsContainer = add(linearLayout(staticViewId("buttonsContaienr")) {
            orientation = LinearLayout.VERTICAL

            add(btnStartTest, lParams(matchParent, wrapContent) {
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            })
            add(btnServers, lParams(matchParent, wrapContent) {
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                // The 4dp vertical margin separates the two buttons and leaves the same gap below
                // the servers button.
                verticalMargin = dip(4)
            })

            // The surface background and elevation of 3 let the bar cast a shadow over the list
            // beneath it.
            setBackground(Backgrounds.SURFACE)
            elevation = 3f
        }, lParams(matchConstraints, wrapContent) {
            topOfParent()
            centerHorizontally()
        })

        // Both sizes are matchConstraints, so the list fills the space from the bar's bottom edge
        // to the parent's bottom. If the bar grows taller, the list shrinks to fit.
        add(resultsRecycler, lParams(matchConstraints, matchConstraints) {
            topToBottomOf(buttonsContainer)
            bottomOfParent()
            centerHorizontally()
        })
    }

    lateinit var lastTest: LastSpeedtestVerticalInfoUI
        private set
    lateinit var networkTopology: NetworkTopologyViewImpl
        private set

    val header: ConnectionScreenHeader<SpeedtestDashboard.Request>

    override val root: View

    init {
        val layout = coordinatorLayout {
            setLayoutParams(matchParent, matchParent)
        }
        // Header content: last test summary followed by the network topology
        header = layout.add(
            connectionScreenHeaderUi(
                staticViewId("header"),
                toolbarCollapsingContainerEdit = {
                    lastTest = add(speedtestLastVertical(staticViewId("lastTest")), lParams(matchParent, wrapContent) {
                        // The summary uses the same horizontal inset as the buttons so the columns
                        // line up.
                        startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                        endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                        topMargin = dip(2)
                    })

                    networkTopology = add(networkTopology(staticViewId("topology")) {
                        // The topology view takes the raw Dimens value through its own property
                        // instead of through px.
                        contentPaddingHorizontal = Dimens.CONTENT_EDGE_HORIZONTAL
                    }, lParams(matchParent, wrapContent) {
                        topMargin = dip(2)
                    })
                }
            ),
            layout.defaultLParams(matchParent, wrapContent)
        )
        // ScrollingViewBehavior places the content below the app bar and links its scrolling to
        // the header. The content therefore fills the remaining height and does not overlap the
        // header.
        layout.add(content, layout.defaultLParams(matchParent, matchParent) {
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
        layout.withStatusBarBackground()
        // root is assigned only after every child has been added, so it holds the finished
        // hierarchy.
        root = layout
    }
}
