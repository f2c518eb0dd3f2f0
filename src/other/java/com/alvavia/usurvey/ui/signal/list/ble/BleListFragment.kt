/*
 * Shows Bluetooth LE devices in a list and turns user actions into events for a view model scoped
 * to this fragment. The toolbar gets a search item, whose text becomes filter-query events, and a
 * sort item, whose icon is tinted. When the view is created, the fragment subscribes to the view
 * model's list model and switches between results, a progress spinner and an empty state with an
 * optional Bluetooth-enable button. Every view subscription lasts only until the view is
 * destroyed, and menu teardown clears the search references that binding set.
 */
package com.alvavia.usurvey.ui.signal.list.ble

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.adapter.ble.BleDeviceAdapter
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.signal.list.SignalListChildFragment
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_survey_list.*

class BleListFragment : SignalListChildFragment<BleListFragmentModel>() {

    override val layoutResId: Int = R.layout.fragment_survey_list

    // View model is scoped to this fragment and receives its arguments (or an empty bundle)
    override val primaryViewModel: BleListFragmentModel by ViewModelDelegate(
        BleListFragmentModel::class.java,
        obtainLazyKodeinFromThis(),
        null,
        { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
        false
    )

    private val adapter = BleDeviceAdapter()

    // Holds the latest text from onQueryTextChange, so an empty field is sent as an empty filter
    // query.
    var queryText: String = ""
    override fun onSetupOptionsMenu(toolbar: Toolbar?) {
        toolbar?.inflateMenu(R.menu.search)
    }

    override fun onBindOptionsMenu(toolbar: Toolbar) {
        super.onBindOptionsMenu(toolbar)
        toolbar.menu.findItem(R.id.aSearch)?.icon = requireContext().getVectorDrawable(R.drawable.ic_search_black_24dp)
            .tint(toolbar.context.getColorFromAttr(R.attr.iconColorSecondary))
        searchMenuItem = toolbar.menu.findItem(R.id.aSearch)
        // The cast is non-nullable, so the menu must hold aSearch with a SearchView action view,
        // or this line throws.
        searchView = searchMenuItem?.actionView as SearchView

        searchView?.apply {
            queryHint = getString(R.string.fragment_wifi_list_search_hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting sends the same filter event as typing and then drops focus; returning
                // true marks the submit as handled here.
                override fun onQueryTextSubmit(query: String): Boolean {
                    primaryViewModel.dispatchToViewModel(BleListFragmentModel.Event.FilterQueryChanged(query))
                    this@apply.clearFocus()
                    return true
                }

                // Every keystroke dispatches, so the list is filtered as the user types; returning
                // false leaves the default handling to SearchView.
                override fun onQueryTextChange(newText: String): Boolean {
                    queryText = if (newText.isNotEmpty()) newText else ""
                    primaryViewModel.dispatchToViewModel(BleListFragmentModel.Event.FilterQueryChanged(queryText))
                    return false
                }
            })
        }
        toolbar.menu.findItem(R.id.mSort)?.icon = requireContext().getVectorDrawable(R.drawable.ic_sort_black_24dp)
            .tint(toolbar.context.getColorFromAttr(R.attr.iconColorSecondary))
    }

    // Removes both items this fragment added so they don't remain on the toolbar, then drops the
    // references set in onBindOptionsMenu.
    override fun onDestroyOptionsMenu(toolbar: Toolbar?) {
        super.onDestroyOptionsMenu(toolbar)
        toolbar?.menu?.removeItem(R.id.aSearch)
        toolbar?.menu?.removeItem(R.id.mSort)

        searchView = null
        searchMenuItem = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vSurveyListRecycler.layoutManager = LinearLayoutManager(context)
        vSurveyListRecycler.adapter = adapter
        vSystemSettingsContainer.setVisible(false)
        // The spinner shows until the first list model arrives.
        vSurveyProgress.setVisible(true)

        // Only the first click in each 200 ms window passes, so two taps 100 ms apart send one
        // DeviceClicked event.
        adapter.observeClicks
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .map { BleListFragmentModel.Event.DeviceClicked(it) }
                .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        // Each emitted model sets the whole screen state, so the overlays are always set
        // explicitly instead of kept from the previous state.
        primaryViewModel.listModel(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED) { model: BleListFragmentModel.ListModel ->
            if (model is BleListFragmentModel.ListModel.Results) {
                adapter.update(model.scanResults)

                vSystemSettingsContainer.setVisible(false)
                vSurveyProgress.setVisible(false)
            }
            else if (model is BleListFragmentModel.ListModel.Progress) {
                vSystemSettingsContainer.setVisible(false)
                vSurveyProgress.setVisible(true)
            }

            else if (model is BleListFragmentModel.ListModel.Empty) {

                // In the empty state the settings container replaces the spinner and shows the
                // model's icon, title and message.
                vSystemSettingsContainer.setVisible(true)
                vSurveyProgress.setVisible(false)

                vWifiSurveyResultEmptyIcon.setImageDrawable(model.icon)
                vWifiSurveyResultEmptyDebugTitle.text = model.title
                vWifiSurveyResultEmptyDebugMessage.text = model.message
                vWifiSurveyResultEmptyDebugBottomLink.setVisible(false)

                vBluetoothEnable.setVisible(model.enableBluetoothVisible)

                // Clears the rows so results from an earlier emission don't stay under the empty
                // view.
                adapter.update(emptyList())
            }
        }

        // Unlike device clicks, enable-button taps are not throttled.
        vBluetoothEnable.clicks()
                .map { BleListFragmentModel.Event.BluetoothEnableClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)
    }

    companion object {
        /**
         * Sets no arguments, so the view model gets Bundle.EMPTY.
         */
        fun newInstance(): BleListFragment = BleListFragment()
    }
}
