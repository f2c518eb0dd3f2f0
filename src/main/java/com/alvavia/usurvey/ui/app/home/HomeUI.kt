/*
 * Builds a home screen in a ConstraintLayout, with a ViewPager2 filling the space above an
 * AHBottomNavigation tab bar. Swiping is turned off, so the page changes only when the tab
 * listener passes it a tapped position. Pages come from a FragmentStateAdapter that is assigned
 * later through the adapter property.
 */
package com.alvavia.usurvey.ui.app.home

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.alvavia.usurvey.ui.dsl.factories.bottomTabsNavigation
import com.alvavia.usurvey.ui.dsl.factories.viewPager
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class HomeUI(override val ctx: Context) : Ui {

    /**
     * User swipes are ignored, which keeps the visible page in step with the selected tab.
     */
    val viewPager: ViewPager2 = viewPager(viewId = staticViewId("standalone_pager")) {
        isUserInputEnabled = false
    }

    /**
     * The setter stores the value and also passes it to the pager, so assigning null here clears
     * the pager's adapter too.
     */
    var adapter: FragmentStateAdapter? = null
        set(value) {
            field = value
            viewPager.adapter = value
        }

    val bottomNavigation: AHBottomNavigation = bottomTabsNavigation(viewId = staticViewId("standalone_navigation")) {
        defaultBackgroundColor = AppTheme.Color.BG_NAVIGATION.asCommon().toColorInt(this@bottomTabsNavigation.context)
        accentColor = AppTheme.Color.ITEM_SELECTED_NAVIGATION.asCommon().toColorInt(this@bottomTabsNavigation.context)
        inactiveColor = AppTheme.Color.ITEM_NAVIGATION.asCommon().toColorInt(this@bottomTabsNavigation.context)
        titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        isColored = false

        setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
                // A tap on an unselected tab scrolls the pager smoothly to the same index and
                // returns true. Tapping the current tab again returns false and leaves the pager
                // alone. For example, tapping tab 2 while page 0 is shown calls setCurrentItem(2,
                // true).
                if (!wasSelected) {
                    viewPager.setCurrentItem(position, true)
                    return true
                }
                return false
            }
        })

        setUseElevation(true, 20f)
    }

    /**
     * Both child views already exist at this point because their properties are declared above
     * root.
     */
    override val root: View = constraintLayout {

        add(viewPager, lParams(width = matchConstraints, height = matchConstraints) {
            topToTop = PARENT_ID
            topMargin = 0
            startToStart = PARENT_ID
            startMargin = 0
            endToEnd = PARENT_ID
            endMargin = 0
            bottomMargin = 0
            // The pager ends where the bar begins. existingOrNewId gives the bar an id first if it
            // has none.
            bottomToTop = bottomNavigation.existingOrNewId
        })

        // The bar spans the full width, keeps its content height and sits on the parent's bottom
        // edge.
        add(bottomNavigation, lParams(width = matchConstraints, height = wrapContent) {
            startToStart = PARENT_ID
            startMargin = 0
            endToEnd = PARENT_ID
            endMargin = 0
            bottomToBottom = PARENT_ID
            bottomMargin = 0
        })
    }
}
