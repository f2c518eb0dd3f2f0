/*
 * Turns a catalog category and optional subcategory string into a node of a sealed product-type
 * hierarchy. It hands subcategory parsing to each family's own parse function and falls back to
 * Unknown for any unmatched category.
 */
package com.alvavia.catalog.product

sealed class ProductType {
    object Unknown : ProductType()

    companion object {
        /**
         * Matching is exact and case-sensitive; subcategory is ignored for amplifi, unifi_led and
         * mfi.
         */
        fun parse(category: String, subcategory: String?): ProductType {
            return when (category) {
                "amplifi" -> Amplifi.Unknown
                "unifi_led" -> Unifi.Led.Unknown
                "unifi_video" -> Unifi.Video.parse(subcategory)
                "ufiber" -> UFiber.parse(subcategory)
                "air_max" -> AirMax.parse(subcategory)
                "air_fiber" -> AirFiber.parse(subcategory)
                "aircube" -> AirCube.parse(subcategory)
                "ltu" -> LTU.parse(subcategory)
                "mfi" -> Mfi
                "wave" -> Wave.parse(subcategory)
                "unifi" -> Unifi.Networking.parse(subcategory)
                "edge_max" -> EdgeMax.parse(subcategory)
                "uisp" -> UISP.parse(subcategory)
                else -> Unknown
            }
        }
    }
}
