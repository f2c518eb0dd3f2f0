/*
 * Maps each Wi-Fi band to a full or short string resource for display.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.wifi.WifiBand

/**
 * The when is exhaustive, so a new band constant needs a resource here.
 */
val WifiBand.text: Text
    get() = when (this) {
        WifiBand.GHZ_2_4 -> R.string.wireless_band_2_4
        WifiBand.GHZ_5 -> R.string.wireless_band_5
        WifiBand.GHZ_6 -> R.string.wireless_band_6
    }.let(Text::Resource)

/**
 * Compact variant, used by the band badge.
 */
val WifiBand.textShort: Text
    get() = when (this) {
        WifiBand.GHZ_2_4 -> R.string.wireless_band_2_4_short
        WifiBand.GHZ_5 -> R.string.wireless_band_5_short
        WifiBand.GHZ_6 -> R.string.wireless_band_6_short
    }.let(Text::Resource)
