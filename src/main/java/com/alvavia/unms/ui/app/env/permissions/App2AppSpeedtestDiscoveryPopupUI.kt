/*
 * Builds the views of a popup for choosing among device endpoints and starting a test: a toolbar
 * with a close icon and a centered title, a secondary text, a paged device selector with dot tabs,
 * and a start button, stacked in a vertical ConstraintLayout chain. The pager gets its pages from
 * a private DeviceSelectorAdapter, and the tab layout is bound to that pager when it is built.
 * Callers push endpoint lists through updateEndpoints, which refills the adapter, restyles the
 * tabs, moves the pager back into range and hides the tabs unless there are at least two pages.
 */
package com.alvavia.unms.ui.app.env.permissions

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.speedtest.a2a.App2AppSpeedtestDiscoveryPopup
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.dsl.factories.tabLayout
import com.alvavia.usurvey.ui.dsl.factories.viewPagerLegacy
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.button.DefaultWMButton
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.device.selector.DeviceSelector
import com.alvavia.usurvey.ui.view.device.selector.DeviceSelectorAdapter
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.header.reactiveToolbar

import splitties.dimensions.dip
import splitties.views.centerText
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

/**
 * Views are built eagerly as properties in declaration order, so viewPager must be declared before
 * tabLayout (which binds to it) and every child before root, whose builder reads them all.
 */
class App2AppSpeedtestDiscoveryPopupUI(override val ctx: Context) : Ui {

    val toolbar: ReactiveToolbar<App2AppSpeedtestDiscoveryPopup.Request> = reactiveToolbar(staticViewId("toolbar")) {
        setNavigationIcon(Icons.NAVIGATION_CLOSE)
        setBackground(Backgrounds.TRANSPARENT)

        add(textView(staticViewId("toolbarTitlte")) {
            setText(Text.Resource(R.string.speedtest_local_popup_title), false)
            setTypeface(Typefaces.BOLD)
            setTextSize(Dimens.TEXT_SIZE_PAGE_TITLE)
            // The end padding matches the navigation icon's space on the start side plus 16dp, so
            // the text is centered across the full toolbar width rather than only the space left
            // after the icon.
            setPadding(0, 0, px(Dimens.ACTION_BAR_SIZE) + dip(16), 0) // Centralize correctly
            centerText()
        }, LinearLayout.LayoutParams(matchParent, wrapContent).apply { gravity = Gravity.CENTER })
    }

    val title: TextView = textView(staticViewId("title")) {
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        centerText()
    }

    /**
     * Only updateEndpoints changes this adapter's contents; viewPager and, through it, tabLayout
     * both read from it.
     */
    private val endpointsAdapter: DeviceSelectorAdapter = DeviceSelectorAdapter()

    val viewPager: ViewPager = viewPagerLegacy(staticViewId("pager")) {
        adapter = endpointsAdapter
    }

    val tabLayout: TabLayout = tabLayout(staticViewId("tabs")) {
        tabGravity = Gravity.CENTER
        // With no indicator, the selected tab is shown only by its icon, which initTabs sets.
        setSelectedTabIndicator(null)
        // TabLayout builds its tabs from the pager's adapter, so the icons and padding that
        // initTabs applies must be set again whenever the adapter's pages change.
        setupWithViewPager(viewPager)
        setBackground(Backgrounds.SURFACE)
    }

    val btnStart: DefaultWMButton = buttonWmColored(staticViewId("btnStartLocalTest")) {
        update(WMButton.State.Available.Loaded(Text.Resource(R.string.speedtest_local_popup_btn_start), true))
    }

    /**
     * Each child is pinned top to the previous view and bottom to the next, forming one vertical
     * chain; the container wraps its content height.
     */
    override val root: View = constraintLayout {
        id = staticViewId("localSpeedtestBsContainer")
        setLayoutParams(matchParent, wrapContent)

        add(toolbar, lParams(matchConstraints, wrapContent) {
            topToTop = parentId
            bottomToTop = title.existingOrNewId
            startToStart = parentId
            endToEnd = parentId
        })

        add(title, lParams(matchConstraints, wrapContent) {
            topToBottom = toolbar.existingOrNewId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            bottomToTop = viewPager.existingOrNewId
            startToStart = parentId
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            endToEnd = parentId
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })

        // Width is matchParent rather than matchConstraints, so the pager spans the full width
        // without the horizontal margins the other rows use; its height is a fixed resource value.
        add(viewPager, lParams(matchParent, px(Dimension.Res(R.dimen.local_speedtest_endpoint_pager_height))) {
            topToBottom = title.existingOrNewId
            bottomToTop = tabLayout.existingOrNewId
            startToStart = parentId
            endToEnd = parentId
        })

        add(tabLayout, lParams(matchConstraints, px(Dimension.Res(R.dimen.tab_layout_height))) {
            topToBottom = viewPager.existingOrNewId
            bottomToTop = btnStart.root.existingOrNewId
            bottomMargin = dip(4)
            startToStart = parentId
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            endToEnd = parentId
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })

        add(btnStart, lParams(matchConstraints, wrapContent) {
            topToBottom = tabLayout.existingOrNewId
            bottomToBottom = parentId
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            startToStart = parentId
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            endToEnd = parentId
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })
    }


    //
    // Actions
    //

    fun updateEndpoints(endpoints: List<DeviceSelector.Item>) {
        // The adapter is refilled before initTabs so the tab count already matches the new list
        // when the tabs are restyled.
        endpointsAdapter.update(endpoints)
        initTabs(tabLayout)

        // Keeps the page in range when the list shrinks: if page 3 was shown and the count drops
        // to 2, the pager scrolls to page 1. With an empty list the current item is left
        // unchanged.
        if (viewPager.currentItem >= endpointsAdapter.count) {
            if (endpointsAdapter.count != 0) {
                viewPager.setCurrentItem(endpointsAdapter.count - 1, true)
            }
        }

        // Zero or one page needs no tabs; GONE rather than INVISIBLE removes the row's height from
        // the chain.
        tabLayout.visibility = if (endpointsAdapter.count > 1) View.VISIBLE else View.GONE
    }

    private fun initTabs(tabs: TabLayout) {
        (0 until tabs.tabCount).forEach { i ->
            tabs.getTabAt(i)!!.apply {
                icon = Image.Res(R.drawable.tab_dot_selector).toDrawable(ctx)
                // The tab view's default padding is cleared so the dot icons sit close together.
                view.setPadding(0, 0, 0, 0)
            }
        }
    }

}
