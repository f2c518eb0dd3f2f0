package app.speedtest.ui

import app.navigation.AppRoute
import com.ui.wifiman.ui.component.network.NetworkStatus
import inet.ipaddr.AddressStringException
import kotlinx.coroutines.flow.StateFlow
import speedtestview.SpeedtestStatus
import text.Label
import viewmodel.BaseViewModel

/**
 * The process screen reads these flows for the current test and calls the two functions below to
 * stop the test or toggle the metered warning.
 */
internal abstract class SpeedtestProcessViewModel : BaseViewModel() {

    /**
     * Title of process to be shown on top of the progress bar.
     */
    abstract val title: StateFlow<Label>

    /**
     * Data used by chart to represent speed on time.
     */
    abstract val chartModel: StateFlow<AnimatedChartModel>

    /**
     * Current network status.
     */
    abstract val networkStatus: StateFlow<NetworkStatus>

    /**
     * Type of dialog that should be shown to user.
     */
    abstract val dialogType: StateFlow<ProcessDialogType>

    /**
     * Target of the test, read from the route arguments.
     */
    protected val connectionTarget: ConnectionTarget
        /**
         * Parsed from the route arguments again on every read rather than cached, and throws
         * AddressStringException when the host string there is not a valid address.
         */
        @Throws(AddressStringException::class)
        get() = AppRoute.SpeedtestProcess.parseTarget(routeArguments())

    /**
     * Object housing info about test server.
     */
    abstract val serverInfo: StateFlow<ServerInfo>

    /**
     * Object containing current test value, unit and visibility flag.
     */
    abstract val speedValueModel: StateFlow<AnimatedSpeedValueModel>

    /**
     * Status of current process, used to render proper views.
     */
    abstract val processStatus: StateFlow<SpeedtestStatus.State>

    /**
     * Stops currently running test.
     */
    abstract fun stopTest()

    /**
     * Sets visibility of metered network warning dialog.
     */
    abstract fun setMeteredWarningVisible(value: Boolean)
}
