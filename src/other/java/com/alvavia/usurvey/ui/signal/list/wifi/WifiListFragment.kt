/*
 * Shows a list of Wi-Fi scan results inside the parent signal-list screen. It turns list taps,
 * search text, empty-state buttons and toolbar menu choices into Event objects sent to
 * WifiListFragmentModel, and renders the list and toolbar models it emits. onViewCreated runs
 * setupContent, which attaches the adapter and subscribes to the list model, and then
 * setupToolbar, which subscribes to the toolbar model and to menu item clicks. The options-menu
 * hooks inflate and tint the sort and search items, and later remove them. Every view subscription
 * here ends at DisposalState.VIEW_DESTROYED.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.support.v7.widget.itemClicks
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.ui.state.SignalListState.WifiSignalsSortType
import com.alvavia.usurvey.ui.adapter.site.list.SiteListAdapter
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.signal.list.SignalListChildFragment
import com.alvavia.usurvey.ui.signal.list.wifi.WifiListFragmentModel.Event
import com.alvavia.usurvey.ui.signal.list.wifi.WifiListFragmentModel.ToolbarModel
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_survey_list.*

class WifiListFragment : SignalListChildFragment<WifiListFragmentModel>() {

    companion object {
        fun newInstance() = WifiListFragment()
    }

    // Created once per fragment instance rather than per view, so a recreated view reattaches the
    // same adapter in setupContent.
    private val adapter = SiteListAdapter()

    // Holds the latest text from onQueryTextChange, so it follows every keystroke, not only
    // submitted queries.
    internal var queryText = ""

    override val layoutResId = R.layout.fragment_survey_list
    override val primaryViewModel: WifiListFragmentModel by viewModel()

    // Both menu resources are inflated into the same toolbar, so the sort items and the search
    // item sit side by side; onDestroyOptionsMenu removes them again by id.
    override fun onSetupOptionsMenu(toolbar: Toolbar?) {
        toolbar?.inflateMenu(R.menu.wifi_list_sort)
        toolbar?.inflateMenu(R.menu.search)
    }

    override fun onBindOptionsMenu(toolbar: Toolbar) {
        super.onBindOptionsMenu(toolbar)

        // search menu
        toolbar.menu.findItem(R.id.aSearch)?.apply {
            // The icon is tinted with the theme's iconColorSecondary so it matches the toolbar,
            // and the sort icon below gets the same treatment.
            icon = requireContext()
                .getVectorDrawable(R.drawable.ic_search_black_24dp)
                .tint(toolbar.context.getColorFromAttr(R.attr.iconColorSecondary))
        }
        // Kept in fields so that onDestroyOptionsMenu can release them.
        searchMenuItem = toolbar.menu.findItem(R.id.aSearch)
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.apply {
            queryHint = getString(R.string.fragment_wifi_list_search_hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true tells SearchView the submit was handled. The query is dispatched
                // and focus is cleared, which hides the keyboard.
                override fun onQueryTextSubmit(query: String): Boolean {
                    primaryViewModel.dispatchToViewModel(Event.FilterQueryChanged(query))
                    clearFocus()
                    return true
                }

                // Filtering is live: each change, including clearing the box to "", dispatches
                // FilterQueryChanged. Returning false leaves SearchView's default handling in
                // place.
                override fun onQueryTextChange(newText: String): Boolean {
                    queryText = if (newText.isNotEmpty()) newText else ""
                    primaryViewModel.dispatchToViewModel(Event.FilterQueryChanged(queryText))
                    return false
                }
            })
        }

        // sort menu
        toolbar.menu.findItem(R.id.mSort)?.apply {
            icon = requireContext()
                .getVectorDrawable(R.drawable.ic_sort_black_24dp)
                .tint(toolbar.context.getColorFromAttr(R.attr.iconColorSecondary))
        }
    }

    // Removes the two items this fragment added and drops the search references, so the toolbar
    // does not keep this fragment's items or views after its menu is torn down.
    override fun onDestroyOptionsMenu(toolbar: Toolbar?) {
        super.onDestroyOptionsMenu(toolbar)

        toolbar?.menu?.removeItem(R.id.aSearch)
        toolbar?.menu?.removeItem(R.id.mSort)
        searchView = null
        searchMenuItem = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent()
        setupToolbar()
    }

    private fun setupContent() {
        with(vSurveyListRecycler as RecyclerView) {
            layoutManager = LinearLayoutManager(this@WifiListFragment.context)
            adapter = this@WifiListFragment.adapter
        }
        // Starts in the loading state, with the spinner shown and the settings panel hidden, until
        // the list model first emits.
        vSystemSettingsContainer.setVisible(false)
        vSurveyProgress.setVisible(true)

        // throttleFirst passes the first tap and drops any further taps within 200 ms. For
        // example, taps at 0 ms and 150 ms yield one NetworkClicked, and a tap at 250 ms yields a
        // second.
        adapter.observeClicks
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .map { Event.NetworkClicked(it) }
            .subscribeUntil(disposalState = DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // Every branch sets both the settings panel and the spinner, so what is visible always
        // matches the latest state, whatever the previous one was.
        primaryViewModel.listModel(requireContext())
            .subscribeUntil(disposalState = DisposalState.VIEW_DESTROYED) { listState ->
                when (listState) {
                    is WifiListFragmentModel.ListModel.Results -> {
                        // linkedOnTop is passed straight to the adapter, which orders the rows
                        // with it.
                        adapter.update(listState.scanResults, listState.linkedOnTop)

                        vSystemSettingsContainer.setVisible(false)
                        vSurveyProgress.setVisible(false)
                    }
                    is WifiListFragmentModel.ListModel.Progress -> {
                        vSystemSettingsContainer.setVisible(false)
                        vSurveyProgress.setVisible(true)

                        // Empties the list so stale rows do not stay behind the spinner.
                        adapter.update(emptyList(), false)
                    }
                    is WifiListFragmentModel.ListModel.Empty -> {

                        // Shows the settings panel, filled from the state: icon, texts, and each
                        // enable button shown only when its flag is true.
                        vSystemSettingsContainer.setVisible(true)
                        vSurveyProgress.setVisible(false)

                        vWifiSurveyResultEmptyIcon.setImageDrawable(listState.icon)
                        vWifiSurveyResultEmptyDebugTitle.setText(listState.title)
                        vWifiSurveyResultEmptyDebugMessage.setText(listState.message)
                        vWifiSurveyListEnableWifiButton.setVisible(listState.enableWifiVisible)
                        vWifiSurveyListEnableLocationButton.setVisible(listState.enabledLocationProviderVisible)
                        vWifiSurveyListEnableLocationPermissionButton.setVisible(listState.locationPermissionButtonVisible)
                        vWifiSurveyResultEmptyDebugBottomLink.setText(listState.bottomLinkText)

                        adapter.update(emptyList(), false)
                    }
                }
            }

        // Unlike list taps, these button clicks are not throttled; each click maps to its own
        // event.
        vWifiSurveyListEnableWifiButton.clicks()
            .map { Event.WifiEnableClicked() }
            .subscribeUntil(disposalState = DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        vWifiSurveyListEnableLocationButton.clicks()
            .map { Event.LocationProviderEnableClicked() }
            .subscribeUntil(disposalState = DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        vWifiSurveyListEnableLocationPermissionButton.clicks()
            .map { Event.LocationPermissionClicked() }
            .subscribeUntil(disposalState = DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        vWifiSurveyResultEmptyDebugBottomLink.clicks()
            .map { Event.LocationDescriptionClicked() }
            .subscribeUntil(disposalState = DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
    }

    // Caches the last toolbar model on the fragment instance, so a recreated view can restore the
    // menu at once, before the view model emits again.
    private var toolbarModel: ToolbarModel? = null

    private fun setupToolbar() {
        // Applies the cached model first. On the first view it is null, which hides the sort,
        // linked-on-top and hidden-network items until a model arrives.
        setupToolbar(toolbarModel)

        primaryViewModel.toolbarModel(requireContext())
            .subscribeUntil(disposalState = DisposalState.VIEW_DESTROYED) {
                toolbarModel = it
                setupToolbar(it)
            }

        // Listens on the parent's toolbar. If there is no parent fragment or toolbar, no click
        // subscription is made.
        getSurveyListMainFragment()?.toolbar
            ?.itemClicks()
            ?.subscribeUntil(disposalState = DisposalState.VIEW_DESTROYED) {
                when (it.itemId) {
                    // Sends the opposite of the item's current checked state, so tapping a checked
                    // item sends LinkedOnTopChanged(false). The check mark itself changes only
                    // when a new toolbar model comes back through setupToolbar(model).
                    R.id.mLinkedOnTop -> {
                        primaryViewModel.dispatchToViewModel(
                            Event.LinkedOnTopChanged(!it.isChecked)
                        )
                    }
                    // Each sort item sends a fixed sort type, whatever its current check state.
                    R.id.mSortSignal -> {
                        primaryViewModel.dispatchToViewModel(
                            Event.SortTypeChanged(WifiSignalsSortType.SignalLevel)
                        )
                    }
                    R.id.mSortSSID -> {
                        primaryViewModel.dispatchToViewModel(
                            Event.SortTypeChanged(WifiSignalsSortType.SSID)
                        )
                    }
                    R.id.mSortSecurity -> {
                        primaryViewModel.dispatchToViewModel(
                            Event.SortTypeChanged(WifiSignalsSortType.Security)
                        )
                    }
                    R.id.mShowHiddenNetworks -> {
                        primaryViewModel.dispatchToViewModel(
                            Event.ShowHiddenNetworksChanged(!it.isChecked)
                        )
                    }
                }
            }
    }

    // A null field in the model hides its menu item, and a non-null field shows it. The `when`
    // maps the sort type to its menu id, and the matching item is checked.
    private fun setupToolbar(toolbarModel: ToolbarModel?) {
        getSurveyListMainFragment()?.toolbar?.menu?.apply {
            findItem(R.id.mSort)?.isVisible = toolbarModel?.sortType != null
            toolbarModel?.sortType?.also {
                when (it) {
                    WifiSignalsSortType.SSID -> R.id.mSortSSID
                    WifiSignalsSortType.SignalLevel -> R.id.mSortSignal
                    WifiSignalsSortType.Security -> R.id.mSortSecurity
                }.also {
                    findItem(it)?.apply { isChecked = true }
                }
            }
            findItem(R.id.mLinkedOnTop)?.apply {
                isVisible = toolbarModel?.linkedOnTop != null
                // A null linkedOnTop leaves the item unchecked as well as hidden.
                isChecked = toolbarModel?.linkedOnTop ?: false
            }
            findItem(R.id.mShowHiddenNetworks)?.apply {
                isVisible = toolbarModel?.showHiddenNetworks != null
                isChecked = toolbarModel?.showHiddenNetworks ?: false
            }
        }
    }

}
