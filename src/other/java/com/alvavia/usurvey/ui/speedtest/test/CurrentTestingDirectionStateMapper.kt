/*
 * Maps each test step to the direction the screen shows as under test: every step up to and
 * including the download test counts as download, and every step from the wait between directions
 * onward counts as upload.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.model.speedtest.SpeedtestState
import io.reactivex.functions.Function

internal object CurrentTestingDirectionStateMapper : Function<SpeedtestVM.SpeedtestData, SpeedtestUi.DirectionTestState.Type> {
    /**
     * Because this when has no else branch, it compiles only while these branches cover every step
     * value.
     */
    override fun apply(data: SpeedtestVM.SpeedtestData): SpeedtestUi.DirectionTestState.Type = when (data.speedtestStep) {
        SpeedtestState.Step.LOCATION_FETCH -> SpeedtestUi.DirectionTestState.Type.DOWNLOAD
        SpeedtestState.Step.TOKEN_FETCH -> SpeedtestUi.DirectionTestState.Type.DOWNLOAD
        SpeedtestState.Step.SERVERS_FETCH -> SpeedtestUi.DirectionTestState.Type.DOWNLOAD
        SpeedtestState.Step.SERVER_PICK -> SpeedtestUi.DirectionTestState.Type.DOWNLOAD
        SpeedtestState.Step.SERVER_INFO_FETCH -> SpeedtestUi.DirectionTestState.Type.DOWNLOAD
        SpeedtestState.Step.SERVER_LATENCY_CHECK -> SpeedtestUi.DirectionTestState.Type.DOWNLOAD
        SpeedtestState.Step.TESTING_DOWNLOAD -> SpeedtestUi.DirectionTestState.Type.DOWNLOAD
        // The pause between directions already shows upload, so the screen switches before the
        // upload test starts.
        SpeedtestState.Step.TESTING_WAIT_BETWEEN -> SpeedtestUi.DirectionTestState.Type.UPLOAD
        SpeedtestState.Step.TESTING_UPLOAD -> SpeedtestUi.DirectionTestState.Type.UPLOAD
        SpeedtestState.Step.RESULT_SAVE -> SpeedtestUi.DirectionTestState.Type.UPLOAD
        SpeedtestState.Step.RESULT_REPORT -> SpeedtestUi.DirectionTestState.Type.UPLOAD
        SpeedtestState.Step.END -> SpeedtestUi.DirectionTestState.Type.UPLOAD
        SpeedtestState.Step.ERROR -> SpeedtestUi.DirectionTestState.Type.UPLOAD
    }
}
