/*
 * Keeps a set of background data syncs running while the app is in the foreground, exposed as one
 * Completable. Each injected manager contributes a stream reduced to completion-only. These are
 * merged into one Completable, shared across subscribers by publish/refCount and started on the IO
 * scheduler. Subscribing starts every sync, and disposing the last subscriber stops them all.
 */
package com.alvavia.usurvey.model.sync

import com.alvavia.usurvey.model.appreview.AppReview
import com.alvavia.usurvey.model.bluetooth.BluetoothDeviceSignalStatistics
import com.alvavia.usurvey.model.cell.CellSignal
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.model.uisp.UispController
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.model.wifi.survey.stats.WifiNetworkSignalStatistics
import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatistics
import com.alvavia.usurvey.ui.wireless.roaming.WifiRoamingNotificationManager

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * These are plain constructor parameters, not properties: each is read once below to build a
 * field, and no manager reference is kept.
 */
class AppInForegroundSynchronizerImpl(
        wifiConnection: WifiConnection.Manager,
        wifiSignalStatistics: WifiSignalStatistics.Manager,
        wifiNetworkStatistics: WifiNetworkSignalStatistics.Manager,
        bluetoothDeviceStatistics: BluetoothDeviceSignalStatistics.Manager,
        discoveryManager: DiscoveryManager,
        internetSpeedtestServerManager: InternetSpeedtest.ServerManager,
        publicIPService: PublicIP.Service,
        app2appSpeedtestServer: App2AppSpeedtestServer,
        topology: NetworkTopology.Operator,
        statistics: DeviceStatistics.Manager,
        cellService: CellSignal.Service,
        appReviewOpertor: AppReview.Operator,
        uispController: UispController,
        roamingNotificationManager: WifiRoamingNotificationManager
) : AppInForegroundSynchronizer {

    private val syncWifiConnectionHistory = wifiConnection.subscribeConnectionTimeline

    /**
     * ignoreElements drops every emitted item and keeps only completion or error, so each stream
     * fits into Completable.merge.
     */
    private val syncWifiSignalStats = wifiSignalStatistics.all.ignoreElements()

    private val syncWifiNetworkStats = wifiNetworkStatistics.all.ignoreElements()

    private val syncBluetoothDevices = bluetoothDeviceStatistics.all.ignoreElements()

    private val subnetDiscoveryInForeground = discoveryManager.subnetDiscoveryWhileAppInForeground()

    private val keepSpeedtestServerReadyInForeground = internetSpeedtestServerManager.autoTestEvaluationState.ignoreElements()

    private val syncPublicIP = publicIPService.status.ignoreElements()

    private val speedtestServer = app2appSpeedtestServer.subscribe().ignoreElements()

    private val topologySync = topology.topology.ignoreElements()

    /**
     * Completable.merge subscribes to all three at once and completes only after each one
     * completes; the first error disposes the rest and is passed on.
     */
    private val statisticsSync = Completable.merge(listOf(
        statistics.wireless.ignoreElements(),
        statistics.system.ignoreElements(),
        statistics.wifiExperience.ignoreElements()
    ))

    /**
     * Both SIM slots are read in parallel, under the same merge rules as statisticsSync.
     */
    private val syncCellSignal = Completable.merge(listOf(
        cellService.signalSimPrimary.ignoreElements(),
        cellService.signalSimSecondary.ignoreElements()
    ))

    /**
     * Like syncWifiConnectionHistory, this value is merged without ignoreElements.
     */
    private val syncAppReview = appReviewOpertor.autoReviewRequest
    private val syncISPInfo = uispController.ispInfo.ignoreElements()

    // shared between subscribers so all syncs run only once while anyone is subscribed
    private val syncWhenOnForeground = Completable
        .merge(listOf(
            syncWifiConnectionHistory,
            syncWifiSignalStats,
            syncWifiNetworkStats,
            syncBluetoothDevices,

            subnetDiscoveryInForeground,
            keepSpeedtestServerReadyInForeground,
            syncPublicIP,
            speedtestServer,
            topologySync,
            statisticsSync,
            syncCellSignal,

            syncAppReview,
            syncISPInfo,
            roamingNotificationManager.subscribeRoamingNotification
        ))
        .toObservable<Any>()
        .subscribeOn(Schedulers.io())
        .publish()
        .refCount()
        .ignoreElements()

    /**
     * Returns the same shared instance on every call. toObservable is needed because publish and
     * refCount exist on Observable. The first subscriber connects the merge on Schedulers.io(),
     * later subscribers join it, and disposing the last one disposes every sync. An error from any
     * sync ends the merge and reaches every current subscriber.
     */
    override fun syncOnForeground(): Completable = syncWhenOnForeground

}
