/*
 * Base speed test failure; subclasses pass the text it returns as message.
 */
package com.alvavia.usurvey.model.speedtest

open class SpeedtestFlowException(override val message: String?) : Exception()
