/*
 * Groups fiber device kinds under ProductType and maps a subcategory string to one of them, with
 * Unknown for null or unmatched input.
 */
package com.alvavia.catalog.product

sealed class UFiber(): ProductType() {
    sealed class Onu : UFiber() {
        object Basic : Onu()
        object Wifi : Onu()
    }
    object Olt : UFiber()
    object Unknown : UFiber()

    companion object {
        fun parse(subcategory: String?): UFiber {
            return when (subcategory) {
                "onu" -> Onu.Basic
                "onu_wifi" -> Onu.Wifi
                "olt" -> UFiber.Olt
                else -> Unknown
            }
        }
    }
}
