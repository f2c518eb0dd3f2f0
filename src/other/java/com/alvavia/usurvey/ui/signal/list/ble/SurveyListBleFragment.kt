/*
 * Shows Bluetooth LE survey results as a child screen of the survey list, sending user actions to
 * its presenter and drawing each SurveyListBleUIModel it receives. The presenter comes from the
 * Kodein container through a PresenterFactory. Input goes out through dispatch:
 * FilterQueryChangedEvent from the toolbar search box and BleDeviceClickedEvent from adapter
 * clicks. State comes back through onViewModelChanged, which chooses between the error panel, the
 * progress bar and the list. The search menu is inflated in onSetupOptionsMenu, wired in
 * onBindOptionsMenu and cleared in onDestroyOptionsMenu, which nulls the references that
 * onBackPressed reads.
 */
package com.alvavia.usurvey.ui.signal.list.ble

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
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

import com.alvavia.common.ui.extensions.visible
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.bluetooth.scanner.BleScanner
import com.alvavia.usurvey.ui.adapter.ble.BleDeviceAdapter
import com.alvavia.usurvey.ui.signal.list.BaseSurveyListChildFragment
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

import com.jakewharton.rxbinding2.view.clicks

import org.kodein.di.generic.instance
import org.telnebex.presenter.PresenterFactory

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class SurveyListBleFragment : BaseSurveyListChildFragment<SurveyListBleUIModel, SurveyListBlePresenter>() {

    companion object {
        /**
         * Request code passed with the system enable-Bluetooth intent when the error panel's
         * action button is clicked.
         */
        private const val BLUETOOTH_ENABLE_REQUEST_ID = 1

        fun newInstance(): SurveyListBleFragment {
            return SurveyListBleFragment()
        }
    }

    override val presenterClass = SurveyListBlePresenter::class.java
    override val presenterFactory: PresenterFactory<SurveyListBlePresenter> by GodKodeinHolder.activeKodein().instance()

    override val layoutResourceId: Int = R.layout.fragment_survey_list

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    private val adapter = BleDeviceAdapter()

    /**
     * Latest text from onQueryTextChange; submitting does not update it.
     */
    var queryText = ""

    override fun onSetupOptionsMenu(toolbar: Toolbar?) {
        toolbar?.inflateMenu(R.menu.search)
    }

    override fun onBindOptionsMenu(toolbar: Toolbar) {
        super.onBindOptionsMenu(toolbar)
        // setup search
        toolbar.menu.findItem(R.id.aSearch)?.apply { icon = requireContext().getVectorDrawable(R.drawable.ic_search_black_24dp).tint(toolbar.context.getColorFromAttr(R.attr.iconColorSecondary)) }
        // Kept so onBackPressed can collapse the search action view.
        searchMenuItem = toolbar.menu.findItem(R.id.aSearch)
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.run {
            setQueryHint(getString(R.string.fragment_ble_list_search_hint))
            setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning true tells SearchView the submit is handled, and clearFocus hides
                    // the keyboard.
                    dispatch(FilterQueryChangedEvent(query))
                    clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // An empty box dispatches an empty query, so clearing the text sends an empty
                    // filter.
                    queryText = if (newText.isNotEmpty()) newText else ""
                    dispatch(FilterQueryChangedEvent(queryText))
                    // Returning false leaves SearchView's default handling of text changes in
                    // place.
                    return false
                }
            })
        }
    }

    override fun onDestroyOptionsMenu(toolbar: Toolbar?) {
        super.onDestroyOptionsMenu(toolbar)
        // Removes the item inflated in onSetupOptionsMenu and drops the view references, so
        // onBackPressed falls through to super afterwards.
        toolbar?.menu?.removeItem(R.id.aSearch)
        searchView = null
        searchMenuItem = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.vSurveyListRecycler).run {
            layoutManager = LinearLayoutManager(this@SurveyListBleFragment.context)
            adapter = this@SurveyListBleFragment.adapter
        }

        // Nothing in this fragment shows the empty-item container again.
        view.findViewById<LinearLayout>(R.id.vEmptyItemContainer).visible = false

        disposeWithView { adapter.observeClicks.map(::BleDeviceClickedEvent).subscribe(dispatch()) }

        // This is the same button updateErrorViews sets up, so any click on it starts the
        // enable-Bluetooth request, whatever message is shown.
        disposeWithView {
            view.findViewById<Button>(R.id.vErrorLayoutActionButton).clicks()
                    .doOnNext { startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLUETOOTH_ENABLE_REQUEST_ID) }
                    .subscribe()
        }
    }

    override fun onBackPressed(): Boolean {
        // True when searchView is null or collapsed; in those cases back is delegated, otherwise
        // it only collapses the search and is consumed.
        if (searchView?.isIconified != false) {
            return super.onBackPressed()
        } else {
            searchMenuItem?.collapseActionView()
            return true
        }
    }

    override fun onViewModelChanged(viewModel: SurveyListBleUIModel) {
        with(viewModel) {
            view!!.findViewById<ConstraintLayout>(R.id.vErrorContainer).run {
                updateErrorViews(
                        error,
                        this,
                        view!!.findViewById<ImageView>(R.id.vErrorLayoutIcon),
                        view!!.findViewById<TextView>(R.id.vErrorLayoutMessage),
                        view!!.findViewById<Button>(R.id.vErrorLayoutActionButton))

                // Keeps the panel shown if updateErrorViews showed it, and also forces it on when
                // the state is null or anything other than STATE_ON.
                visible = visible || bluetoothReceiverState != BleScanner.State.STATE_ON

                // An error takes precedence; only without one is the panel filled with the
                // Bluetooth-disabled message and enable button.
                if (error == null && bluetoothReceiverState != BleScanner.State.STATE_ON) {
                    view!!.findViewById<ImageView>(R.id.vErrorLayoutIcon).setImageDrawable(viewContext.getVectorDrawable(R.drawable.ic_bluetooth_searching_black_24dp)
                            .tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)))
                    view!!.findViewById<TextView>(R.id.vErrorLayoutMessage).text = getString(R.string.fragment_ble_list_bluetooth_disabled_text)
                    view!!.findViewById<Button>(R.id.vErrorLayoutActionButton).run {
                        visible = true
                        text = getString(R.string.fragment_ble_list_bluetooth_disabled_enable_button_text)
                    }
                }
            }
            // With the receiver on, loading picks progress bar or list; with it off or null, both
            // stay hidden.
            view!!.findViewById<MaterialProgressBar>(R.id.vSurveyProgress).visible = bluetoothReceiverState == BleScanner.State.STATE_ON && loading
            view!!.findViewById<RecyclerView>(R.id.vSurveyListRecycler).visible = bluetoothReceiverState == BleScanner.State.STATE_ON && loading.not()
            // The adapter gets the results on every model change, even while the list is hidden.
            adapter.update(scanResults)
        }
    }
}
