/*
 * Immutable snapshot of one test direction: its running phase, two bits-per-second rates and a
 * result-window list for each rate.
 */
package com.alvavia.usurvey.model.speedtest.direction

data class DirectionSpeedtestState(
    val state: RunningState,
    val bitsPerSecond: Long,
    val realBitsPerSecond: Long,
    val speedTestResultsWindows: List<Long>,
    val realSpeedTestResultsWindows: List<Long>
) {
    companion object {
        /**
         * Written as a getter, so every read builds a new IDLE state with zero rates and empty
         * window lists.
         */
        val default: DirectionSpeedtestState
            get() = DirectionSpeedtestState(
                state = RunningState.IDLE,
                bitsPerSecond = 0,
                realBitsPerSecond = 0,
                speedTestResultsWindows = emptyList(),
                realSpeedTestResultsWindows = emptyList()
            )
    }

    enum class RunningState { IDLE, STARTED, FINISHED }
}
