/*
 * Gives speed-test code a fixed device for Robolectric tests: a Wi-Fi connection on loopback,
 * Wi-Fi, device statistics, a one-gateway topology, an empty LAN scan and an unavailable ISP
 * controller, each as a ready-made RxJava stream. Each stream either emits one fixed value or
 * never emits at all. Some of the single values are followed by a stream that never ends, so they
 * stay open. di() copies the application's Kodein bindings and replaces six of them with these
 * objects. lastWhileLooping lets a test block on a Flowable while it keeps draining the main
 * looper.
 */
package com.alvavia.usurvey.speedtest

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.uisp.UispController
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.network.InternetAvailability
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** The phone the speed tests run on: on Wi-Fi, its gateway and DNS on this machine, no ISP controller. */
object SpeedtestDevice {

    /**
     * A numeric literal, so InetAddress.getByName parses it without a name lookup; the
     * connection's interface address uses it.
     */
    private val loopback = InetAddress.getByName("127.0.0.1")

    val connection = object : NetworkConnectionManager {
        // Emits one CONNECTED Wi-Fi state on interface "lo" with a single loopback DNS server;
        // concatWith(never) then keeps the stream open, so a subscriber holds this state instead
        // of seeing the stream complete.
        override val state: Flowable<NetworkConnection> = Flowable.just(
            NetworkConnection(
                NetworkConnection.State.CONNECTED, NetworkConnection.Type.WIFI, "lo", null,
                mapOf(NetworkConnection.InterfaceAddress.Type.IPv4 to NetworkConnection.InterfaceAddress(loopback, 8, loopback)),
                listOf(InetAddress.getByName("127.0.0.53"))
            )
        ).concatWith(Flowable.never())
        // Never emits, so no internet availability is ever reported through this manager.
        override val internet: Flowable<InternetAvailability> = Flowable.never()
    }
    val wifi = object : WifiConnection.Manager {
        // Reports Disconnected once and completes, even though the connection above is of type
        // WIFI; the history, events and timeline below never emit or finish.
        override val connectionState: Flowable<WifiConnection.State> = Flowable.just(WifiConnection.State.Disconnected)
        override val connectionStateHistory: Flowable<List<TimelineItem<WifiConnection.State>>> = Flowable.never()
        override val connectionEvents: Flowable<List<TimelineItem<WifiConnection.Event>>> = Flowable.never()
        override val subscribeConnectionTimeline: Completable = Completable.never()
    }
    val statistics = object : DeviceStatistics.Manager {
        // Each statistics stream emits one fixed value and then completes.
        override val wireless = Flowable.just(DeviceStatistics.Wifi(null, "lab", null, null, 36, null, null, null, null, null))
        override val system = Flowable.just(DeviceStatistics.System("phone", "Robolectric phone", "robolectric", null))
        override val wifiExperience = Flowable.just(DeviceStatistics.WifiExperience(null, null))
    }
    /**
     * The only item of the topology chain: a wired gateway whose identity and address are both
     * 127.0.0.1.
     */
    private val router = NetworkTopology.Item.Gateway(
        NetworkTopology.ItemIdentity("127.0.0.1"), "127.0.0.1", "gateway", null, null, null, null, NetworkTopology.ConnectionType.WIRED
    )
    val topology = object : NetworkTopology.Operator {
        // Emits the one-gateway topology once with internet Available.Fine; myself, gateway and
        // accessPoint never emit, so consumers see only the whole topology.
        override val topology = Flowable.just(NetworkTopology("127.0.0.1", InternetAvailability.Available.Fine, listOf(router)))
        override val myself = Flowable.never<NetworkTopology.Item.Myself>()
        override val gateway = Flowable.never<NullableValue<NetworkTopology.Item.Gateway>>()
        override val accessPoint = Flowable.never<NullableValue<NetworkTopology.Item>>()
    }
    val discovery = object : DiscoveryManager {
        override val allTimeResultsCache = Flowable.never<Map<DeviceId, DiscoveryResult>>()
        // A discovery run yields a single empty result list and completes.
        override fun discover(subscribeDiscoveryTypes: List<DiscoveryManager.DiscoveryType>) =
            Observable.just(DataResult<List<DiscoveryResult>>(emptyList()))
        override fun ipScan(ip: String, subscribeDiscoveryTypes: List<DiscoveryManager.DiscoveryType>) = Observable.never<DataResult<DiscoveryResult>>()
        override fun subnetDiscoveryWhileAppInForeground(): Completable = Completable.never()
        override fun observeStatus() = Observable.never<DiscoveryManager.SubnetScanStatus>()
        // Stop and restart complete at once, so callers chained after them go on without waiting.
        override fun stopSubnetScan(): Completable = Completable.complete()
        override fun restartSubnetScan(): Completable = Completable.complete()
    }
    /**
     * Says the ISP API is unavailable: available is false and both ISP lookups emit
     * ApiUnavailable. A submitted speed report completes without being sent anywhere.
     */
    private val noIspController = object : UispController {
        override val available = Flowable.just(false)
        override val ispInfo = Flowable.just<ApiDataState<UispController.IspInfo>>(ApiDataState.Unavailable.ApiUnavailable())
        override val ispPreferedSpeedtestServer = Flowable.just<ApiDataState<UispController.SpeedtestServer>>(ApiDataState.Unavailable.ApiUnavailable())
        override fun submitSpeedReport(report: UispController.SpeedReport): Completable = Completable.complete()
    }

    /** The last state of a test, run while the main looper runs the tasks posted to it (as Play services' location does). */
    fun <T : Any> Flowable<T>.lastWhileLooping(seconds: Long): T {
        // test() subscribes at once and records every value and the terminal event.
        val run = test()
        // Wall-clock deadline in milliseconds; for example, seconds = 30 gives a deadline 30,000
        // ms from now.
        val end = System.currentTimeMillis() + seconds * 1000
        // Each pass waits up to 50 ms for completion or error, then runs the tasks queued on the
        // main looper so work posted there can move the stream on. The loop stops when the stream
        // terminates or the deadline passes.
        while (!run.awaitTerminalEvent(50, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        // If the deadline came first, assertComplete fails, so a stream that never ends shows up
        // as an assertion error rather than a hang. last() throws if the stream completed without
        // values.
        run.assertComplete().assertNoErrors()
        return run.values().last()
    }

    /** The app's own bindings, with this phone's network, device and LAN in place of Android's. */
    fun di(app: WifimanApplication) = DI {
        // Copies all of the app's bindings into the new container; allowOverride lets the
        // overrides = true bindings below replace the copied ones.
        extend(app.godKodein, allowOverride = true, copy = Copy.All)
        // Each singleton hands out the same object from this file, so every consumer in this
        // container shares it.
        bind<NetworkConnectionManager>(overrides = true) with singleton { connection }
        bind<WifiConnection.Manager>(overrides = true) with singleton { wifi }
        bind<DeviceStatistics.Manager>(overrides = true) with singleton { statistics }
        bind<NetworkTopology.Operator>(overrides = true) with singleton { topology }
        bind<DiscoveryManager>(overrides = true) with singleton { discovery }
        bind<UispController>(overrides = true) with singleton { noIspController }
    }
}
