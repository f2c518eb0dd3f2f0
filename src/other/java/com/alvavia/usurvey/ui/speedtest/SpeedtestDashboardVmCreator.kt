/*
 * Builds the speedtest dashboard view model for a Kodein binding. It pulls each of its nine
 * dependencies from the binding's direct DI and passes them to the constructor. Each lookup turns
 * one of this package's TypeReference subclasses into a TypeToken through its captured superType.
 * That keeps nested types such as SpeedtestResult.Manager and WifiConnection.Manager distinct,
 * even though both are named Manager.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.speedtest.dashboard.SpeedtestDashboardVM
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator
import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewOperator
import com.alvavia.usurvey.ui.view.speedtest.LastSpeedtestViewOperator
import org.kodein.di.bindings.BindingDI
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * The token is built from a raw java Type, so the cast to a typed TypeToken cannot be checked at
 * runtime; the suppression silences that warning.
 */
@Suppress("unchecked_cast")
internal object SpeedtestDashboardVmCreator : (BindingDI<*>) -> SpeedtestDashboardVM {

    /**
     * Each Instance call passes a null tag, so only the untagged binding of that type matches. A
     * missing binding makes the call throw, and no view model is built.
     */
    override fun invoke(receiver: BindingDI<*>): SpeedtestDashboardVM {
        // Dependencies are resolved in this order before the view model is built
        val context = receiver.directDI.Instance(
            typeToken(ContextTypeRef().superType) as TypeToken<Context>, null)
        val networkInfoViewOperator = receiver.directDI.Instance(
            typeToken(NetworkInfoViewOperatorTypeRef().superType) as TypeToken<NetworkInfoViewOperator>, null)
        val serverManager = receiver.directDI.Instance(
            typeToken(ServerManagerTypeRef().superType) as TypeToken<InternetSpeedtest.ServerManager>, null)
        val networkConnectionManager = receiver.directDI.Instance(
            typeToken(NetworkConnectionManagerTypeRef().superType) as TypeToken<NetworkConnectionManager>, null)
        val networkTopologyViewOperator = receiver.directDI.Instance(
            typeToken(NetworkTopologyViewOperatorTypeRef().superType) as TypeToken<NetworkTopologyViewOperator>, null)
        val viewRouter = receiver.directDI.Instance(
            typeToken(ViewRouterTypeRef().superType) as TypeToken<ViewRouter>, null)
        val speedtestResultManager = receiver.directDI.Instance(
            typeToken(SpeedtestResultManagerTypeRef().superType) as TypeToken<SpeedtestResult.Manager>, null)
        val wifiConnectionManager = receiver.directDI.Instance(
            typeToken(WifiConnectionManagerTypeRef().superType) as TypeToken<WifiConnection.Manager>, null)
        val lastSpeedtestViewOperator = receiver.directDI.Instance(
            typeToken(LastSpeedtestViewOperatorTypeRef().superType) as TypeToken<LastSpeedtestViewOperator>, null)
        // Arguments go in SpeedtestDashboardVM's parameter order, not the lookup order above, so a
        // change to the constructor's parameters must be mirrored here.
        return SpeedtestDashboardVM(
            context,
            networkConnectionManager,
            wifiConnectionManager,
            serverManager,
            viewRouter,
            networkInfoViewOperator,
            networkTopologyViewOperator,
            lastSpeedtestViewOperator,
            speedtestResultManager
        )
    }
}
