/*
 * Translates a Wi-Fi center frequency in MHz to its channel number by exact lookup in a fixed
 * table covering the 2.4, 3.6, 4.9 and 5 GHz bands. The incoming Float is widened to Double and
 * must equal a table key exactly. Any other value raises NoChannelFoundException; it is never
 * rounded to the nearest channel.
 */
package com.alvavia.usurvey.utility.channeltranslator

class FreqToToChannelTranslator : IFreqToChannelTranslator {

    /**
     * Keys are center frequencies in MHz. Several keys share a channel: 3660.0 and 3662.5 both
     * give 132. Numbers also repeat across bands: 2442.0 and 5035.0 both give 7, and 3660.0 and
     * 5660.0 both give 132. So the returned number alone does not tell which band it came from.
     */
    val freqToChannelMap = mapOf(

            // 2.4 GHz
            2412.0 to 1,
            2417.0 to 2,
            2422.0 to 3,
            2427.0 to 4,
            2432.0 to 5,
            2437.0 to 6,
            2442.0 to 7,
            2447.0 to 8,
            2452.0 to 9,
            2457.0 to 10,
            2462.0 to 11,
            2467.0 to 12,
            2472.0 to 13,
            2484.0 to 14,

            // 3.6 GHz band
            3657.5 to 131,
            3660.0 to 132,
            3662.5 to 132, //5MHz channel
            3665.0 to 133,
            3667.5 to 133, //5MHz channel
            3670.0 to 134,
            3672.5 to 134, //5MHz channel
            3675.0 to 135,
            3677.5 to 135, //5MHz channel
            3680.0 to 136,
            3682.5 to 136, //5MHz channel
            3685.0 to 137,
            3687.5 to 137, //5MHz channel
            3690.0 to 138,
            3692.5 to 138, //5MHz channel

            // 4.9 GHz band
            4915.0 to 183,
            4920.0 to 184,
            4925.0 to 185,
            4935.0 to 187,
            4940.0 to 188,
            4945.0 to 189,
            4960.0 to 192,
            4980.0 to 196,

            // 5 GHz
            5035.0 to 7,
            5040.0 to 8,
            5045.0 to 9,
            5055.0 to 11,
            5060.0 to 12,
            5080.0 to 16,
            5170.0 to 34,
            5180.0 to 36,
            5190.0 to 38,
            5200.0 to 40,
            5210.0 to 42,
            5220.0 to 44,
            5230.0 to 46,
            5240.0 to 48,
            5250.0 to 50,
            5260.0 to 52,
            5270.0 to 54,
            5280.0 to 56,
            5290.0 to 58,
            5300.0 to 60,
            5310.0 to 62,
            5320.0 to 64,
            5500.0 to 100,
            5510.0 to 102,
            5520.0 to 104,
            5530.0 to 106,
            5540.0 to 108,
            5550.0 to 110,
            5560.0 to 112,
            5570.0 to 114,
            5580.0 to 116,
            5590.0 to 118,
            5600.0 to 120,
            5610.0 to 122,
            5620.0 to 124,
            5630.0 to 126,
            5640.0 to 128,
            5660.0 to 132,
            5670.0 to 134,
            5680.0 to 136,
            5690.0 to 138,

            5700.0 to 140,
            5710.0 to 142,
            5720.0 to 144,
            5745.0 to 149,
            5755.0 to 151,
            5765.0 to 153,
            5775.0 to 155,
            5785.0 to 157,
            5795.0 to 159,
            5805.0 to 161,
            5825.0 to 165,

            //higher 5GHz channels
            5845.0 to 169,
            5865.0 to 173
    )

    /**
     * Widening Float to Double is exact, so 2437.0f looks up 2437.0 and returns 6. 3657.5f finds
     * 3657.5 because halves are representable. 2438.0f matches no key and throws.
     */
    override fun centerFrequencyToChannel(centerFrequency: Float): Int = freqToChannelMap[centerFrequency.toDouble()]
            ?: throw NoChannelFoundException(centerFrequency)
}
