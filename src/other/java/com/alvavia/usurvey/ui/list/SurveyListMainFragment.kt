/*
 * Hosts the Wi-Fi or Bluetooth survey list in a content container and lets the user switch between
 * them with a spinner in its toolbar. A spinner selection is logged to analytics, turned into a
 * UiEvent and dispatched, and each new view model then swaps in the matching child fragment and
 * syncs the spinner to its mode. The last mode is kept in a field, so a recreated view can restore
 * the spinner before it starts listening. Child list fragments reach the toolbar through
 * getToolbar.
 */
package com.alvavia.usurvey.ui.list

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import com.github.salomonbrys.kodein.instance
import com.jakewharton.rxbinding2.widget.itemSelections
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.model.ui.SurveyListUIMode
import com.alvavia.usurvey.ui.adapter.ToolbarTitleSpinnerAdapter
import com.alvavia.usurvey.ui.home.BaseHomeActivityFragment
import com.alvavia.usurvey.ui.list.ble.SurveyListBleFragment
import com.alvavia.usurvey.ui.list.wifi.SurveyListWifiFragment
import com.alvavia.usurvey.utility.analytics.Analytics
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_survey_list_main.*
import org.telnebex.presenter.PresenterFactory
import org.telnebex.view.model.UiEvent

class SurveyListMainFragment : BaseHomeActivityFragment<SurveyListMainUIModel, SurveyListMainPresenter>() {

    companion object {
        fun newInstance(): SurveyListMainFragment = SurveyListMainFragment()

        // Toolbar adapter
        private class SurveyListTypeSpinnerAdapter(context: Context) : ToolbarTitleSpinnerAdapter<SurveyListTypeSpinnerAdapterItem>(context = context, items = SurveyListTypeSpinnerAdapterItem.values().asList())
        /**
         * Spinner position indexes this enum, while selections are set by SurveyListUIMode index,
         * so both orders must agree.
         */
        private enum class SurveyListTypeSpinnerAdapterItem(
                val surveyListType: SurveyListUIMode
        ) : ToolbarTitleSpinnerAdapter.ToolbarTitleSpinnerItem {
            WIFI(SurveyListUIMode.WIFI),
            BLUETOOTH(SurveyListUIMode.BLUETOOTH);

            // Titles are read through app(), so they do not depend on the fragment being attached.
            override fun getTitle(): String = when (this) {
                WIFI -> app().getString(R.string.fragment_wifi_list_title)
                BLUETOOTH -> app().getString(R.string.fragment_ble_list_title)
            }
        }
    }

    override val presenterClass: Class<SurveyListMainPresenter> = SurveyListMainPresenter::class.java
    override val presenterFactory: PresenterFactory<SurveyListMainPresenter> by instance()

    override val layoutResourceId: Int = R.layout.fragment_survey_list_main
    /**
     * Null before the view exists and after it is destroyed, so child fragments skip their menu
     * binding then.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.vToolbar)

    /**
     * Null until the first view model arrives. It outlives the view, which is how onViewCreated
     * restores the spinner.
     */
    private var mode: SurveyListUIMode? = null
    private var bluetoothAvailable: Boolean? = null

    private lateinit var toolbarSpinnerAdapter: SurveyListTypeSpinnerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarSpinnerAdapter = SurveyListTypeSpinnerAdapter(view.context)
        vToolbarTitleSpinner.adapter = toolbarSpinnerAdapter
        // The selection is set before subscribing, and skipInitialValue drops the selection the
        // spinner reports at subscription, so the restored mode is not dispatched again as a
        // click.
        mode?.let { vToolbarTitleSpinner.setSelection(SurveyListUIMode.values().indexOf(it)) }

        disposeWithView {
            vToolbarTitleSpinner
                    .itemSelections()
                    .skipInitialValue()
                    .map { SurveyListTypeSpinnerAdapterItem.values()[it].surveyListType }
                    .flatMap { uiMode ->
                        when (uiMode) {
                            // The mode is passed on only after the logging completable finishes,
                            // through andThen.
                            SurveyListUIMode.WIFI -> Analytics.SERVICE.logSignalList_TypeSwitchClicked_ShowWifi()
                            SurveyListUIMode.BLUETOOTH -> Analytics.SERVICE.logSignalList_TypeSwitchClicked_ShowBle()
                        }.andThen(Observable.just(uiMode))
                    }
                    .map<UiEvent> {
                        when (it) {
                            // The explicit UiEvent type lets both event classes flow into the same
                            // dispatch consumer.
                            SurveyListUIMode.WIFI -> OnShowWifiListClickedEvent()
                            SurveyListUIMode.BLUETOOTH -> OnShowBluetoothListClickedEvent()
                        }
                    }
                    .subscribe(dispatch())
        }
    }

    private fun bindDataToToolbar() {
        // Both guards are needed: before the first model mode is null, and without a view there is
        // no spinner to select.
        if (toolbar != null && mode != null) {
            vToolbarTitleSpinner.setSelection(SurveyListUIMode.values().indexOf(mode!!))
        }
    }

    override fun onViewModelChanged(viewModel: SurveyListMainUIModel) {
        mode = viewModel.uiMode
        bluetoothAvailable = viewModel.bluetoothAvailable
        // Each model update replaces the child with a new instance, even when the mode has not
        // changed; modes other than the two list modes leave the current child in place.
        when (viewModel.uiMode) {
            SurveyListUIMode.WIFI -> {
                val listFragment = SurveyListWifiFragment.newInstance()
                replaceFragment(vSurveyListMainContent.id, listFragment)
            }
            SurveyListUIMode.BLUETOOTH -> {
                val listFragment = SurveyListBleFragment.newInstance()
                replaceFragment(vSurveyListMainContent.id, listFragment)
            }

            else -> {
                /* IGNORE */
            }
        }
        // Runs after mode is updated, so the spinner shows the mode just received.
        bindDataToToolbar()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Logging runs only when the fragment becomes visible; the empty error handler drops
        // logging failures.
        if (isVisibleToUser) {
            // Logs the analytics event in the background without blocking the calling thread.
            Analytics.SERVICE.logHomeListVisible()
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
        }
    }

}
