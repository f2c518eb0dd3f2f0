/*
 * Names the two Wi-Fi bands an adapter can report supporting.
 */
package com.alvavia.usurvey.model.signal.wifi.scanner

enum class WifiFrequencyRange {
    GHZ_5,
    GHZ_2_4
}
