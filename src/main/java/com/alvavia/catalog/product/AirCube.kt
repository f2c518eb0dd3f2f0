/*
 * Maps a nullable subcategory string to one AirCube singleton, so callers can match exhaustively
 * on the sealed hierarchy.
 */
package com.alvavia.catalog.product

/**
 * AirCube subcategories
 */
sealed class AirCube : ProductType() {

    object AC : AirCube()

    object ISP : AirCube()

    object Loco : AirCube()

    object Unknown : AirCube()

    companion object {

        fun parse(subcategory: String?): AirCube {
            // Matching is exact and case-sensitive; null or any other text yields Unknown.
            return when (subcategory) {
                "ac" -> AC
                "isp" -> ISP
                "loco" -> Loco
                else -> Unknown
            }
        }

    }

}
