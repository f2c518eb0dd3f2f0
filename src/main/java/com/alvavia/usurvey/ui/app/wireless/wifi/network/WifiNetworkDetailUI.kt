/*
 * Builds the view tree for a Wi-Fi network detail screen. The top holds a header with a
 * back-navigation toolbar and an icon-plus-name subheader. Below it sits a scrolling column of the
 * analyzer button, the details list, and a titled list of signals. Kotlin initializes these
 * properties in declaration order. So subheader must exist before header adds it, and
 * signalsRecycler before content adds it. ssidBadgeContainer, analyzerButtonContainer and
 * detailsRecycler come from BaseSignalDetailUI.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.network

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.alvavia.usurvey.ui.app.wireless.common.BaseSignalDetailUI
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.Colors
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.header.SignalStrengthScreenHeader
import com.alvavia.usurvey.ui.view.header.signalStrengthScreenHeader
import com.alvavia.usurvey.ui.view.section.vertical.VerticalContentHeaderUI
import com.alvavia.usurvey.ui.view.section.vertical.verticalContentHeader
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.coordinatorlayout.coordinatorLayout
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class WifiNetworkDetailUI(override val ctx: Context) : BaseSignalDetailUI() {

    /**
     * Owned by this UI and handed to signalsRecycler; callers feed signal rows through this public
     * adapter.
     */
    val signalsAdapter: WifiSignalAdapter = WifiSignalAdapter()

    val subheader: ConstraintLayout = constraintLayout(staticViewId("subheader")) {

        // Network icon
        add(imageView(staticViewId("networkIcon")) {
            // FIT_CENTER scales the tinted icon to fit the 24dp square without cropping.
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImage(Icons.WIFI.tinted(Colors.SIGNAL_HEADER_ICON_COLOR))
        }, lParams(width = dip(24), height = dip(24)) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            // Top and bottom are both tied to the badge root, so the icon is vertically centred on
            // the badge whatever height the badge takes.
            topToTopOf(ssidBadgeContainer.root)
            bottomToBottomOf(ssidBadgeContainer.root)
        })

        // Network name badge
        add(ssidBadgeContainer, lParams(width = wrapContent, height = wrapContent) {
            // Constraining both the top and bottom to the parent makes the badge, plus its large
            // vertical margins, set the subheader's height.
            topOfParent(px(Dimens.CONTENT_EDGE_VERTICAL_LARGE))
            bottomOfParent(px(Dimens.CONTENT_EDGE_VERTICAL_LARGE))
            startOfParent(px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN))
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            // A bias of 0 keeps a short badge at the start edge. constrainedWidth stops a long
            // name from growing past the start and end constraints.
            horizontalBias = 0f
            constrainedWidth = true
        })
    }

    /**
     * The subheader goes inside the header's body. The toolbar init only sets the back icon.
     */
    val header: SignalStrengthScreenHeader<WifiNetworkDetail.Request> = signalStrengthScreenHeader(
            staticViewId("header"),
            toolbarInit = {
                setNavigationIcon(Icons.NAVIGATION_BACK)
            }
    ) {
        addView(subheader, lParams(width = matchParent, height = wrapContent))
    }

    val signalsHeader: VerticalContentHeaderUI = verticalContentHeader(staticViewId("signalsHeader"))

    /**
     * Nested scrolling is off because this list sits inside the NestedScrollView with wrap_content
     * height. The outer view does all scrolling, and the list never scrolls on its own.
     */
    private val signalsRecycler: RecyclerView = verticalDatasetView(
            staticViewId("signalsRecycler"),
            adapter = signalsAdapter,
            init = { isNestedScrollingEnabled = false }
    )

    private val content: ViewGroup = view(::NestedScrollView, staticViewId("contentContainerScrollView")) {
        // A single vertical layout is used because a NestedScrollView hosts one direct child. Rows
        // appear in the order they are added.
        addView(verticalLayout(staticViewId("scrollableContent")) {
            add(analyzerButtonContainer, lParams(width = matchParent, height = wrapContent))
            add(detailsRecycler, lParams(width = matchParent, height = wrapContent))
            add(signalsHeader, lParams(width = matchParent, height = wrapContent) {
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            })
            add(signalsRecycler, lParams(width = matchParent, height = wrapContent) {
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            })
        }, lParams(width = matchParent, height = wrapContent))
    }

    override val root: CoordinatorLayout = coordinatorLayout {
        setLayoutParams(matchParent, matchParent)
        add(header, CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // NO_GRAVITY leaves the header's placement to the coordinator's default, at the
            // top-start.
            gravity = Gravity.NO_GRAVITY
        })
        add(content, CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
        ).apply {
            // ScrollingViewBehavior makes the coordinator place the content below an AppBarLayout
            // sibling and link its scrolling to that bar.
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
    }

}
