/*
 * Shows the detail screen for one surveyed signal. A caller builds the launch intent with one of
 * the two newIntent overloads, each of which stores a single parcelable extra under its own key.
 * onCreate reads both extras back and puts the matching detail fragment into the empty layout's
 * content view.
 */
package com.alvavia.usurvey.ui.signal.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.ui.theme.Theme
import com.alvavia.usurvey.ui.arch.base.DumbViewModel
import com.alvavia.usurvey.ui.arch.base.activity.BaseWifimanStatefulActivity
import com.alvavia.usurvey.ui.arch.replaceViewWithFragment
import com.alvavia.usurvey.ui.signal.detail.ble.BleSignalDetailFragment
import com.alvavia.usurvey.ui.signal.detail.wifi.WifiSignalDetailFragment
import kotlinx.android.synthetic.main.activity_empty.*

class SignalDetailActivity : BaseWifimanStatefulActivity<DumbViewModel>() {

    companion object {
        private const val KEY_WIFI_NETWORK = "wifiNetwork"
        private const val KEY_BLE_DEVICE = "bleDevice"
        /**
         * Both fragment kinds are added under this one tag, so either can be looked up the same
         * way.
         */
        private const val FRAGMENT_TAG_CONTENT = "content"

        fun newIntent(context: Context, wifiNetwork: WifiNetwork): Intent = Intent(context, SignalDetailActivity::class.java)
                .putExtra(KEY_WIFI_NETWORK, wifiNetwork)

        fun newIntent(context: Context, bleDevice: BleSurveyResult): Intent = Intent(context, SignalDetailActivity::class.java)
                .putExtra(KEY_BLE_DEVICE, bleDevice)
    }

    override val primaryViewModel: DumbViewModel by viewModel()

    override val layoutResId: Int = R.layout.activity_empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getParcelableExtra gives null when the key is absent, and only one of these two is set
        // by newIntent.
        val wifiNetwork = intent.getParcelableExtra<WifiNetwork?>(KEY_WIFI_NETWORK)
        val bleDevice = intent.getParcelableExtra<BleSurveyResult?>(KEY_BLE_DEVICE)
        // Wi-Fi is checked first, so an intent carrying both extras shows the Wi-Fi fragment; an
        // intent with neither fails at once instead of showing an empty screen.
        when {
            wifiNetwork != null -> replaceViewWithFragment(
                    fragment = WifiSignalDetailFragment.newInstance(wifiNetwork),
                    viewRes = vActivityContent.id,
                    tag = FRAGMENT_TAG_CONTENT)
            bleDevice != null -> replaceViewWithFragment(
                    fragment = BleSignalDetailFragment.newInstance(bleDevice),
                    viewRes = vActivityContent.id,
                    tag = FRAGMENT_TAG_CONTENT)
            else -> throw IllegalStateException("no params")
        }
    }

    // Theme has only the DEFAULT branch here, and the same style is returned whatever isDark is.
    override fun getThemeResourceFor(theme: Theme, isDark: Boolean): Int = when (theme) {
        Theme.DEFAULT -> R.style.Theme_Wifiman_Default_SignalDetail
    }
}
