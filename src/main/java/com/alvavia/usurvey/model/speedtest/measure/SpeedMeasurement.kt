/*
 * Defines the download and upload operations, each producing a stream of measurements, together
 * with the parameters that configure a test.
 */
package com.alvavia.usurvey.model.speedtest.measure

import com.alvavia.usurvey.model.speedtest.Speedtest.Measurement
import io.reactivex.Flowable

interface SpeedMeasurement {

    interface Operator<P : Params> {

        fun download(params: P): Flowable<Measurement>

        fun upload(params: P): Flowable<Measurement>

    }

    interface Params {

        val connectionCount: Int

        /**
         * When null, no fixed time limit ends the measurement.
         */
        val durationMillis: Long?

        val minDurationMillis: Long?

        val measurementCounterWindowMillis: Long?

    }

}
