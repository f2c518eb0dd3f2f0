/*
 * Shows the detail of one Wi-Fi network or one BLE device, depending on which parcelable extra one
 * of the newIntent builders put on the launch intent. onCreate reads that extra and places the
 * matching detail fragment in the empty layout's content view. The presenter reports results as
 * actions in onUIAction, where StartSiteDetailActivity opens another instance of this activity for
 * the given Wi-Fi network.
 */
package com.alvavia.usurvey.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.github.salomonbrys.kodein.instance
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.base.activity.BaseUSurveyActivity
import com.alvavia.usurvey.ui.base.dumb.DumbUIModel
import com.alvavia.usurvey.ui.detail.ble.BleSignalDetailFragment
import com.alvavia.usurvey.ui.detail.wifi.WifiSignalDetailFragment
import kotlinx.android.synthetic.main.activity_empty.*
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.model.Action

class SignalDetailActivity : BaseUSurveyActivity<DumbUIModel, SignalDetailActivityPresenter>() {

    override val presenterClass: Class<SignalDetailActivityPresenter> = SignalDetailActivityPresenter::class.java

    override val presenterFactory: PresenterFactory<SignalDetailActivityPresenter> by injector.instance()

    override val layoutResourceId: Int = R.layout.activity_empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is null unless the intent came from the matching newIntent, and launching
        // with neither makes onCreate throw.
        val wifiNetwork: WifiNetwork? = intent.getParcelableExtra(ARG_KEY_WIFI_NETWORK)
        val bleDevice: BleSurveyResult? = intent.getParcelableExtra(ARG_KEY_BLE_DEVICE)

        // Wi-Fi network takes precedence when both extras are present
        when {
            wifiNetwork != null -> replaceFragment(vActivityContent.id, WifiSignalDetailFragment.newInstance(wifiNetwork))
            bleDevice != null -> replaceFragment(vActivityContent.id, BleSignalDetailFragment.newInstance(bleDevice))
            else -> throw IllegalStateException("no params")
        }
    }

    /**
     * Only forwards to the base class, because the presenter's reduceState always returns the
     * previous DumbUIModel.
     */
    override fun onViewModelChanged(viewModel: DumbUIModel) {
        super.onViewModelChanged(viewModel)
    }

    override fun onUIAction(uiAction: Action) {
        if (uiAction is StartSiteDetailActivity) {
            // The site detail reuses this activity through the Wi-Fi newIntent, so the new screen
            // shows WifiSignalDetailFragment for that network.
            startActivity(newIntent(this, uiAction.wifiNetwork))
        } else {
            super.onUIAction(uiAction)
        }
    }

    companion object {

        /**
         * Keys shared by both newIntent builders and onCreate; each builder sets exactly one of
         * them.
         */
        private const val ARG_KEY_WIFI_NETWORK = "wifiNetwork"
        private const val ARG_KEY_BLE_DEVICE = "bleDevice"

        fun newIntent(context: Context, wifiNetwork: WifiNetwork): Intent {
            return Intent(context, SignalDetailActivity::class.java)
                    .putExtra(ARG_KEY_WIFI_NETWORK, wifiNetwork)
        }

        fun newIntent(context: Context, bleDevice: BleSurveyResult): Intent {
            return Intent(context, SignalDetailActivity::class.java)
                    .putExtra(ARG_KEY_BLE_DEVICE, bleDevice)
        }
    }
}
