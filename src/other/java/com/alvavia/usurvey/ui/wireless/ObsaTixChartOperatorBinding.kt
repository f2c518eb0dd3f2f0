package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.speedtest.lan.InfiniteLocalSpeedtest
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixChartMarkers
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixChartOperatorImpl
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperator
import org.kodein.di.bindings.NoArgSimpleBindingDI
import org.kodein.di.instance

/**
 * Kodein factory for ObsaTixChartOperatorImpl. It depends on the ObsaTixChartMarkers
 * interface rather than an implementation, so whichever markers binding the container holds is the
 * one injected.
 */
internal object ObsaTixChartOperatorBinding : ((NoArgSimpleBindingDI<Any>) -> ObsaTixChartOperatorImpl) {
    /**
     * Arguments are passed by name, so reordering them is harmless. Adding a constructor parameter
     * without supplying it here stops compilation unless that parameter has a default.
     */
    override fun invoke(ndi: NoArgSimpleBindingDI<Any>) = ObsaTixChartOperatorImpl(
            connectionManager = ndi.instance<WifiConnection.Manager>(),
            obsaTixChartMarkers = ndi.instance<ObsaTixChartMarkers>(),
            infiniteLocalSpeedtest = ndi.instance<InfiniteLocalSpeedtest>(),
            obsaTixLatencyOperator = ndi.instance<ObsaTixLatencyOperator>()
    )
}
