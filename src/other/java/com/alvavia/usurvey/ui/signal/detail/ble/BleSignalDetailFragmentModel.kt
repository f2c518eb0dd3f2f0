/*
 * Abstract model for the BLE detail screen, holding the argument key that the fragment's
 * newInstance writes under.
 */
package com.alvavia.usurvey.ui.signal.detail.ble

import com.alvavia.usurvey.ui.signal.detail.SignalDetailFragmentBaseModel

abstract class BleSignalDetailFragmentModel : SignalDetailFragmentBaseModel() {

    companion object {
        const val ARG_KEY_DEVICE = "ble_signal"
    }

}
