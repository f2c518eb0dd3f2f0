/*
 * Declares what an access point detail screen reads from its view model and what it can ask it to
 * do. Every value is exposed as a StateFlow so the UI observes changes instead of polling.
 * Subclasses supply the flows and the refresh, retry and connection-click handlers.
 */
package ui.wifi.ap

import app.navigation.Destination
import connection.Connection
import kotlinx.coroutines.flow.StateFlow
import ui.component.Actions
import ui.component.list.ItemList
import ui.viewmodel.BaseViewModel
import ui.wifi.item.DetailItem
import chart.model.BandModel
import network.NetworkGeneralInfo

abstract class WifiApDetailViewModel : BaseViewModel() {

    abstract val deviceInfo: StateFlow<NetworkGeneralInfo?>
    abstract val networkInfo: StateFlow<BandModel?>
    abstract val isFavorite: StateFlow<Boolean>
    abstract val showChart: StateFlow<Boolean>

    abstract val contentState: StateFlow<UiState>
    abstract val nameState: StateFlow<NameState>
    abstract val connection: StateFlow<Connection?>
    abstract val items: StateFlow<ItemList<DetailItem>>
    /**
     * This is recomputed on each read from arguments() and is never cached.
     */
    protected val details: FeedbackReason
        get() = Destination.WifiAccessPointDetail.details(arguments())

    abstract val actions: StateFlow<Actions?>
    abstract val isLoading: StateFlow<Boolean>

    abstract fun refresh()
    abstract fun onRetry()
    abstract fun onConnectionClick()
}
