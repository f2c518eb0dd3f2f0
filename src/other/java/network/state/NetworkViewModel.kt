/*
 * Abstract base for a network screen's view model. The observe methods each hand out an N_2 for
 * labels, item details, status, a loading flag and the screen state. Subclasses implement start,
 * stop, refresh, reset and connecting to a given bssid.
 */
package network.state

import Hi.N_2
import app.navigation.Routes
import base.BaseViewModel
import inet.ipaddr.AddressStringException
import model.Label
import network.model.NetworkItem
import network.model.NetworkStatus
import ui.component.list.ListState
import wifi.MacAddress

abstract class NetworkViewModel : BaseViewModel() {
    abstract fun observeItems(): N_2<Label?>
    abstract fun observeDetails(): N_2<ListState<NetworkItem>>
    abstract fun observeStatus(): N_2<NetworkStatus>
    abstract fun observeLoading(): N_2<Boolean>
    abstract fun observeScreenState(): N_2<ScreenState>

    abstract fun start()
    abstract fun stop()
    abstract fun refresh()
    abstract fun reset()
    abstract fun connectTo(bssid: MacAddress?)

    /**
     * Turns the route argument into a ConnectionTarget; an argument that cannot be read as an
     * address throws AddressStringException, so callers must catch it.
     */
    @Throws(AddressStringException::class)
    protected fun toSource(): ConnectionTarget = Routes.Network.parseTarget(routeArgument())
}
