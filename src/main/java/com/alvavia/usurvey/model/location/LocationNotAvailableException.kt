/*
 * Signals that a location lookup finished without any known position.
 */
package com.alvavia.usurvey.model.location

class LocationNotAvailableException : Exception()
