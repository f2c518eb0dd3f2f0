/*
 * Turns an auto-selection state into its final form: a Ready.StillProcessing state becomes
 * Ready.Finished with the same main and secondary servers, and any other state passes through
 * unchanged.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState.Auto
import io.reactivex.functions.Function

internal object EvaluationCompleteMapper : Function<Auto, Auto> {
    override fun apply(evalResult: Auto): Auto =
            if (evalResult is Auto.Ready.StillProcessing)
                Auto.Ready.Finished(mainServer = evalResult.mainServer,
                        secondaryServers = evalResult.secondaryServers)
            else
                evalResult
}
