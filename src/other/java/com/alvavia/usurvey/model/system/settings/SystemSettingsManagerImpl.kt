/*
 * Turns the system's airplane mode, location services and Wi-Fi on/off states into shared Boolean
 * streams, and offers a Completable that switches Wi-Fi. Each stream registers a broadcast
 * receiver on the app context when first subscribed, emits the current value at once, then
 * re-reads the state on every matching broadcast. Values move to the computation scheduler and
 * repeats are dropped. replay(1).refCount() lets all subscribers share one receiver, hands late
 * subscribers the latest value, and unregisters once the last subscriber disposes.
 */
package com.alvavia.usurvey.model.system.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings
import com.alvavia.usurvey.app
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SystemSettingsManagerImpl(
        private val wifiManager: WifiManager,
        private val locationManager: LocationManager
) : SystemSettingsManager {

    /**
     * A missing setting falls back to 0, which reads as off.
     */
    private fun isAirplaneModeOn(): Boolean {
        return Settings.Global.getInt(
                app().contentResolver,
                Settings.Global.AIRPLANE_MODE_ON, 0
        ) != 0
    }

    /**
     * Broadcasts carry no value used here; each one only triggers a fresh read of the global
     * setting.
     */
    private val airplaneModeObservable = Observable
            .create<Boolean> { emitter ->

                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) = try {
                        emitter.onNext(isAirplaneModeOn())
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }

                // The cancellable runs on dispose; unregistering a receiver that was never
                // registered throws IllegalArgumentException, which is swallowed.
                emitter.setCancellable {
                    try {
                        app().unregisterReceiver(receiver)
                    } catch (e: IllegalArgumentException) {
                        // catch silently if was not registered
                    }
                }

                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
                app().registerReceiver(receiver, filter)

                // Emitted after registering, so subscribers get a value without waiting for a
                // broadcast.
                emitter.onNext(isAirplaneModeOn())
            }
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
            .doOnNext { Timber.v("New AirPlane mode state - $it") }
            .replay(1)
            .refCount()

    override fun observeAirplaneModeEnabledState(): Observable<Boolean> = airplaneModeObservable

    // -------------------------------------------------------------

    private fun isLocationServicesEnabled(locationManager: LocationManager): Boolean {
        // Either provider counts, so GPS off with network on gives true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Built the same way as the airplane mode stream, keyed to provider change broadcasts.
     */
    private val locationServicesObservable = Observable.create<Boolean> { emitter ->

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                try {
                    emitter.onNext(isLocationServicesEnabled(locationManager))
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }

        emitter.setCancellable {
            try {
                app().unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // catch silently if was not registered
            }
        }

        val filter = IntentFilter()
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        app().registerReceiver(receiver, filter)

        emitter.onNext(isLocationServicesEnabled(locationManager))
    }
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
            .doOnNext { Timber.v("New Location services mode state - $it") }
            .replay(1)
            .refCount()

    override fun observeLocationServicesEnabledState(): Observable<Boolean> = locationServicesObservable

    // -------------------------------------------------------------

    private val wifiEnabledStateObservable = Observable
            .create<Boolean> { emitter ->

                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) = try {
                        // The Wi-Fi state broadcast also fires for intermediate enabling and
                        // disabling states; reducing each to a Boolean and then applying
                        // distinctUntilChanged collapses those into real on/off changes.
                        emitter.onNext(wifiManager.isWifiEnabled)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }

                emitter.setCancellable {
                    try {
                        app().unregisterReceiver(receiver)
                    } catch (e: IllegalArgumentException) {
                        // catch silently if was not registered
                    }
                }

                val filter = IntentFilter()
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                app().registerReceiver(receiver, filter)

                emitter.onNext(wifiManager.isWifiEnabled)
            }
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
            .doOnNext { Timber.v("New Wifi Enabled state - $it") }
            .replay(1)
            .refCount()


    override fun observeWifiEnabledState(): Observable<Boolean> = wifiEnabledStateObservable

    /**
     * Nothing runs until subscription; the Completable finishes as soon as the deprecated setter
     * returns, and any resulting change is reported by observeWifiEnabledState.
     */
    override fun setWifiEnabledState(enabled: Boolean): Completable = Completable.create { emitter ->
        @Suppress("DEPRECATION")
        wifiManager.isWifiEnabled = enabled
        emitter.onComplete()
    }
}
