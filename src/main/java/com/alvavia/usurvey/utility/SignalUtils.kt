/*
 * Maps an RSSI reading onto levels 0 to numLevels-1 by linear interpolation between fixed bounds,
 * clamping readings outside them.
 */
package com.alvavia.usurvey.utility

private const val MAX_RSSI = -35
private const val MIN_RSSI = -94

fun calculateSignalLevel(rssi: Int, numLevels: Int = 101): Int {
    return when {
        rssi <= MIN_RSSI -> 0
        rssi >= MAX_RSSI -> numLevels - 1
        else -> (((rssi - MIN_RSSI).toFloat() * (numLevels - 1)) / (MAX_RSSI - MIN_RSSI)).toInt()
    }
}
