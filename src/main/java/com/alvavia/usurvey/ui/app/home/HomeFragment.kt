/*
 * Shows the home pager with a bottom navigation bar and routes back presses and keyboard changes
 * to it. viewFactory builds HomeUI, attaches a HomePagerAdapter and fills the navigation from that
 * same adapter, so tabs and pages line up. The ui field is set only there, so the back and
 * keyboard callbacks depend on the view having been built first.
 */
package com.alvavia.usurvey.ui.app.home

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.arch.BackButtonOverrideMixin
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.util.keyboard.KeyboardVisibilityMixin

class HomeFragment : Home.Fragment(), BackButtonOverrideMixin, KeyboardVisibilityMixin, KeyboardVisibilityMixin.VisibilityListener {
    lateinit var ui: HomeUI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireContext().let { ctx ->
            // Apply the themed navigation bar color unless the light navigation bar resource flag is set
            val fixNeeded = ctx.resources.getBoolean(R.bool.android_navigation_light)
            if (!fixNeeded) {
                requireActivity().window.navigationBarColor = AppTheme.Color.BG_NAVIGATION.asCommon().toColorInt(requireContext())
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().registerSoftKeyabordListener(this)
    }

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = HomeUI(it)
        val adapter = HomePagerAdapter(this@HomeFragment)
        ui.adapter = adapter
        ui.bottomNavigation.run {
            removeAllItems()
            addItems(adapter.createNavItems(requireContext()))
            // Highlights the tab of the page the pager already shows, rather than assuming the
            // first one.
            setCurrentItem(ui.viewPager.currentItem)
        }
        ui
    }

    override fun onOverrideBackPressed(): Boolean {
        // any stops at the first child that consumes the press, and children without the mixin are
        // never asked.
        if (childFragmentManager.fragments.any { it is BackButtonOverrideMixin && it.onOverrideBackPressed() }) {
            // First let any child fragment handle the back button press
            return true
        }

        // Off the first tab, for example on WIFI at index 2, back returns to index 0 (SPEEDTEST)
        // before it lets the screen close.
        if (ui.viewPager.currentItem != 0) {
            ui.bottomNavigation.setCurrentItem(0)
            return true
        }

        return false

    }

    override fun onSoftKeyabordVisibilityChanged(visible: Boolean) {
        // The bar is hidden while the soft keyboard is up and shown again once it closes.
        ui.bottomNavigation.visibility = if (!visible) View.VISIBLE else View.GONE
    }
}
