/*
 * Registers six view operator interfaces with the Kodein container, each mapped to an
 * implementation built from dependencies that the container resolves. The module only declares
 * bindings. It must be imported into a container that also binds every constructor dependency, or
 * resolving an operator fails when it is first requested.
 */
package com.alvavia.usurvey.ui.view

import com.alvavia.usurvey.ui.view.device.DeviceInfoViewOperator
import com.alvavia.usurvey.ui.view.device.DeviceInfoViewOperatorImpl
import com.alvavia.usurvey.ui.view.network.InternetInfoOperator
import com.alvavia.usurvey.ui.view.network.InternetInfoOperatorImpl
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperatorImpl
import com.alvavia.usurvey.ui.view.network.NetworkLatencyWidgetOperator
import com.alvavia.usurvey.ui.view.network.NetworkLatencyWidgetOperatorImpl
import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewOperator
import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewOperatorImpl
import com.alvavia.usurvey.ui.view.speedtest.LastSpeedtestViewOperator
import com.alvavia.usurvey.ui.view.speedtest.LastSpeedtestViewOperatorImpl

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val uiViewModule = DI.Module(name = "ui.view") {
    // A weak-reference singleton shares one instance only while something else holds it strongly.
    // Once it is garbage-collected, the next request builds a fresh one. Every binding below uses
    // the same policy.
    bind<NetworkInfoViewOperator>() with singleton(ref = weakReference) {
        // Each instance() takes its type from the constructor parameter it fills. It is resolved
        // when the singleton is built, not when the module is declared.
        NetworkInfoViewOperatorImpl(
            networkConnectionManager = instance(),
            wifiConnectionManager = instance()
        )
    }
    bind<NetworkTopologyViewOperator>() with singleton(ref = weakReference) {
        NetworkTopologyViewOperatorImpl(
            topologyOperator = instance(),
            viewRouter = instance(),
            androidDeviceInfo = instance()
        )
    }
    // The container must also bind a type matching appContext, so this operator can be built with
    // its other three dependencies.
    bind<LastSpeedtestViewOperator>() with singleton(ref = weakReference) {
        LastSpeedtestViewOperatorImpl(
            appContext = instance(),
            wifiConnection = instance(),
            resultManager = instance(),
            networkConnection = instance()
        )
    }
    bind<InternetInfoOperator>() with singleton(ref = weakReference) {
        InternetInfoOperatorImpl(
            publicIPService = instance(),
            networkConnection = instance(),
            viewRouter = instance(),
            uispController = instance()
        )
    }
    bind<DeviceInfoViewOperator>() with singleton(ref = weakReference) {
        DeviceInfoViewOperatorImpl(
            deviceInfo = instance(),
            networkConnectionManager = instance(),
            androidDeviceInfo = instance()
        )
    }
    bind<NetworkLatencyWidgetOperator>() with singleton(ref = weakReference) {
        NetworkLatencyWidgetOperatorImpl(
            hostnameLatencyService = instance(),
            networkConnectionManager = instance()
        )
    }
}
