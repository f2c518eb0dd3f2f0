/*
 * Shows the signal detail screen for one WiFi network. onCreate takes the WifiNetwork from saved
 * state or from the arguments set by newInstance, and wraps it in presenter params. The injected
 * presenter factory gets those params through a lambda. onSaveInstanceState writes the presenter's
 * current network back under the same key.
 */
package com.alvavia.usurvey.ui.detail.wifi

import android.os.Bundle
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.detail.SignalDetailFragment
import com.alvavia.usurvey.utility.analytics.Analytics
import org.telnebex.presenter.PresenterFactory

class WifiSignalDetailFragment : SignalDetailFragment<WifiSignalDetailPresenter>() {

    override val presenterClass: Class<WifiSignalDetailPresenter> = WifiSignalDetailPresenter::class.java
    /**
     * The lambda reads params only when the factory is resolved, and params is lateinit, so
     * resolving it before onCreate assigns params throws.
     */
    override val presenterFactory: PresenterFactory<WifiSignalDetailPresenter> by with { params }.instance()

    private lateinit var params: WifiSignalDetailPresenter.Params

    companion object {
        private const val ARG_KEY_NETWORK = "site"

        fun newInstance(wifiNetwork: WifiNetwork): WifiSignalDetailFragment {
            val fragment = WifiSignalDetailFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_KEY_NETWORK, wifiNetwork)
            }
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged only on first creation, not after recreation; blockingAwait holds the calling
        // thread until the log completes.
        if (savedInstanceState == null) Analytics.SERVICE.logSignalDetailWifiVisible().blockingAwait()

        params = when {
            // After recreation the network written by onSaveInstanceState takes precedence over
            // the original argument.
            savedInstanceState != null -> savedInstanceState.getParcelable<WifiNetwork>(ARG_KEY_NETWORK)
            else -> checkNotNull(arguments).getParcelable<WifiNetwork>(ARG_KEY_NETWORK)
        }.let { WifiSignalDetailPresenter.Params(it) }

        // Called only after params is assigned.
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses the argument key so onCreate restores the same value whichever bundle it reads.
        outState.putParcelable(ARG_KEY_NETWORK, presenter.network)
    }
}
