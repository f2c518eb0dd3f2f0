/*
 * Holds one location lookup outcome: either the coordinates and accuracy, or the error that
 * prevented them.
 */
package com.alvavia.usurvey.model.location

data class LocationResult(
        val latitude: Double?,
        val longitude: Double?,
        val accuracy: Double?,
        val error: Throwable?
) {
    /**
     * True exactly when no error was recorded; the coordinates are not checked.
     */
    val success
        get() = error == null

    override fun toString(): String {
        return "LOCATION RESULT --- Latitude: $latitude, Longitude: $longitude, accuracy: $accuracy" +
                if (error != null) ", error: ${error.message}" else ""
    }
}
