/*
 * Declares the data a horizontal device-connection info view can show, as a sealed choice of three
 * cases: no connection data, a simple Wi-Fi layout, or an extended Wi-Fi layout. Every field
 * arrives as a ready-made Image or Text.
 */
package com.alvavia.usurvey.ui.view.device.connection

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

object DeviceConnectionInfoHorizontal {
    sealed class Model {
        /**
         * Carries no fields, so the view gets nothing to display in this case.
         */
        object Unavailable : Model()

        data class WifiSimple(
            val apIcon: Image,
            val apTitle: Text,
            val apName: Text,
            val wifiBand: Text,
            val signal: Text,
            val channelTitle: Text,
            val channel: Text,
        ) : Model()

        /**
         * Adds experience, client count, IEEE mode and PHY speed to the simple layout's fields,
         * but has no band field.
         */
        data class WifiExtended(
            val apIcon: Image,
            val apName: Text,
            val apTitle: Text,
            val wifiExperience: Text,
            val clientCount: Text,
            val ieeeMode: Text,
            val phySpeedIcon: Image,
            val phySpeed: Text,
            val signal: Text,
            val channelTitle: Text,
            val channel: Text,
        ) : Model()
    }
}
