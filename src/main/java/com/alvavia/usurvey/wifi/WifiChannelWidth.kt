/*
 * Maps each channel width to its per-segment width in MHz.
 */
package com.alvavia.usurvey.wifi

enum class WifiChannelWidth(
        val segmentWidth: Int
) {
    MHZ_20(segmentWidth = 20),
    MHZ_40(segmentWidth = 40),
    MHZ_80(segmentWidth = 80),
    MHZ_160(segmentWidth = 160),
    MHZ_80_80(segmentWidth = 80),
    ;

    companion object {
            /**
             * Returns the first match in declaration order, so 80 yields MHZ_80, never MHZ_80_80;
             * a width with no match gives null.
             */
            fun fromValue(chw: Int): WifiChannelWidth? {
                for (w in values()) {
                    if (w.segmentWidth == chw) {
                        return w
                    }
                }
                return null
            }
        }
}
