/*
 * Maps a subcategory string to a fixed UISP product type, using Unknown for null or unmatched
 * input.
 */
package com.alvavia.catalog.product

sealed class UISP : ProductType() {

    object Switch : UISP()
    object Router : UISP()
    object Power : UISP()
    object Lte : UISP()
    object Unknown : UISP()

    companion object {
        fun parse(subcategory: String?): UISP {
            // Matching is exact, so "Router" gives Unknown.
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
