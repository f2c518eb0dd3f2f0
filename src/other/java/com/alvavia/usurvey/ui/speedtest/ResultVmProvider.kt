/*
 * Builds a SpeedtestResultVM inside a Kodein binding context, using a private function object from
 * BindingDI to the view model that is visible only in this file. Each call resolves eleven
 * collaborators by type from the container. It then passes them, with the container's DI handle,
 * to the constructor. No state is kept, so every call creates a fresh view model.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.appreview.AppReview
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedback
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings
import com.alvavia.usurvey.model.uisp.UispController
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.speedtest.result.SpeedtestResultVM

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

private object ResultVmProvider : (BindingDI<*>) -> SpeedtestResultVM {
    /**
     * run makes the binding context the receiver, so the lookups and di below resolve against it.
     */
    override fun invoke(kctx: BindingDI<*>): SpeedtestResultVM = kctx.run {
        // Lookups run eagerly in this order, and a missing binding for any type fails the call
        // before construction.
        val context: Context = instance<Context>()
        val speedtestResultManager: SpeedtestResult.Manager = instance<SpeedtestResult.Manager>()
        // With no declared type, the local's type comes from the type argument given to instance.
        val viewRouter = instance<ViewRouter>()
        val speedtestContestManager = instance<SpeedtestContest.Manager>()
        val networkConnectionManager = instance<NetworkConnectionManager>()
        val appReviewOperator: AppReview.Operator = instance<AppReview.Operator>()
        val speedtestResultCloud: SpeedtestResult.Cloud = instance<SpeedtestResult.Cloud>()
        val androidDeviceInfo = instance<AndroidDeviceInfo>()
        val speedtestFeedbackOperator = instance<SpeedtestFeedback.Operator>()
        val speedtestSettingsManager = instance<SpeedtestSettings.Manager>()
        val uispController = instance<UispController>()

        // return@run leaves only the run lambda, and its value becomes the result of invoke. Named
        // arguments make this list independent of both lookup order and constructor parameter
        // order.
        return@run SpeedtestResultVM(
            context = context,
            di = di,
            speedtestResultManager = speedtestResultManager,
            appReviewOperator = appReviewOperator,
            viewRouter = viewRouter,
            speedtestContestManager = speedtestContestManager,
            androidDeviceInfo = androidDeviceInfo,
            networkConnectionManager = networkConnectionManager,
            speedtestResultCloud = speedtestResultCloud,
            speedtestFeedbackOperator = speedtestFeedbackOperator,
            speedtestSettingsManager = speedtestSettingsManager,
            uispController = uispController
        )
    }
}
