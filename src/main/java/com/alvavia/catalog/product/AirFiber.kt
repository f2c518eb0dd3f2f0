/*
 * Turns a nullable subcategory string into an AirFiber singleton, with the AF60 variants grouped
 * under their own sealed subclass.
 */
package com.alvavia.catalog.product

/**
 * AirFiber subcategories
 */
sealed class AirFiber : ProductType() {

    object AF : AirFiber()

    /**
     * Lets callers match both AF60 variants at once with an is AF60 check.
     */
    sealed class AF60 : AirFiber() {

        object Regular : AF60()

        object Talyn : AF60()

    }

    object Unknown : AirFiber()

    companion object {

        fun parse(subcategory: String?): AirFiber {
            // For example "af60talyn" gives AF60.Talyn; null or unmatched text gives Unknown.
            return when (subcategory) {
                "af" -> AF
                "af60" -> AF60.Regular
                "af60talyn" -> AF60.Talyn
                else -> Unknown
            }
        }

    }

}
