/*
 * Shows the detail screen for one BLE survey result. newInstance stores the result in the
 * arguments bundle under the key that the model class declares, so fragment and model share one
 * key. The screen is reported to analytics as DETAIL_BLE.
 */
package com.alvavia.usurvey.ui.signal.detail.ble

import android.os.Bundle
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.ui.signal.detail.SignalDetailBaseFragment
import com.alvavia.usurvey.utility.analytics.AppScreen

class BleSignalDetailFragment : SignalDetailBaseFragment<BleSignalDetailFragmentModel>() {

    companion object {

        fun newInstance(bleResult: BleSurveyResult): BleSignalDetailFragment = BleSignalDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(BleSignalDetailFragmentModel.ARG_KEY_DEVICE, bleResult) }
        }
    }

    override val primaryViewModel: BleSignalDetailFragmentModel by viewModel()

    override val analyticsScreen: AppScreen = AppScreen.DETAIL_BLE
}
