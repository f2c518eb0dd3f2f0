/*
 * Gives the Wi-Fi action button an enabled Loaded state while Wi-Fi is connected, and Unavailable
 * otherwise. DashboardVM runs it only when the connected flag changes.
 */
package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton
import io.reactivex.functions.Function

internal object WifiConnectedActionMapper : Function<Boolean, WMButton.State> {
    override fun apply(wifiConnected: Boolean): WMButton.State = if (wifiConnected) {
        WMButton.State.Available.Loaded(
                Text.Resource(R.string.signal_mapper),
                enabled = true
        )
    } else {
        WMButton.State.Unavailable
    }
}
