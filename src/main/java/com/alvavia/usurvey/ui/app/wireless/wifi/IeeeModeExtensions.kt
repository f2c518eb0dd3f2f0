/*
 * Maps IEEE modes to display text: the 802.11 standard name, a Wi-Fi generation resource, and a
 * label that joins both.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.wifi.IeeeMode

/**
 * Built from the lowercased constant name, so AC yields "802.11ac".
 */
val IeeeMode.text: Text
    get() = Text.String("802.11" + name.lowercase())


val IeeeMode.wifiType: Text
    get() = when (this) {
        // Modes A, B, G, N and Y share one generation resource, and AD shares AC's.
        IeeeMode.A -> R.string.wifi_4
        IeeeMode.B -> R.string.wifi_4
        IeeeMode.G -> R.string.wifi_4
        IeeeMode.N -> R.string.wifi_4
        IeeeMode.Y -> R.string.wifi_4
        IeeeMode.AC -> R.string.wifi_5
        IeeeMode.AD -> R.string.wifi_5
        IeeeMode.AX -> R.string.wifi_6
    }
        .let(Text::Resource)


/**
 * Joins both resolved strings with " - " once a context is supplied.
 */
val IeeeMode.textLong: Text
    get() = Text.Factory(name) { context ->
        wifiType.stringValue(context) + " - " + text.stringValue(context)
    }
