/*
 * States of a speed test run, declared in the order idle, started, finished.
 */
package com.alvavia.usurvey.model.speedtest

enum class SpeedTestRunningState {

    IDLE,
    STARTED,
    FINISHED
}
