/*
 * Base for fragments shown as view pager pages on the home screen: a page hands its own toolbar to
 * HomeActivity with the drawer toggle only once it is both visible and resumed. setUserVisibleHint
 * and onResume share a deferral flag, so whichever of the two happens last does the setup. The
 * toolbar menu is inflated at most once per fragment instance, and hiding a page collapses its
 * search item.
 */
package com.alvavia.usurvey.ui.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.ActionBar
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.ToolbarSearchScreen
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

abstract class BaseHomeActivityFragment<VM : SealedViewModel<*, *>> : BaseWifimanStatefulFragment<VM>(), ToolbarSearchScreen {

    /**
     * Set when the page becomes visible before it is resumed, so that onResume does the setup;
     * cleared after setup or when the page is hidden.
     */
    private var needToSetupHomeActionBarOnResume = false
    /**
     * Stops later visibility changes from inflating the menu again, which would add duplicate
     * items.
     */
    private var optionsMenuCreated = false

    /**
     * Holds the last visibility hint for subclasses and stays false until the pager reports one.
     */
    protected var isVisibleInViewPager = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar?.apply {
            // Replaces the navigation icon with the menu drawable, tinted to the theme's secondary
            // icon color.
            val drawerIconDrawable = view.context.getVectorDrawable(R.drawable.ic_menu_black_24dp)
            setNavigationIcon(drawerIconDrawable.tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)))
        }
    }

    /**
     * Left empty so the fragment options menu adds nothing; the toolbar menu is built in
     * createOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onToolbarBoundToActivity(): ActionBar.() -> Any = withActionBar {
        setDisplayShowTitleEnabled(true)
        setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Sets up the home toolbar when the page becomes visible, or defers it to [onResume]
     * if the fragment is not resumed yet; collapses the search menu when hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        isVisibleInViewPager = isVisibleToUser
        // Example: a page shown while not resumed only sets the flag, and onResume then does the
        // setup.
        if (isVisibleToUser) {
            if (isResumed) {
                setHomeActionBarWithDrawerToThisFragment()

                if (!optionsMenuCreated) {
                    createOptionsMenu()
                    optionsMenuCreated = true
                }

                needToSetupHomeActionBarOnResume = false
            } else {
                needToSetupHomeActionBarOnResume = true
            }
        } else {
            needToSetupHomeActionBarOnResume = false
            collapsSearchMenu()
        }
    }

    override fun onResume() {
        super.onResume()

        if (needToSetupHomeActionBarOnResume) {
            setHomeActionBarWithDrawerToThisFragment()

            if (!optionsMenuCreated) {
                createOptionsMenu()
                optionsMenuCreated = true
            }

            needToSetupHomeActionBarOnResume = false
        }
    }

    /**
     * Does nothing when toolbarMenuResId is 0 or there is no toolbar; otherwise it inflates the
     * menu, tints its icons, wires search and passes the menu to onMenuCreated.
     */
    protected fun createOptionsMenu() {
        if (toolbarMenuResId != 0) {
            toolbar?.inflateMenu(toolbarMenuResId)
            toolbar?.menu?.let {
                requireContext().applyIconTint(it)
                if (this is ToolbarSearchScreen) setupToolbarSearch(it)
                onMenuCreated().invoke(it)
            }
        }
    }

    /**
     * Has no effect if there is no toolbar, menu or item with menuItemId.
     */
    protected fun collapsSearchMenu() {
        toolbar?.menu?.findItem(menuItemId)?.collapseActionView()
    }

    /**
     * Does nothing when the host activity is not a HomeActivity.
     */
    private fun setHomeActionBarWithDrawerToThisFragment() {
        (activity as? HomeActivity)?.setToolbarWithToggle(toolbar)
    }

}
