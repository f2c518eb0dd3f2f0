package com.alvavia.usurvey.ui.dashboard

import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.resources.Text
import com.alvavia.usurvey.ui.view.button.ActionButton
import io.reactivex.functions.Function

internal object WifiConnectedActionMapper : Function<Boolean, ActionButton> {
    /**
     * The signal mapper button is offered only while Wi-Fi is connected.
     */
    override fun apply(wifiConnected: Boolean): ActionButton = if (wifiConnected) {
        ActionButton.ActionButtonImpl(
                Text.Resource(R.string.signal_mapper),
                enabled = true
        )
    } else {
        ActionButton.NoAction
    }
}
