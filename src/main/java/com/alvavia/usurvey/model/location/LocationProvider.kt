/*
 * Fetches the device's last known position through the fused location client and always reports it
 * as a LocationResult, never as an error. The lastLocation Single checks Play services
 * availability, then location availability, then the last-location task. A Single takes only one
 * result, so whichever listener reaches the emitter first decides the outcome. Failures become a
 * LocationResult with null coordinates and the cause in error. getLastLocation adds logging on top
 * of this shared Single.
 */
package com.alvavia.usurvey.model.location

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.alvavia.usurvey.logging.Logging
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LocationProvider(applicationContext: Context) : ILocationProvider {

    /**
     * Built once per provider. The work runs on the io scheduler, and replay(1) with refCount lets
     * overlapping subscribers share one lookup and its cached value.
     */
    private val lastLocation = Single.create<LocationResult> { emitter: SingleEmitter<LocationResult> ->
        val locationClient = LocationServices.getFusedLocationProviderClient(applicationContext)

        val googleApi = GoogleApiAvailability.getInstance()
        val availabilityCode = googleApi.isGooglePlayServicesAvailable(applicationContext)
        // Only these three codes count as missing services; any other code falls through to the
        // location checks.
        if (availabilityCode == ConnectionResult.SERVICE_MISSING ||
            availabilityCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
            availabilityCode == ConnectionResult.SERVICE_DISABLED) {
            emitter.returnUnavailable(IllegalStateException("Google play services unavailable"))
        }

        val availabilityTask = locationClient.locationAvailability
        // A null availability is not treated as unavailable; only an explicit false is.
        availabilityTask.addOnSuccessListener { locationAvailability ->
            if (locationAvailability != null && !locationAvailability.isLocationAvailable) {
                emitter.returnUnavailable(IllegalStateException("Location services unavailable"))
            }
        }

        locationClient.locationAvailability.addOnFailureListener { thr ->
            emitter.returnUnavailable(thr)
        }

        val task = locationClient.lastLocation
        task.addOnCompleteListener { }
        // A null last location, such as on a device with no fix yet, becomes
        // LocationNotAvailableException, which onErrorReturn below turns into an unavailable
        // result.
        task.addOnSuccessListener { location ->
            if (location != null) emitter.onSuccess(LocationResult(location.latitude, location.longitude, location.accuracy.toDouble(), null)) else if (!emitter.isDisposed) emitter.onError(LocationNotAvailableException())
        }
        // The isDisposed checks keep a late error from being sent after an earlier listener has
        // already ended the Single.
        task.addOnFailureListener { thr ->
            if (!emitter.isDisposed)
                emitter.onError(thr)
        }

    }.onErrorReturn { thr ->
        locationUnavailableResult(thr)
    }.toObservable()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()
            .firstOrError()

    /**
     * Delivers unavailability as a success, so subscribers read it from LocationResult.error
     * instead of receiving an Rx error.
     */
    private fun SingleEmitter<LocationResult>.returnUnavailable(thr: Throwable) = onSuccess(locationUnavailableResult(thr))

    private fun locationUnavailableResult(thr: Throwable) = LocationResult(null, null, null, thr)

    /**
     * Logs on every success, including unavailable results, where both coordinates print as null.
     */
    override fun getLastLocation(): Single<LocationResult> = lastLocation.doOnSuccess { result ->
        Timber.v(Logging.withTreadPrefix("Returned location - latitude: ${result.latitude}, longitude: ${result.longitude}"))
    }
}
