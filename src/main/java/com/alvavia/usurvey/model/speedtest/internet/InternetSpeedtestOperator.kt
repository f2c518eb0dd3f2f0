/*
 * Parameters for measuring speed against internet servers through the shared measurement operator.
 * They give the servers, the token those servers take, and the test's length limits.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.measure.SpeedMeasurement

interface InternetSpeedtestOperator : SpeedMeasurement.Operator<InternetSpeedtestOperator.Params> {

    /**
     * A null url makes opening a connection to this server fail.
     */
    data class TestServer(val url: String?)

    /** The connections are spread over the servers in turn. */
    data class Params(
        val servers: List<TestServer>,
        val authToken: String,
        val overallTestLengthMillis: Long,
        val minTestLengthMillis: Long,
        override val connectionCount: Int = 4
    ) : SpeedMeasurement.Params {
        /**
         * Both lengths pass straight through to the measurement.
         */
        override val durationMillis: Long? get() = overallTestLengthMillis
        override val minDurationMillis: Long? get() = minTestLengthMillis
        /**
         * No counter window is set for internet tests.
         */
        override val measurementCounterWindowMillis: Long? get() = null
    }
}
