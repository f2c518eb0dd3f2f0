/*
 * Runs the wireless home screen. It binds the primary view model's live data to the toolbar,
 * search bar, section tabs, permission content and section pager, and sends clicks, query edits
 * and page changes back as requests. The view holder is built in viewFactory, must exist when
 * onViewCreated runs and is dropped in onDestroyView. Back presses go to the view model first
 * through the back-button mixin.
 */
package com.alvavia.usurvey.ui.app.wireless

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.alvavia.usurvey.ui.arch.BackButtonOverrideMixin
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.view.section.PagerSectionAdapter
import com.alvavia.lib.utils.activity.hideKeyboard
import com.alvavia.lib.utils.activity.showKeyboard

class WirelessHomeFragment : WirelessHome.Fragment(), BackButtonOverrideMixin {

    /**
     * Nullable because it only holds views between viewFactory and onDestroyView.
     */
    var ui: WirelessHomeUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        WirelessHomeUI(it)
            .also { ui = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local non-null copy fails fast if viewFactory did not run, and the lambdas below
        // capture it rather than the field that is cleared later.
        val ui = checkNotNull(ui)

        primaryViewModel.toolbarModel.observe(viewLifecycleOwner) { ui.header.toolbar.update(it) }
        // Subscriptions are disposed when the view is destroyed, which matches the observers tied
        // to viewLifecycleOwner.
        ui.header.toolbar.actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)
        ui.header.toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) { requireActivity().onBackPressed() }

        // SearchBar
        primaryViewModel.searchToolbarModel.observe(viewLifecycleOwner) { ui.searchToolbar.update(it) }
        // The !! assumes the header was built with an action toolbar; otherwise this throws.
        ui.header.actionToolbar!!.actionClicked().subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::sendRequest)
        ui.searchToolbar.listenForQueryChanges {
            primaryViewModel.sendRequest(WirelessHome.Request.SearchBar.SearchQueryChanged(it))
        }

        // TabLayout
        primaryViewModel.sectionTabsVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == (ui.tabs.visibility == View.VISIBLE)) return@observe
            with(ui.tabs) {
                // Ending running transitions first stops a quick show and hide from leaving the
                // tabs mid-animation.
                TransitionManager.endTransitions(parent as ViewGroup)
                TransitionManager.beginDelayedTransition(parent as ViewGroup, AutoTransition().addTarget(ui.tabs))
                visibility = when (visible) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }


        primaryViewModel.searchToolbarVisible.observe(viewLifecycleOwner) { toolbarVisible ->
            ui.header.setActionToolbarVisible(toolbarVisible)
            if (toolbarVisible) {
                // Clears the query each time the search bar opens, so every search starts empty.
                ui.searchToolbar.searchView.setText("")
                requireActivity().showKeyboard(ui.searchToolbar.searchView)
            } else {
                requireActivity().hideKeyboard()
            }

            // Swiping between sections is off while searching.
            ui.contentSectionPager.isUserInputEnabled = !toolbarVisible
        }

        // Permissions
        primaryViewModel.emptyView.observe(viewLifecycleOwner) { ui.permissionContent.update(it) }
        ui.permissionContent.button.button.setOnClickListener { primaryViewModel.sendRequest(WirelessHome.Request.Permission.ButtonClicked) }
        ui.permissionContent.bottomLink.setOnClickListener { primaryViewModel.sendRequest(WirelessHome.Request.Permission.BottomLinkClicked) }

        ui.contentSectionPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The section ID is parsed with valueOf, which throws if the ID is not a Section
                // name.
                ui.adapter?.getSectionID(position)?.let {
                    primaryViewModel.sendRequest(WirelessHome.Request.SectionChanged(WirelessHome.Section.valueOf(it)))
                }
            }
        })

        PagerSectionAdapter(this, primaryViewModel.sections.map { WirelessHome.ScreenWrapper(it) }).also { adapter ->
            ui.adapter = adapter
            // The page callback is already registered, so this jump without animation may report
            // the initial section as a SectionChanged request.
            ui.contentSectionPager.setCurrentItem(adapter.getSectionPosition(WirelessHome.ScreenWrapper(primaryViewModel.initialSection)), false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ui = null
    }

    override fun onOverrideBackPressed(): Boolean = primaryViewModel.onBackPressed()
}
