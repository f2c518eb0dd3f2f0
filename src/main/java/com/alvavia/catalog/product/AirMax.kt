/*
 * Models one product family as a sealed tree of singletons, with M and AC groups plus standalone
 * kinds, and parse turns a lowercase subcategory string into one of them.
 */
package com.alvavia.catalog.product

sealed class AirMax : ProductType() {

    sealed class M : AirMax() {
        object M2 : M()
        object M3 : M()
        object M5 : M()
        object M6 : M()
        object M10 : M()
        object M365 : M()
        object M900 : M()
    }

    sealed class AC : AirMax() {
        object AC2 : AC()
        object AC5 : AC()
        object AC25 : AC()
        object AC60 : AC()
    }

    object AirGateway : AirMax()

    object Installer : AirMax()

    object Unknown : AirMax()

    companion object {

        /**
         * Matching is exact and case-sensitive. Null, an empty string, or an unlisted value such
         * as "M2" falls through to Unknown, so parse never throws.
         */
        fun parse(subcategory: String?): AirMax {
            return when (subcategory) {
                "m2" -> M.M2
                "m3" -> M.M3
                "m5" -> M.M5
                "m6" -> M.M6
                "m10" -> M.M10
                "m365" -> M.M365
                "m900" -> M.M900
                "ac2" -> AC.AC2
                "ac5" -> AC.AC5
                "ac25" -> AC.AC25
                "ac60" -> AC.AC60
                "air_gateway" -> AirGateway
                "installer" -> Installer
                else -> Unknown
            }
        }

    }

}
