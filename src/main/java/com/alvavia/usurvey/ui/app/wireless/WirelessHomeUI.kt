/*
 * Builds the wireless home screen's view tree in code with the Splitties view DSL. A vertical
 * container holds the header and the tab strip and is pinned to the top of a ConstraintLayout. The
 * section pager and the location permission view both fill the space between that container and
 * the bottom of the root. The tab strip stays empty until an adapter is assigned, and the
 * assignment is what binds the pager and links tabs to pages.
 */
package com.alvavia.usurvey.ui.app.wireless

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.factories.tabLayout
import com.alvavia.usurvey.ui.dsl.factories.viewPager
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Colors
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.content.empty.explained.ExplainedEmptyViewUI
import com.alvavia.usurvey.ui.view.content.empty.explained.explainedEmptyUI
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.header.SearchActionToolbar
import com.alvavia.usurvey.ui.view.header.reactiveToolbarCenterTitle
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.header.searchActionToolbar
import com.alvavia.usurvey.ui.view.section.PagerSectionAdapter
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class WirelessHomeUI(override val ctx: Context) : Ui {

    /**
     * Declared before header, so it is already initialized if header's action toolbar factory runs
     * while header is being built, since property initializers run in declaration order.
     */
    val searchToolbar: SearchActionToolbar<WirelessHome.Request> =
        searchActionToolbar(staticViewId("toolbarSearch")) {}

    /**
     * Built with withShadow = false; the enclosing headerContainer sets its own elevation instead.
     */
    val header: ScreenHeader<WirelessHome.Request> = screenHeaderUi(
        staticViewId("header"),
        withShadow = false,
        toolbarFactory = {
            reactiveToolbarCenterTitle<WirelessHome.Request>(staticViewId("toolbar")) {
                setTitle(Text.Resource(R.string.home_bottom_menu_wifi))
            }
        },
        actionToolbarFactory = { this@WirelessHomeUI.searchToolbar }
    )

    /**
     * The window background makes this view opaque, so when it is visible it covers the pager that
     * shares its bounds.
     */
    val permissionContent: ExplainedEmptyViewUI = explainedEmptyUI(staticViewId("locationPermissionView")) {
        root.setBackground(Backgrounds.WINDOW)
    }

    val tabs: TabLayout = tabLayout(staticViewId("wirelessContentTabs"))

    val contentSectionPager: ViewPager2 = viewPager(staticViewId("wirelessContentPager"))

    /**
     * Each assignment sets the pager's adapter and then attaches a TabLayoutMediator, which
     * creates one tab per adapter position. Assigning null makes the mediator's attach fail,
     * because ViewPager2 then has no adapter, so the tab callback below only runs with a non-null
     * value.
     */
    var adapter: PagerSectionAdapter? = null
        set(value) {
            field = value
            contentSectionPager.adapter = value
            TabLayoutMediator(tabs, contentSectionPager) { tab, position ->
                tab.customView = textView(staticViewId("tab$position")) {
                    setTextSize(Dimens.TEXT_SIZE_COMMON)
                    setTextColor(Colors.TEXT_SECONDARY_SELECTABLE)
                    letterSpacing = 0f
                    gravity = Gravity.CENTER
                    // The tab label is taken from the adapter for this position, so tab order
                    // follows page order.
                    setText(value!!.getSectionTitle(position), false)
                    // Adds 4dp of horizontal padding on each side and none vertically.
                    setPadding(dip(4), 0, dip(4), 0)
                }
            }.attach()
        }

    private val headerContainer: LinearLayout = linearLayout(staticViewId("wirelessHeaderContainer")) {
        orientation = LinearLayout.VERTICAL
        setBackground(Backgrounds.WINDOW)
        // The dimension resource is resolved to pixels, because View.elevation takes pixel units
        // as a float.
        elevation = Dimens.ELEVATION_TOOLBAR_COMMON.asPx(context).toFloat()
        add(header, lParams(width = matchParent, height = wrapContent))
        add(tabs, lParams(width = matchParent, height = wrapContent))
    }

    override val root: ConstraintLayout = constraintLayout(staticViewId("wirelessHomeContainer")) {
        // matchConstraints is 0dp, so the width is set by the start and end constraints to the
        // parent.
        add(headerContainer, lParams(width = matchConstraints, height = wrapContent) {
            topOfParent()
            startToStart = parentId
            endToEnd = parentId
        })
        // The pager's height is whatever remains between the header's bottom edge and the parent's
        // bottom edge.
        add(contentSectionPager, lParams(width = matchConstraints, height = matchConstraints) {
            topToBottomOf(headerContainer)
            bottomOfParent()
            startToStart = parentId
            endToEnd = parentId
        })
        // Shown over the pager area, below the header
        add(permissionContent, lParams(width = matchConstraints, height = matchConstraints) {
            topToBottomOf(headerContainer)
            bottomOfParent()
            startToStart = parentId
            endToEnd = parentId
        })
    }
}
