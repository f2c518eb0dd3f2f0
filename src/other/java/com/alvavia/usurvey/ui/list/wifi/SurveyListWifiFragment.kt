/*
 * Shows nearby Wi-Fi scan results in a list, with search, sort and "linked on top" menu items
 * placed on a toolbar owned by a parent fragment, plus panels for errors, empty results and
 * disabled system settings. User input becomes UiEvents: search text, sort picks, list clicks and
 * the enable-button taps are mapped to events and handed to dispatch or dispatchToTree. State
 * returns two ways: onViewModelChanged sets the panels and menu checks, and an
 * observeViewModelChanges stream feeds the adapter. Menu items are inflated in onSetupOptionsMenu,
 * wired in onBindOptionsMenu and removed in onDestroyOptionsMenu, which also drops the held search
 * references.
 */
package com.alvavia.usurvey.ui.list.wifi

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar
import com.jakewharton.rxbinding2.view.RxView
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tintWithResource
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.ui.SurveyListWifiUIState.SurveyListWifiSortType
import com.alvavia.usurvey.ui.adapter.site.list.SiteListAdapter
import com.alvavia.usurvey.ui.home.WifiNetworkClickedEvent
import com.alvavia.usurvey.ui.list.BaseSurveyListChildFragment
import com.alvavia.usurvey.utility.getVectorDrawable

import io.reactivex.android.schedulers.AndroidSchedulers

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.model.Action
import org.telnebex.view.model.UiEvent

class SurveyListWifiFragment : BaseSurveyListChildFragment<SurveyListWifiUIModel, SurveyListWifiPresenter>() {

    companion object {
        fun newInstance() = SurveyListWifiFragment()
    }

    override val presenterClass: Class<SurveyListWifiPresenter> = SurveyListWifiPresenter::class.java

    override val presenterFactory: PresenterFactory<SurveyListWifiPresenter> by injector.instance<PresenterFactory<SurveyListWifiPresenter>>()

    override val layoutResourceId: Int = R.layout.fragment_survey_list

    /**
     * Created once per fragment instance rather than per view, so each new RecyclerView from
     * onViewCreated reuses it, and onPresenterConnected pushes data into it.
     */
    private val adapter = SiteListAdapter()

    private var searchMenuItem: MenuItem? = null

    private var searchView: SearchView? = null
    /**
     * Holds the last text seen by onQueryTextChange; a submit does not update it.
     */
    var queryText = ""


    /**
     * The toolbar belongs to another fragment, so whatever is inflated here stays there until
     * onDestroyOptionsMenu removes the items by id.
     */
    override fun onSetupOptionsMenu(toolbar: Toolbar?) {
        toolbar?.inflateMenu(R.menu.wifi_list_sort)
        toolbar?.inflateMenu(R.menu.search)
    }

    override fun onBindOptionsMenu(toolbar: Toolbar) {
        super.onBindOptionsMenu(toolbar)

        toolbar.menu.findItem(R.id.menu_discovery_search)?.let {
            context
                ?.getVectorDrawable(R.drawable.ic_search_black_24dp)
                ?.tintWithResource(R.color.default_icon_primary, PorterDuff.Mode.DST_IN)
                .let { icon -> it.icon = icon }
        }
        searchMenuItem = toolbar.menu.findItem(R.id.menu_discovery_search)

        // The reference is kept so onBackPressed can tell whether the search field is expanded and
        // collapse it.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.apply {
            queryHint = getString(R.string.fragment_wifi_list_search_hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled; clearFocus takes focus off the query
                // field.
                override fun onQueryTextSubmit(query: String): Boolean {
                    dispatch(FilterQueryChangedEvent(query))
                    clearFocus()
                    return true
                }

                // Every keystroke dispatches, so filtering follows typing live; returning false
                // leaves the default handling to the SearchView.
                override fun onQueryTextChange(newText: String): Boolean {
                    queryText = if (newText.isNotEmpty()) newText else ""
                    dispatch(FilterQueryChangedEvent(queryText))
                    return false
                }
            })
        }

        toolbar.menu.findItem(R.id.menu_sort)?.let {
            context
                ?.getVectorDrawable(R.drawable.ic_sort_black_24dp)
                ?.tintWithResource(R.color.default_icon_primary, PorterDuff.Mode.DST_IN)
                .let { icon -> it.icon = icon }
        }
    }

    /**
     * The items are removed from the shared toolbar, and the references are cleared so no stale
     * search view is kept after the menu is gone.
     */
    override fun onDestroyOptionsMenu(toolbar: Toolbar?) {
        super.onDestroyOptionsMenu(toolbar)
        toolbar?.menu?.removeItem(R.id.menu_discovery_search)
        toolbar?.menu?.removeItem(R.id.menu_sort)
        searchView = null
        searchMenuItem = null
    }

    /**
     * A missing search view counts as iconified, so back goes to the base handling; an expanded
     * search is collapsed instead and the press is consumed.
     */
    override fun onBackPressed(): Boolean {
        return if (searchView?.isIconified ?: true) {
            super.onBackPressed()
        } else {
            searchMenuItem?.collapseActionView()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.vSurveyListRecycler).apply {
            layoutManager = LinearLayoutManager(this@SurveyListWifiFragment.context)
        }

        requireView().findViewById<RecyclerView>(R.id.vSurveyListRecycler).apply {
            this.adapter = this@SurveyListWifiFragment.adapter
        }

        // Starts hidden; onViewModelChanged decides later whether the empty placeholder shows.
        requireView().findViewById<LinearLayout>(R.id.vEmptyItemContainer).apply {
            setVisible(false)
        }

        requireView().findViewById<ImageView>(R.id.vEmptyItemLayoutIcon).apply {
            setImageDrawable(
                app().getVectorDrawable(R.drawable.ic_no_wifi_nearby_black_24dp)
                    .tintWithResource(R.color.default_icon_secondary, PorterDuff.Mode.DST_IN)
            )

        }

        requireView().findViewById<TextView>(R.id.vEmptyItemMessage).apply {
            this.text = app().getString(R.string.fragment_wifi_list_empty_message)
        }


        // Each subscription is tied to the view's lifetime; list clicks go through dispatchToTree,
        // unlike the other streams here, which use dispatch.
        disposeWithView {
            adapter.observeClicks
                .map { WifiNetworkClickedEvent(it) }
                .subscribe(dispatchToTree())
        }

        disposeWithView {
            requireView().findViewById<Button>(R.id.vWifiSurveyListEnableWifiButton).let {
                RxView.clicks(it)
                    .map { Unit }
                    .map { WifiEnableClickEvent() }
                    .subscribe(dispatch())
            }
        }

        disposeWithView {
            requireView().findViewById<Button>(R.id.vWifiSurveyListEnableLocationButton).let {
                RxView.clicks(it)
                    .map { Unit }
                    .map { LocationProviderEnableClickEvent() }
                    .subscribe(dispatch())
            }
        }


        // checkNotNull throws IllegalStateException if the parent fragment or its toolbar is
        // missing when the view is created.
        disposeWithView(
            checkNotNull(surveyListMainFragment?.toolbar)
                .let { RxToolbar.itemClicks(it) }
                .map {
                    when (it.itemId) {
                        R.id.menu_sort_ssid -> SortTypePickedEvent(SurveyListWifiSortType.SSID)
                        R.id.menu_sort_signal -> SortTypePickedEvent(SurveyListWifiSortType.SignalLevel)
                        R.id.menu_sort_security -> SortTypePickedEvent(SurveyListWifiSortType.Security)
                        // The event carries the negation of the item's current check, and
                        // onViewModelChanged later sets isChecked from state; if the item is
                        // checked, a click sends false.
                        R.id.menu_linked_on_top -> LinkedOnTopClickedEvent(!it.isChecked)
                        // other menu items map to an event nobody handles
                        else -> object : UiEvent {}
                    }
                }
                .subscribe(dispatch())
        )
    }

    override fun onPresenterConnected() {
        super.onPresenterConnected()


        // Scan results and the linked-on-top flag travel together as a pair so the adapter gets
        // both in one update; observing on the main thread keeps adapter changes on the UI thread,
        // and null data becomes an empty list.
        subscribeWithView(
            observeViewModelChanges {
                DataResult(it.scanResults) to it.isLinkedOnTopEnabled
            }
                .observeOn(AndroidSchedulers.mainThread())
        ) { (result, isLinkedOnTopEnabled) -> adapter.update(result.data ?: emptyList(), isLinkedOnTopEnabled) }
    }

    /**
     * Branch order matters: an error hides the settings panel and wins; otherwise the settings
     * panel can show only for an empty scan after the debug-timeout flag is set; anything else
     * hides both panels.
     */
    override fun onViewModelChanged(viewModel: SurveyListWifiUIModel) {
        when {
            viewModel.error != null -> {
                requireView().findViewById<ConstraintLayout>(R.id.vSystemSettingsContainer).apply { setVisible(false) }
                updateErrorViews(
                    viewModel.error,
                    requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer),
                    requireView().findViewById<ImageView>(R.id.vErrorLayoutIcon),
                    requireView().findViewById<TextView>(R.id.vErrorLayoutMessage),
                    requireView().findViewById<Button>(R.id.vErrorLayoutActionButton)
                )
            }
            // A null scan list counts as not empty here, so it falls through to the branch that
            // hides both panels.
            viewModel.scanResults?.isEmpty() ?: false && viewModel.considerSystemSettingsDebugTimeout -> {
                // Null enable flags count as enabled, so the settings panel appears only when a
                // flag is explicitly false.
                if (viewModel.wifiEnabled ?: true && viewModel.locationProviderEnabled ?: true) {
                    requireView().findViewById<ConstraintLayout>(R.id.vSystemSettingsContainer).apply { setVisible(false) }
                    requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer).apply { setVisible(false) }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.vSystemSettingsContainer).apply { setVisible(true) }
                    requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer).apply { setVisible(false) }

                    requireView().findViewById<ImageView>(R.id.vWifiSurveyResultEmptyIcon).apply {
                        setImageDrawable(
                            app().getVectorDrawable(R.drawable.ic_wifi_24dp_black)
                                .tintWithResource(R.color.default_icon_primary, PorterDuff.Mode.DST_IN)
                        )
                    }

                    requireView().findViewById<Button>(R.id.vWifiSurveyListEnableWifiButton).apply {
                        // A null flag hides the button and false shows it; with wifiEnabled false
                        // and locationProviderEnabled null, only the Wi-Fi button is visible.
                        setVisible(viewModel.wifiEnabled?.let { !it } ?: false)
                    }

                    requireView().findViewById<Button>(R.id.vWifiSurveyListEnableLocationButton).apply {
                        setVisible(viewModel.locationProviderEnabled?.let { !it } ?: false)
                    }
                }
            }
            else -> {
                requireView().findViewById<ConstraintLayout>(R.id.vSystemSettingsContainer).apply { setVisible(false) }
                requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer).apply { setVisible(false) }
            }
        }

        // The menu checks are reapplied on every update, so the toolbar mirrors state rather than
        // the item's own toggling.
        surveyListMainFragment?.toolbar?.menu?.findItem(R.id.menu_linked_on_top)?.apply {
            isChecked = viewModel.isLinkedOnTopEnabled
        }
        // The when covers all three sort types, so exactly one sort item gets checked for each
        // state.
        surveyListMainFragment?.toolbar?.menu?.findItem(
            when (viewModel.sortType) {
                SurveyListWifiSortType.SSID -> R.id.menu_sort_ssid
                SurveyListWifiSortType.SignalLevel -> R.id.menu_sort_signal
                SurveyListWifiSortType.Security -> R.id.menu_sort_security
            }
        )?.apply { isChecked = true }

        requireView().findViewById<MaterialProgressBar>(R.id.vSurveyProgress).apply {
            setVisible(viewModel.isShowingLoadingProgress)
        }

        // The placeholder shows only when not loading and the results are non-null and empty;
        // while loading it stays hidden whatever the list holds.
        requireView().findViewById<LinearLayout>(R.id.vEmptyItemContainer).apply {
            val isEmpty =
                when {
                    viewModel.isShowingLoadingProgress -> false
                    else -> viewModel.scanResults?.isEmpty() ?: false
                }
            setVisible(isEmpty)

        }
        // The list is hidden while loading, so the progress bar and the list are never shown
        // together.
        requireView().findViewById<RecyclerView>(R.id.vSurveyListRecycler).apply {
            setVisible(!viewModel.isShowingLoadingProgress)
        }
    }

    /**
     * The base handles the action first; this fragment then reacts only to
     * EnableLocationProviderAction, by opening the system location settings screen.
     */
    override fun onUIAction(uiAction: Action) {
        super.onUIAction(uiAction)

        when (uiAction) {
            is EnableLocationProviderAction -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }
}
