/*
 * Declares the contract for reading and changing per-screen UI state. Each state kind is exposed
 * as a Flowable stream paired with an update method, and each update takes a function from the
 * current value to the next value and returns a Completable for the caller to subscribe to.
 * Foreground and keep-screen-on status are exposed as Observable streams, each with a Completable
 * token property beside it.
 */
package com.alvavia.usurvey.model.ui.state

import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixUIState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

interface AppUIStateManager {

    fun init(): Completable

    fun obsaTixState(): Flowable<ObsaTixUIState>
    /**
     * The updater gets the current value and returns its replacement, so callers build a new
     * value, such as a copy of a data class, instead of setting fields.
     */
    fun updateObsaTixState(updater: (ObsaTixUIState) -> ObsaTixUIState): Completable

    fun observeWirelessHomeState(): Flowable<WirelessHomeState>
    fun updateWirelessHomeState(updater: (WirelessHomeState) -> WirelessHomeState): Completable

    fun observePersmissionsUiState(): Flowable<PermissionsState>
    fun updatePermissionsUiState(updater: (PermissionsState) -> PermissionsState): Completable

    fun observePersistentSignalListState(): Flowable<WifiListState>
    fun updatePersistentSignalListState(updater: (WifiListState) -> WifiListState): Completable

    fun observePersistentChannelsState(): Flowable<ChannelsState>
    fun updatePersistentChannelsState(updater: (ChannelsState) -> ChannelsState): Completable

    fun discoveryDashboardState(): Flowable<DiscoveryDashboardState>
    fun updateDiscoveryDashboardState(updater: (DiscoveryDashboardState) -> DiscoveryDashboardState): Completable

    fun observeBluetoothListState(): Flowable<BluetoothListState>
    fun updateBluetoothListState(updater: (BluetoothListState) -> BluetoothListState): Completable

    /**
     * Unlike the per-screen states, these two status streams are Observable rather than Flowable.
     */
    fun observeAppInForeground(): Observable<Boolean>
    val foregroundToken: Completable

    fun observeScreenForceOn(): Observable<Boolean>
    val keepScreenOnToken: Completable

    fun keepUiStateUpToDate(): Completable
    /**
     * A plain property read at once, not a stream, so callers get no change notifications from it.
     */
    val screenOrientation: ScreenOrientation
}
