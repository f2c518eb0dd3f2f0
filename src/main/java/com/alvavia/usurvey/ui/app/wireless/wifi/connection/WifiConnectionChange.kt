/*
 * Defines the data and view for an in-app notice of a Wi-Fi connection change, where
 * NotificationParams carries a Model into Notification.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.connection

import android.view.ViewGroup
import com.alvavia.usurvey.ui.arch.snackbar.InAppNotification
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.ButtonState

class WifiConnectionChange {

    /**
     * The change is a from Side and a to Side, tagged with an id.
     */
    data class Model(
            val id: String,
            val from: Side,
            val to: Side
    ) {
        /**
         * Every field is display Text, not a raw value.
         */
        data class Side(
                val network: Text,
                val ap: Text,
                val signal: Text,
                val channel: Text
        )
    }

    data class NotificationParams(
            override val title: Text,
            override val btnClose: ButtonState,
            override val durationMillis: Long,
            val model: Model
    ) : InAppNotification.Params()

    /**
     * Each Notification builds its own UI from parent.context when it is constructed.
     */
    class Notification(
            parent: ViewGroup,
            params: NotificationParams
    ) : InAppNotification.Notification<NotificationParams>(
            parent = parent,
            params = params,
            ui = WifiConnectionChangeNotificationUI(parent.context)
    )

}
