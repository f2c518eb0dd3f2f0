/*
 * Maps string keys to enum constants. parse scans all constants in declaration order and returns
 * UNKNOWN for any key that matches none, so it never throws and never returns null.
 */
package com.alvavia.catalog.product

@Deprecated(message = "Replaced by ProductType")
enum class ProductCategory(val key: String) {
    UNIFI(Key.UNIFI),
    UNIFI_VIDEO(Key.UNIFI_VIDEO),
    AIR_MAX(Key.AIR_MAX),
    EDGE_MAX(Key.EDGE_MAX),
    MFI(Key.MFI),
    TOUGHSWITCH(Key.TOUGHSWITCH),
    AMPLIFI(Key.AMPLIFI),
    AIRCUBE(Key.AIRCUBE),
    AIR_FIBER(Key.AIR_FIBER),
    UFIBER(Key.UFIBER),
    UNKNOWN("unknown");

    object Key {
        const val UNIFI = "unifi"
        const val UNIFI_VIDEO = "unifi_video"
        const val AIR_MAX = "air_max"
        const val EDGE_MAX = "edge_max"
        const val MFI = "mfi"
        const val TOUGHSWITCH = "toughswitch"
        const val AMPLIFI = "amplifi"
        const val AIRCUBE = "aircube"
        const val AIR_FIBER = "air_fiber"
        const val UFIBER = "ufiber"
    }
    companion object {
        /**
         * Matching is exact and case-sensitive, so "UNIFI" yields UNKNOWN, and parse("unknown")
         * also returns UNKNOWN through its literal key.
         */
        fun parse(key: String): ProductCategory {
            for (value in ProductCategory.values()) {
                if (value.key == key) {
                    return value
                }
            }
            return UNKNOWN
        }
    }
}
