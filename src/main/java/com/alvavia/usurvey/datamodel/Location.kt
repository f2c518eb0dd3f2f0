/*
 * Holds a position as Float latitude and longitude, with an optional altitude.
 */
package com.alvavia.usurvey.datamodel

data class Location(val lat: Float, val lon: Float, val alt: Float?)
