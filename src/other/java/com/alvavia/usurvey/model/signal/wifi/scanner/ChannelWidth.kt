package com.alvavia.usurvey.model.signal.wifi.scanner

/**
 * Wifi channel width.
 *
 * @property segmentWidth number of mhz used
 */
enum class ChannelWidth(val segmentWidth: Int) {
    MHZ_20(20),
    MHZ_40(40),
    MHZ_80(80),
    MHZ_160(160),
    /**
     * Only one 80 MHz segment is counted here, so the width of the second segment is not added in.
     */
    MHZ_80_80(80)
}
