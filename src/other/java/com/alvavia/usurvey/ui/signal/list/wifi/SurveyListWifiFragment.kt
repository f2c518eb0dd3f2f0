/*
 * Shows nearby Wi-Fi scan results inside a parent survey screen. It turns toolbar, search-box and
 * button input into UI events dispatched to a presenter, and redraws itself from the presenter's
 * view model. Menu items are inflated into the parent's toolbar in onSetupOptionsMenu, wired in
 * onBindOptionsMenu and removed in onDestroyOptionsMenu, so searchView and searchMenuItem are set
 * only between bind and destroy. Click streams are subscribed in onViewCreated and handed to
 * disposeWithView. Scan results reach the adapter through the subscription made in
 * onPresenterConnected, while onViewModelChanged toggles the error, system-settings, empty-list
 * and progress views.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import android.content.Intent
import android.os.Bundle
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.support.v7.widget.itemClicks
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.ui.state.SignalListState.WifiSignalsSortType
import com.alvavia.usurvey.ui.adapter.site.list.SiteListAdapter
import com.alvavia.usurvey.ui.signal.list.BaseSurveyListChildFragment
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.collections.emptyList
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.kodein.di.generic.instance
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.model.Action
import org.telnebex.view.model.UiEvent

class SurveyListWifiFragment : BaseSurveyListChildFragment<SurveyListWifiUIModel, SurveyListWifiPresenter>() {

    /**
     * Resolved through the Kodein instance() delegate on the container returned by
     * GodKodeinHolder.activeKodein().
     */
    override val presenterFactory: PresenterFactory<SurveyListWifiPresenter> by GodKodeinHolder.activeKodein().instance()
    override val presenterClass: Class<SurveyListWifiPresenter> = SurveyListWifiPresenter::class.java
    override val layoutResourceId: Int = R.layout.fragment_survey_list

    /**
     * Created once per fragment instance, so it outlives view recreation; onViewCreated attaches
     * it to each new RecyclerView.
     */
    private val adapter = SiteListAdapter()
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * Holds the latest text from onQueryTextChange and is written only there.
     */
    private var queryText = ""

    /**
     * Both menus go into the same parent toolbar; onDestroyOptionsMenu removes their aSearch and
     * mSort items by id.
     */
    override fun onSetupOptionsMenu(toolbar: Toolbar?) {
        toolbar?.inflateMenu(R.menu.wifi_list_sort)
        toolbar?.inflateMenu(R.menu.search)
    }

    override fun onBindOptionsMenu(toolbar: Toolbar) {
        super.onBindOptionsMenu(toolbar)
        toolbar.menu.findItem(R.id.aSearch)?.let { searchItem ->
            val drawable = requireContext().getVectorDrawable(R.drawable.ic_search_black_24dp)
            searchItem.icon = drawable.tint(toolbar.context.getColorFromAttr(R.attr.iconColorSecondary))
        }
        searchMenuItem = toolbar.menu.findItem(R.id.aSearch)
        // The search item's action view is expected to be a SearchView; both references are
        // cleared again in onDestroyOptionsMenu.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.let { search ->
            search.queryHint = getString(R.string.fragment_wifi_list_search_hint)
            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled, and clearing focus ends text entry
                // after the final query is dispatched.
                override fun onQueryTextSubmit(query: String): Boolean {
                    dispatch(FilterQueryChangedEvent(query))
                    search.clearFocus()
                    return true
                }

                // Dispatching on every change filters the list live; clearing the box dispatches
                // an empty query. Returning false leaves SearchView's default handling in place.
                override fun onQueryTextChange(newText: String): Boolean {
                    queryText = if (newText.isNotEmpty()) newText else ""
                    dispatch(FilterQueryChangedEvent(queryText))
                    return false
                }
            }
            )
        }

        toolbar.menu.findItem(R.id.mSort)?.let { sortItem ->
            val drawable = requireContext().getVectorDrawable(R.drawable.ic_sort_black_24dp)
            sortItem.icon = drawable.tint(toolbar.context.getColorFromAttr(R.attr.iconColorSecondary))
        }
    }

    override fun onDestroyOptionsMenu(toolbar: Toolbar?) {
        super.onDestroyOptionsMenu(toolbar)
        // Removes this fragment's items so the shared parent toolbar does not keep them after the
        // fragment is gone.
        toolbar?.menu?.removeItem(R.id.aSearch)
        toolbar?.menu?.removeItem(R.id.mSort)
        searchView = null
        searchMenuItem = null
    }

    override fun onBackPressed(): Boolean {
        // While the search view is expanded, Back collapses it and consumes the press; otherwise
        // the base class decides.
        return searchView?.takeIf { !it.isIconified }
            ?.let {
                searchMenuItem?.collapseActionView()
                true
            }
            ?: super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager and adapter are set on every view creation because the RecyclerView
        // is new each time.
        requireView().findViewById<RecyclerView>(R.id.vSurveyListRecycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.vSurveyListRecycler).adapter = adapter

        // Prepare for empty item list
        requireView().findViewById<LinearLayout>(R.id.vEmptyItemContainer).setVisible(false)
        requireView().findViewById<ImageView>(R.id.vEmptyItemLayoutIcon).apply {
            val drawable = app().getVectorDrawable(R.drawable.ic_no_wifi_nearby_black_24dp)
            setImageDrawable(drawable.tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)))
        }
        requireView().findViewById<TextView>(R.id.vEmptyItemMessage).apply {
            text = app().getString(R.string.fragment_wifi_list_empty_message)
        }

        // Each adapter click becomes a DeviceClickedEvent; the two buttons below emit the Wi-Fi
        // and location enable events.
        disposeWithView { adapter.observeClicks.map(::DeviceClickedEvent).subscribe(dispatch()) }
        disposeWithView {
            requireView().findViewById<Button>(R.id.vWifiSurveyListEnableWifiButton)
                .clicks()
                .map { WifiEnableClickEvent() }
                .subscribe(dispatch())
        }
        disposeWithView {
            requireView().findViewById<Button>(R.id.vWifiSurveyListEnableLocationButton)
                .clicks()
                .map { LocationProviderEnableClickEvent() }
                .subscribe(dispatch())
        }

        // Top menu
        disposeWithView(checkNotNull(surveyListMainFragment?.toolbar).itemClicks()
            .map { item ->
                when (item.itemId) {
                    // checkNotNull throws IllegalStateException if the parent fragment or its
                    // toolbar is missing. Unknown item ids map to an empty anonymous UiEvent, so
                    // every click still yields an event.
                    R.id.mSortSSID -> SortTypePickedEvent(WifiSignalsSortType.SSID)
                    R.id.mSortSignal -> SortTypePickedEvent(WifiSignalsSortType.SignalLevel)
                    R.id.mSortSecurity -> SortTypePickedEvent(WifiSignalsSortType.Security)
                    // Sends the negation of the current check state; the new state is then applied
                    // to the item in onViewModelChanged, not here.
                    R.id.menu_linked_on_top -> LinkedOnTopClickedEvent(!item.isChecked)
                    else -> object : UiEvent {}
                }
            }
            .subscribe(dispatch())
        )
    }

    override fun onPresenterConnected() {
        super.onPresenterConnected()

        // distinctUntilChanged drops consecutive equal pairs, so the adapter updates only when the
        // results or the linked-on-top flag change. Null results are passed to the adapter as an
        // empty list.
        observeViewModelChanges { Pair(DataResult(it.scanResults), it.isLinkedOnTopEnabled) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithView { (scanResults, enableSettings) ->
                adapter.update(scanResults.data ?: emptyList(), enableSettings)
            }
    }

    override fun onViewModelChanged(viewModel: SurveyListWifiUIModel) {
        viewModel.error
            ?.let {
                // An error takes precedence: the settings panel is hidden and the error views are
                // filled instead.
                requireView().findViewById<ConstraintLayout>(R.id.vSystemSettingsContainer).setVisible(false)
                updateErrorViews(
                    error = it,
                    container = requireView().findViewById(R.id.vErrorContainer),
                    iconView = requireView().findViewById(R.id.vErrorLayoutIcon),
                    errorMessageView = requireView().findViewById(R.id.vErrorLayoutMessage),
                    actionButton = requireView().findViewById(R.id.vErrorLayoutActionButton)
                )
            }
            ?: run {
                // Show UI for general settings if there is no data and one of the system service is not enabled
                if (viewModel.scanResults?.isEmpty() == true && viewModel.considerSystemSettingsDebugTimeout
                    && (viewModel.wifiEnabled == false || viewModel.locationProviderEnabled == false)
                ) {
                    // Example: results empty, considerSystemSettingsDebugTimeout true, wifiEnabled
                    // false and locationProviderEnabled true shows the panel with only the
                    // enable-Wi-Fi button. A null flag counts as not disabled because the check is
                    // == false.
                    requireView().findViewById<ConstraintLayout>(R.id.vSystemSettingsContainer).setVisible(true)
                    requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer).setVisible(false)
                    requireView().findViewById<ImageView>(R.id.vWifiSurveyResultEmptyIcon)
                        .apply {
                            val drawable = app().getVectorDrawable(R.drawable.ic_wifi_24dp_black)
                                .tint(app().getColorFromAttr(R.attr.iconColorPrimary))
                            setImageDrawable(drawable)
                        }
                    requireView().findViewById<Button>(R.id.vWifiSurveyListEnableWifiButton)
                        .setVisible(viewModel.wifiEnabled == false)
                    requireView().findViewById<Button>(R.id.vWifiSurveyListEnableLocationButton)
                        .setVisible(viewModel.locationProviderEnabled == false)
                } else {
                    // With no error and no settings prompt, both panels are hidden and the list
                    // and empty views below decide what is seen.
                    requireView().findViewById<ConstraintLayout>(R.id.vSystemSettingsContainer).setVisible(false)
                    requireView().findViewById<ConstraintLayout>(R.id.vErrorContainer).setVisible(false)
                }
            }

        surveyListMainFragment?.toolbar?.menu?.findItem(R.id.menu_linked_on_top)
            ?.setChecked(viewModel.isLinkedOnTopEnabled)

        // The when is exhaustive over WifiSignalsSortType, so adding a sort type will not compile
        // until it is mapped to a menu id here.
        val sortIdToCheck = when (viewModel.sortType) {
            WifiSignalsSortType.SSID -> R.id.mSortSSID
            WifiSignalsSortType.SignalLevel -> R.id.mSortSignal
            WifiSignalsSortType.Security -> R.id.mSortSecurity
        }
        surveyListMainFragment?.toolbar?.menu?.findItem(sortIdToCheck)?.setChecked(true)

        // While loading, the progress bar is shown and both the list and the empty view are
        // hidden. Null scan results never show the empty view.
        requireView().findViewById<MaterialProgressBar>(R.id.vSurveyProgress).setVisible(viewModel.isShowingLoadingProgress)
        requireView().findViewById<LinearLayout>(R.id.vEmptyItemContainer)
            .setVisible(!viewModel.isShowingLoadingProgress && viewModel.scanResults?.isEmpty() == true)
        requireView().findViewById<RecyclerView>(R.id.vSurveyListRecycler).setVisible(!viewModel.isShowingLoadingProgress)
    }

    override fun onUIAction(uiAction: Action) {
        // The base class handles the action first; this fragment reacts only to
        // EnableLocationProviderAction, by opening the system location settings.
        super.onUIAction(uiAction)
        when (uiAction) {
            is EnableLocationProviderAction -> startActivity(Intent(ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    companion object {
        fun newInstance() = SurveyListWifiFragment()
    }
}
