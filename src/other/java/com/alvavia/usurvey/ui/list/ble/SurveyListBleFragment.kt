/*
 * Shows Bluetooth scan results in a recycler list, with a toolbar search field and an error panel
 * that can ask the user to turn Bluetooth on. Search edits and submits are dispatched as
 * FilterQueryChangedEvent, device clicks go up the tree as BluetoothSignalClickedEvent, and the
 * error button opens the system enable-Bluetooth prompt. Each SurveyListBleUIModel reaches
 * onViewModelChanged, which first applies the generic error views and then adds a Bluetooth-off
 * message when there is no error. searchView and searchMenuItem are set in onBindOptionsMenu and
 * cleared in onDestroyOptionsMenu, and onBackPressed reads them.
 */
package com.alvavia.usurvey.ui.list.ble

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.common.ui.extensions.visible
import com.alvavia.common.utility.tintWithResource
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.bluetooth.scanner.BleReceiverState
import com.alvavia.usurvey.ui.adapter.ble.BleDeviceAdapter
import com.alvavia.usurvey.ui.home.BluetoothSignalClickedEvent
import com.alvavia.usurvey.ui.list.BaseSurveyListChildFragment
import com.alvavia.usurvey.utility.getVectorDrawable

import kotlinx.android.synthetic.main.fragment_survey_list.*

import org.telnebex.presenter.PresenterFactory

class SurveyListBleFragment : BaseSurveyListChildFragment<SurveyListBleUIModel, SurveyListBlePresenter>() {

    override val presenterClass: Class<SurveyListBlePresenter> = SurveyListBlePresenter::class.java
    override val presenterFactory: PresenterFactory<SurveyListBlePresenter> by injector.instance()

    override val layoutResourceId: Int = R.layout.fragment_survey_list

    /**
     * Created once per fragment and attached again in each onViewCreated, so it outlives a
     * recreated view.
     */
    private val adapter = BleDeviceAdapter()

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Last text seen by onQueryTextChange; submits do not update it.
     */
    private var queryText = ""

    override fun onSetupOptionsMenu(toolbar: Toolbar?) {
        toolbar?.inflateMenu(R.menu.search)
    }

    override fun onBindOptionsMenu(toolbar: Toolbar) {
        super.onBindOptionsMenu(toolbar)
        val searchMenuItem = toolbar.menu.findItem(R.id.menu_discovery_search)
        if (searchMenuItem != null) {
            // If context is null, setIcon receives null rather than the tinted icon.
            searchMenuItem.setIcon(context?.let { ctx ->
                getVectorDrawable(ctx, R.drawable.ic_search_black_24dp)?.tintWithResource(R.color.default_icon_primary, PorterDuff.Mode.DST_IN)
            })
        }
        this.searchMenuItem = toolbar.menu.findItem(R.id.menu_discovery_search)
        // Needs the search item to exist with a SearchView action view, because the cast is to a
        // non-null type.
        searchView = this.searchMenuItem?.actionView as SearchView
        // Local copy shadows the property so the listener block works on a single stable
        // reference.
        val searchView = searchView
        searchView?.run {
            setQueryHint(getString(R.string.fragment_ble_list_search_hint))
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextSubmit(query: String): Boolean {
                    dispatch(FilterQueryChangedEvent(query))
                    clearFocus()
                    // True marks the submit as handled by this listener, so SearchView skips its
                    // own default submit action.
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    queryText = if (newText.isNotEmpty()) newText else ""
                    dispatch(FilterQueryChangedEvent(queryText))
                    // False lets SearchView go on with its default behaviour of showing any
                    // suggestions.
                    return false
                }

            })
        }
    }

    override fun onDestroyOptionsMenu(toolbar: Toolbar?) {
        super.onDestroyOptionsMenu(toolbar)
        // With the item removed and both references cleared, onBackPressed falls back to the base
        // behaviour.
        toolbar?.menu?.run { removeItem(R.id.menu_discovery_search) }
        searchView = null
        searchMenuItem = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vSurveyListRecycler.layoutManager = LinearLayoutManager(context)
        vSurveyListRecycler.adapter = adapter
        vEmptyItemContainer.visible = false

        // Disposed with the view, so a recreated view does not keep the old click subscriptions.
        disposeWithView {
            adapter.observeClicks
                    .map { BluetoothSignalClickedEvent(it) }
                    .subscribe(dispatchToTree())
        }

        disposeWithView {
            // The system enable prompt is started with BLUETOOTH_ENABLE_REQUEST_ID as the request
            // code.
            vErrorLayoutActionButton.clicks()
                    .doOnNext { startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLUETOOTH_ENABLE_REQUEST_ID) }
                    .subscribe()
        }
    }

    override fun onBackPressed(): Boolean {
        // True when searchView is null or collapsed (defer to super); when it is expanded, back
        // only collapses the search and is consumed.
        return if (searchView?.isIconified != false) {
            super.onBackPressed()
        } else {
            searchMenuItem?.collapseActionView()
            true
        }
    }

    override fun onViewModelChanged(viewModel: SurveyListBleUIModel) {
        updateErrorViews(
                viewModel.error,
                vErrorContainer,
                vErrorLayoutIcon,
                vErrorLayoutMessage,
                vErrorLayoutActionButton
        )
        // Keeps the panel visible if updateErrorViews showed it, and forces it on whenever the
        // receiver is not STATE_ON, even with no error.
        vErrorContainer.visible = vErrorContainer.visible
                || viewModel.bluetoothReceiverState != BleReceiverState.STATE_ON

        // A real error takes priority: the Bluetooth-off icon, text and enable button only replace
        // the panel contents when error is null.
        if (viewModel.error == null && viewModel.bluetoothReceiverState != BleReceiverState.STATE_ON) {
            vErrorLayoutIcon.setImageDrawable(
                    getVectorDrawable(viewContext, R.drawable.ic_bluetooth_searching_black_24dp)
                            .tintWithResource(R.color.default_icon_secondary, PorterDuff.Mode.DST_IN)
            )
            vErrorLayoutMessage.text = getString(R.string.fragment_ble_list_bluetooth_disabled_text)
            vErrorLayoutActionButton.visible = true
            vErrorLayoutActionButton.text = getString(R.string.fragment_ble_list_bluetooth_disabled_enable_button_text)
        }

        // With STATE_ON and loading true, progress is shown and the list hidden; when the receiver
        // is not on, both are hidden and only the panel remains.
        vSurveyProgress.visible = viewModel.bluetoothReceiverState == BleReceiverState.STATE_ON && viewModel.loading
        vSurveyListRecycler.visible = viewModel.bluetoothReceiverState == BleReceiverState.STATE_ON && !viewModel.loading

        // The adapter is updated even while the list is hidden, so it is current when it is shown.
        adapter.update(viewModel.scanResults)
    }

    companion object {

        private const val BLUETOOTH_ENABLE_REQUEST_ID = 1

        fun newInstance() = SurveyListBleFragment()

    }

}
