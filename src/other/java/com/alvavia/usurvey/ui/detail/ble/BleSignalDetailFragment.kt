/*
 * Shows the detail screen for one BLE survey result. On a fresh start the device comes from the
 * fragment arguments set by newInstance, and after recreation it comes from saved state. The
 * device is wrapped in presenter params, and the injected factory builds the presenter from them.
 * params must be assigned before presenterFactory is read, because the curried lambda reads the
 * lateinit field.
 */
package com.alvavia.usurvey.ui.detail.ble

import android.os.Bundle
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import com.alvavia.usurvey.ui.detail.SignalDetailFragment
import com.alvavia.usurvey.utility.analytics.Analytics
import org.telnebex.presenter.PresenterFactory

class BleSignalDetailFragment : SignalDetailFragment<BleSignalDetailPresenter>() {

    override val presenterClass: Class<BleSignalDetailPresenter>
        get() = BleSignalDetailPresenter::class.java

    // The factory is curried with the params resolved in onCreate
    override val presenterFactory: PresenterFactory<BleSignalDetailPresenter> by with { params }.instance()

    private lateinit var params: BleSignalDetailPresenter.Params

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // The visit is logged only on a fresh start, so recreation after a configuration
            // change does not count it twice.
            Analytics.SERVICE.logSignalDetailBleVisible().blockingAwait()
        }

        if (savedInstanceState != null) {
            // After recreation the device is the one onSaveInstanceState took from the presenter,
            // not the original argument.
            params = BleSignalDetailPresenter.Params(
                    bleDevice = savedInstanceState.getParcelable(ARG_KEY_BLE_SIGNAL)
            )
        } else {
            params = BleSignalDetailPresenter.Params(
                    bleDevice = checkNotNull(arguments).getParcelable(ARG_KEY_BLE_SIGNAL)
            )
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the value that onCreate reads back under the same key after recreation.
        outState.putParcelable(ARG_KEY_BLE_SIGNAL, presenter.bleDevice)
    }

    companion object {
        private const val ARG_KEY_BLE_SIGNAL = "ble_signal"

        fun newInstance(bleSignal: BleSurveyResult): BleSignalDetailFragment {
            return BleSignalDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_KEY_BLE_SIGNAL, bleSignal)
                }
            }
        }

    }

}
