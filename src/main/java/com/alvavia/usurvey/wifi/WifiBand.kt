/*
 * Lists the Wi-Fi frequency bands: 5, 2.4 and 6 GHz.
 */
package com.alvavia.usurvey.wifi

enum class WifiBand {
    GHZ_5,
    GHZ_2_4,
    GHZ_6,
}
