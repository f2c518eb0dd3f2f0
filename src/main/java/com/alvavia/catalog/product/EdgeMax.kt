/*
 * Resolves a nullable subcategory string to an EdgeMax singleton, grouping switch and point
 * variants under nested sealed classes so callers can match a whole family or one model.
 */
package com.alvavia.catalog.product

/**
 * EdgeMax subcategories
 */
sealed class EdgeMax : ProductType() {

    object EdgeRouter : EdgeMax()

    sealed class EdgeSwitch : EdgeMax() {
        object Classic : EdgeSwitch()
        object X : EdgeSwitch()
        object Tough : EdgeSwitch()
    }

    sealed class EdgePoint : EdgeMax() {
        object Switch : EdgePoint()
        object Router : EdgePoint()
    }

    object EdgePower : EdgeMax()

    object Unknown : EdgeMax()

    companion object {

        fun parse(subcategory: String?): EdgeMax {
            // Matching is exact and case-sensitive: "edge_switch" gives EdgeSwitch.Classic and
            // "toughswitch" gives EdgeSwitch.Tough; null or anything else gives Unknown.
            return when (subcategory) {
                "edge_power" -> EdgePower
                "edge_point_router" -> EdgePoint.Router
                "edge_point_switch" -> EdgePoint.Switch
                "edge_router" -> EdgeRouter
                "edge_switch" -> EdgeSwitch.Classic
                "toughswitch" -> EdgeSwitch.Tough
                "edge_switch_x" -> EdgeSwitch.X
                else -> Unknown
            }
        }

    }

}
