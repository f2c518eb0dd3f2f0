/*
 * Contract for getting the device's last known location asynchronously as one result.
 */
package com.alvavia.usurvey.model.location

import io.reactivex.Single

interface ILocationProvider {
    fun getLastLocation(): Single<LocationResult>
}
