package com.alvavia.catalog.product

sealed class Unms : ProductType() {

    object Switch : Unms()
    object Router : Unms()
    object Power : Unms()
    object Lte : Unms()
    object Unknown : Unms()

    companion object {
        /**
         * Matching is exact and case-sensitive; null, an unlisted or differently cased subcategory
         * maps to Unknown rather than failing.
         */
        fun parse(subcategory: String?): Unms {
            return when (subcategory) {
                "router" -> Router
                "switch" -> Switch
                "lte" -> Lte
                "power" -> Power
                else -> Unknown
            }
        }
    }
}
