package com.alvavia.usurvey.network

/**
 * A measured round trip in milliseconds, graded by the same limits as the datamodel's Latency:
 * under 50 ms excellent, under 100 good, under 200 fine, else bad.
 */
sealed class Latency {
    abstract val millis: Int

    data class Excelent(override val millis: Int) : Latency()
    data class Good(override val millis: Int) : Latency()
    data class Fine(override val millis: Int) : Latency()
    data class Bad(override val millis: Int) : Latency()

    companion object {
        fun fromMillis(millis: Int): Latency = when {
            millis < 50 -> Excelent(millis)
            millis < 100 -> Good(millis)
            millis < 200 -> Fine(millis)
            else -> Bad(millis)
        }
    }
}
