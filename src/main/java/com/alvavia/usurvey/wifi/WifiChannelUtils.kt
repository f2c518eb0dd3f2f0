/*
 * Maps Wi-Fi frequencies in MHz to bands and channel numbers, and back again. The channel
 * functions count 5 MHz steps from the band's base frequency, and the Int extensions pass their
 * receiver on to the plain functions.
 */
package com.alvavia.usurvey.wifi

/**
 * Channel numbers and bands of the 2.4, 5 and 6 GHz Wi-Fi frequencies (MHz); a frequency outside
 * them has no channel and no band.
 */
object WifiChannelUtils {

    fun bandForFrequency(frequency: Int): WifiBand? = when (frequency) {
        in 2401..2495 -> WifiBand.GHZ_2_4
        in 5150..5895 -> WifiBand.GHZ_5
        in 5925..7125 -> WifiBand.GHZ_6
        else -> null
    }

    fun frequencyToChannel(frequency: Int): Int? = when (bandForFrequency(frequency)) {
        // Channel 14 at 2484 MHz lies off the 5 MHz grid, so it is matched by value. Other
        // frequencies use integer division: 2412 gives (2412 - 2407) / 5 = 1, 5180 gives 36, and
        // 5955 gives 1.
        WifiBand.GHZ_2_4 -> if (frequency == 2484) 14 else (frequency - 2407) / 5
        WifiBand.GHZ_5 -> (frequency - 5000) / 5
        WifiBand.GHZ_6 -> (frequency - 5950) / 5
        null -> null
    }

    fun channelToFrequency(channel: Int, band: WifiBand): Int = when (band) {
        // The channel is not range-checked, so any number gives a frequency: channel 36 with GHZ_5
        // gives 5180.
        WifiBand.GHZ_2_4 -> if (channel == 14) 2484 else 2407 + channel * 5
        WifiBand.GHZ_5 -> 5000 + channel * 5
        WifiBand.GHZ_6 -> 5950 + channel * 5
    }

    @JvmName("bandForFrequencyOf")
    fun Int.bandForFrequency(): WifiBand? = bandForFrequency(this)

    @JvmName("frequencyToChannelOf")
    fun Int.frequencyToChannel(): Int? = frequencyToChannel(this)
}
