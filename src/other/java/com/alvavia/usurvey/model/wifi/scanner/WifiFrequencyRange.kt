/*
 * Band values returned by WifiScanner's supported-range query.
 */
package com.alvavia.usurvey.model.wifi.scanner

enum class WifiFrequencyRange {
    GHZ_5, GHZ_2_4
}
