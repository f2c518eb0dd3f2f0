package com.alvavia.usurvey.utility.channeltranslator

/**
 * The frequency is the channel's center frequency in MHz, as the implementation's keys show.
 */
interface IFreqToChannelTranslator {

    /**
     * Transforms given frequency to Wi-Fi channel number.
     * Should be used only for frequencies around either 2.4, 3.6, 4.9 or 5 GHz.
     *
     * @return Wi-Fi channel number based on frequency.
     * @throws NoChannelFoundException
     */
    fun centerFrequencyToChannel(centerFrequency: Float): Int
}
