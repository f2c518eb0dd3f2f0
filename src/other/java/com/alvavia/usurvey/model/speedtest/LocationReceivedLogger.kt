/*
 * RxJava consumer that writes each received location result to the verbose log through Timber,
 * using its string form.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.location.LocationResult
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object LocationReceivedLogger : Consumer<LocationResult> {

    override fun accept(result: LocationResult) =
        Timber.v("Location received: $result")

}
