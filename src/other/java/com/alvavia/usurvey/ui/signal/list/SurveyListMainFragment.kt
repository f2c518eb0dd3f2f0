/*
 * Hosts the signal list screen and switches between the Wi-Fi and Bluetooth child lists with a
 * spinner in the toolbar. Spinner selections made after the first emission are turned into list
 * events and dispatched to the presenter. The presenter's model then arrives in
 * onViewModelChanged, which swaps the child fragment in the content container and syncs the
 * spinner to the new mode. Back presses are offered to the children, and visibility changes report
 * the screen to analytics.
 */
package com.alvavia.usurvey.ui.signal.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding2.widget.itemSelections
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.ui.state.SignalListState
import com.alvavia.usurvey.ui.adapter.spinner.ToolbarTitleSpinnerAdapter
import com.alvavia.usurvey.ui.arch.BackPressAware
import com.alvavia.usurvey.ui.base.legacy.fragment.BaseUSurveyFragment
import com.alvavia.usurvey.ui.home.LegacyBaseHomeActivityFragment
import com.alvavia.usurvey.ui.signal.list.ble.BleListFragment
import com.alvavia.usurvey.ui.signal.list.wifi.WifiListFragment
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AppScreen
import kotlinx.android.synthetic.main.fragment_survey_list_main.view.*
import org.kodein.di.generic.instance
import org.telnebex.presenter.PresenterFactory

class SurveyListMainFragment : LegacyBaseHomeActivityFragment<SurveyListMainUIModel, SurveyListMainPresenter>(), BackPressAware {

    companion object {
        fun newInstance(): SurveyListMainFragment {
            return SurveyListMainFragment()
        }

        /**
         * Spinner positions are matched to modes through Mode.values().indexOf, so this enum's
         * order must follow SignalListState.Mode; for example, BLUETOOTH at index 1 selects the
         * item at position 1.
         */
        enum class SurveyListTypeSpinnerAdapterItem(val surveyListType: SignalListState.Mode) : ToolbarTitleSpinnerAdapter.ToolbarTitleSpinnerItem {
            WIFI(SignalListState.Mode.WIFI) {
                // The title is read from resources on every access rather than stored.
                override val title: String
                    get() = app().getString(R.string.fragment_wifi_list_title)
            },
            BLUETOOTH(SignalListState.Mode.BLUETOOTH) {
                override val title: String
                    get() = app().getString(R.string.fragment_ble_list_title)
            }
        }

        private class SurveyListTypeSpinnerAdapter(context: Context) : ToolbarTitleSpinnerAdapter<SurveyListTypeSpinnerAdapterItem>(
                context,
                items = SurveyListTypeSpinnerAdapterItem.values().toList()
        )
    }

    override val presenterClass = SurveyListMainPresenter::class.java
    override val presenterFactory by GodKodeinHolder.activeKodein().instance<PresenterFactory<SurveyListMainPresenter>>()
    private val analytics by GodKodeinHolder.activeKodein().instance<Analytics>()

    override val layoutResourceId: Int = R.layout.fragment_survey_list_main

    /**
     * Looks up the toolbar on each access and needs a created view; `view!!` throws otherwise.
     */
    override val toolbar: Toolbar? get() = view!!.findViewById(R.id.vToolbar)
    private lateinit var toolbarSpinnerAdapter: SurveyListTypeSpinnerAdapter
    /**
     * Cached from the last model so that a recreated view can restore the spinner selection in
     * onViewCreated.
     */
    private var mode: SignalListState.Mode? = null
    private var bluetoothAvailable: Boolean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize children
        toolbarSpinnerAdapter = SurveyListTypeSpinnerAdapter(view.context)
        this.view!!.vToolbarTitleSpinner.adapter = toolbarSpinnerAdapter

        // Bind data
        mode?.let { this.view!!.vToolbarTitleSpinner.setSelection(SignalListState.Mode.values().indexOf(it)) }

        // Bind view events
        disposeWithView {
            // skipInitialValue drops the selection reported on subscribe, so only later choices
            // become events; a position maps through the enum to a Mode and then to its event.
            this.view!!.vToolbarTitleSpinner
                    .itemSelections()
                    .skipInitialValue()
                    .map { SurveyListTypeSpinnerAdapterItem.values()[it].surveyListType }
                    .map {
                        when (it) {
                            SignalListState.Mode.WIFI -> OnShowWifiListClickedEvent()
                            SignalListState.Mode.BLUETOOTH -> OnShowBluetoothListClickedEvent()
                        }
                    }
                    .subscribe(dispatch())
        }
    }

    /**
     * Does nothing until the view has a toolbar and a mode has arrived.
     */
    private fun bindDataToToolbar() {
        if (toolbar != null && mode != null) {
            view!!.vToolbarTitleSpinner.setSelection(SignalListState.Mode.values().indexOf(mode!!))
        }
    }

    /**
     * Each model with a non-null mode replaces the child with a fresh instance; a null mode keeps
     * the current child but still updates the cached fields.
     */
    override fun onViewModelChanged(viewModel: SurveyListMainUIModel) {
        mode = viewModel.uiMode
        bluetoothAvailable = viewModel.bluetoothAvailable
        viewModel.uiMode?.let {
            when (it) {
                SignalListState.Mode.WIFI -> replaceFragment(view!!.vSurveyListMainContent.id, WifiListFragment.newInstance())
                SignalListState.Mode.BLUETOOTH -> replaceFragment(view!!.vSurveyListMainContent.id, BleListFragment.newInstance())
            }
        }
        bindDataToToolbar()
    }

    /**
     * Reports HOME_LIST only when the fragment becomes visible and is attached to an activity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            activity?.let { analytics.setScreen(it, AppScreen.HOME_LIST) }
        }
    }

    /**
     * Stops at the first child that consumes the press; a BaseUSurveyFragment is asked through
     * onBackPressed first, and a list child through handleBackPressed.
     */
    override fun handleBackPressed(): Boolean = childFragmentManager.fragments.any {
        (it is BaseUSurveyFragment<*, *> && it.onBackPressed()) ||
                (it is SignalListChildFragment<*> && it.handleBackPressed())
    }
}
