/*
 * Combines three background jobs into the single Completable that syncAll returns. Wi-Fi history
 * and speedtest readiness each follow the app's foreground state through switchMap. When the app
 * is in the foreground they run the real stream, and otherwise an empty one, so a state change
 * disposes whatever inner stream was running. Subnet discovery is delegated as a ready-made
 * Completable. ignoreElements discards every item, so subscribers only see completion or an error.
 */
package com.alvavia.usurvey.model.sync

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.ui.state.AppUIStateManager

import io.reactivex.Completable
import io.reactivex.Observable

class SynchronizerImpl(
    private val foregroundManager: AppUIStateManager,
    private val wifiConnection: WifiConnection,
    private val discoveryManager: DiscoveryManager,
    private val speedtest: Speedtest,
) : Synchronizer {

    override fun pauseWifiConnectionHistorySync(): Completable = TODO("not implemented")
    override fun pauseSubnetDiscovery(): Completable = TODO("not implemented")

    /**
     * replay(1).refCount() shares one upstream subscription among concurrent subscribers: it
     * connects on the first and disconnects when the last one disposes.
     */
    private val syncWifiConnectionHistory =
        foregroundManager.observeAppInForeground()
            .switchMap { appInForeground ->
                when {
                    appInForeground -> wifiConnection.observeRealtimeHistory()
                    else -> Observable.empty()
                }
            }
            .replay(1)
            .refCount()
            .ignoreElements()

    private val subnetDiscoveryInForeground: Completable =
        discoveryManager.subnetDiscoveryWhileAppInForeground()

    private val keepSpeedtestServerReadyInForeground =
        foregroundManager.observeAppInForeground()
            .switchMap { appInForeground ->
                when {
                    appInForeground -> speedtest.keepReady()
                    else -> Observable.empty()
                }
            }
            .ignoreElements()

    /**
     * Merge subscribes to all three at once. An error from any of them terminates the merged
     * Completable and disposes the others.
     */
    override fun syncAll(): Completable {
        return Completable.merge(listOf(
            syncWifiConnectionHistory,
            subnetDiscoveryInForeground,
            keepSpeedtestServerReadyInForeground,
        ))
    }
}
