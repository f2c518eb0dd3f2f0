/*
 * Holds a latitude/longitude pair with an optional accuracy and measures the distance to another
 * fix through Android Location. Equality and hashing use both coordinates and accuracy, so two
 * fixes at the same spot with different accuracy are unequal.
 */
package app.network

import android.location.Location

/**
 * Thin wrapper around Android's Location object.
 */
class LocationFix(
        val coordinates: Coordinates,
        val accuracy: Double? = null
) {

    /**
     * Built once from the coordinates only; accuracy is never set on it, so distanceMetersTo
     * ignores it.
     */
    internal val location: Location = Location("").apply {
        longitude = coordinates.longitude
        latitude = coordinates.latitude
    }

    fun distanceMetersTo(other: LocationFix): Float {
        val otherLocation = Location("")
        otherLocation.longitude = other.coordinates.longitude
        otherLocation.latitude = other.coordinates.latitude
        return location.distanceTo(otherLocation)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationFix) return false

        if (coordinates != other.coordinates) return false
        if (accuracy != other.accuracy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coordinates.hashCode()
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Location(coordinates=$coordinates, accuracy=$accuracy)"
    }

    data class Coordinates(
            val latitude: Double,
            val longitude: Double
    )
}
