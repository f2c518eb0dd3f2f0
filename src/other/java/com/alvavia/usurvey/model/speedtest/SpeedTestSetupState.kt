/*
 * Speed test setup stages: three in-progress phases, followed by SET_UP.
 */
package com.alvavia.usurvey.model.speedtest

enum class SpeedTestSetupState {

    ServerSearching,
    ServerConnecting,
    LatencyTesting,

    SET_UP
}
