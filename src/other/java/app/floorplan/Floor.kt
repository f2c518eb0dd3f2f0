/*
 * Holds a floor-plan cell's coordinates and mutable stats, whose color starts as opaque white from
 * the shared default.
 */
package app.floorplan

import android.graphics.Color
import app.network.Coordinates

data class Floor(
        override val coordinates: Coordinates,
        override var stats: Stats
) : FloorModel {

    override fun toString(): String {
        return "Floor(coordinates=$coordinates, stats=$stats)"
    }

    data class Stats(
            override var discovered: Boolean = false,
            override val updatedAt: Long = System.currentTimeMillis()
    ) : FloorModel.Stats {

        /**
         * Declared in the body, so color is left out of the generated equals, hashCode and copy of
         * Stats.
         */
        override var color: Int = Floor.defaultColor


    }

    companion object {

        val defaultColor: Int = Color.argb(255, 255, 255, 255)

    }


}
