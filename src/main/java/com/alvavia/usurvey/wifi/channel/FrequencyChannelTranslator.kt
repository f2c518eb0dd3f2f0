/*
 * Declares the contract for turning a Wi-Fi center frequency into a channel number.
 */
package com.alvavia.usurvey.wifi.channel

interface FrequencyChannelTranslator {
    fun centerFrequencyToChannel(centerFrequency: Float): Int
}
