package com.alvavia.usurvey.model.wifi.scanner

/**
 * Wi-Fi Channel width
 * @param segmentWidth Single segment width in MHz.
 */
enum class ChannelWidth(val segmentWidth: Int) {
    /**
     * MHZ_80_80 has two separate 80 MHz segments, so its segment width is 80, not 160.
     */
    MHZ_20(20), MHZ_40(40), MHZ_80(80), MHZ_160(160), MHZ_80_80(80)
}
