package com.alvavia.usurvey.ui.view.device.connection

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

/**
 * Holds only the state types for the connection stats view; each variant carries display-ready
 * Text and Image values, so nothing is formatted here.
 */
object WifiConnectionStats {

    /**
     * Sealed, so a `when` over the model is exhaustive: adding a variant forces every renderer to
     * handle it.
     */
    sealed class Model {

        /**
         * Singleton used when no connection stats exist; it carries no fields, so any equality
         * check against it is by identity.
         */
        object Unavailable : Model()

        /**
         * Represent a basic connection with a single signal strength.
         *
         * signal - connection signal strength.
         */
        data class Simple(
                val signal: Text
        ) : Model()

        /**
         * Represent a full connection stats. Full stats contains information like connection mode
         * (e.g. 802.11n mode), signal strength and device transmission rates.
         *
         * mode - connection mode string
         * signal - connection signal strength
         * rates - transmission rates text
         */
        data class Default(
                val signal: Text,
                val mode: Text,
                val rates: Text
        ) : Model()

        /**
         * Full stats for UniFi access point.
         *
         * apIcon: access point icon image
         * apName: access point name string
         * apTitle: title for section with access point name e.g. `Connection`
         * wifiExperience: wifi experience text
         * clientCount: count of connected clients
         * ieeeMode: access point IEEE mode string
         * phySpeed: speed of physical transmission
         * signal: signal strength
         * channelTitle: channel title text
         * channel: channel string
         */
        data class Unifi(
                val apIcon: Image,
                val apName: Text,
                val apTitle: Text,
                val wifiExperience: Text,
                val clientCount: Text,
                val ieeeMode: Text,
                val phySpeed: Text,
                val signal: Text,
                val channelTitle: Text,
                val channel: Text
        ) : Model()
    }
}
