/*
 * Turns airplane mode, location providers and Wi-Fi into shared Boolean streams, all built alike:
 * a BroadcastReceiver for one system action re-reads the setting and pushes it into an Observable
 * emitter. The pipeline then moves to the computation scheduler, drops repeats, logs and replays
 * the latest value. A separate Completable writes the Wi-Fi state, whose effect comes back through
 * the Wi-Fi broadcast.
 */
package com.alvavia.usurvey.model.android.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings

import com.alvavia.usurvey.logging.Logging

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class SystemSettingsManagerImpl(
    private val applicationContext: Context,
    private val wifiManager: WifiManager,
    private val locationManager: LocationManager
) : SystemSettingsManager {

    /**
     * Through replay(1).refCount(), the first subscriber runs this block and registers the
     * receiver, and later subscribers get the latest value at once. When the subscriber count
     * falls to zero the cancellable unregisters, and the next subscriber registers again. Because
     * of distinctUntilChanged, reads of true, true, false reach subscribers as only true, false.
     */
    private val airplaneModeObservable: Observable<Boolean> = Observable.create<Boolean> { emitter ->

        val isAirPlaneModeEnabled = { Settings.Global.getInt(applicationContext.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0 }

        // The intent is ignored and the global setting is read again, with 0 as the default when
        // it is absent. A failed read ends the stream with onError for all current subscribers.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                try {
                    emitter.onNext(isAirPlaneModeEnabled())
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }

        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so that case is swallowed during teardown.
        emitter.setCancellable {
            try {
                applicationContext.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Ignore
            }
        }

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)

        applicationContext.registerReceiver(receiver, filter)
        // Registering before this first read means a change that lands in between still produces a
        // broadcast, so no state is missed.
        emitter.onNext(isAirPlaneModeEnabled())
    }
        .observeOn(Schedulers.computation())
        .distinctUntilChanged()
        .doOnNext { Timber.v(Logging.withTreadPrefix("New AirPlane mode state - $it")) }
        .replay(1)
        .refCount()

    /**
     * Location counts as enabled when either GPS or the network provider is on, so turning off
     * only GPS still yields true.
     */
    private val locationServicesObservable: Observable<Boolean> = Observable.create<Boolean> { emitter ->

        val isLocationEnabled: (LocationManager) -> Boolean = {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                try {
                    emitter.onNext(isLocationEnabled(locationManager))
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }

        emitter.setCancellable {
            try {
                applicationContext.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Ignore
            }
        }

        val filter = IntentFilter()
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)

        applicationContext.registerReceiver(receiver, filter)
        emitter.onNext(isLocationEnabled(locationManager))
    }
        .observeOn(Schedulers.computation())
        .distinctUntilChanged()
        .doOnNext { Timber.v(Logging.withTreadPrefix("New Location services mode state - $it")) }
        .replay(1)
        .refCount()

    private val wifiEnabledStateObservable: Observable<Boolean> = Observable.create<Boolean> { emitter ->

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                try {
                    emitter.onNext(wifiManager.isWifiEnabled)
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }

        emitter.setCancellable {
            try {
                applicationContext.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Ignore
            }
        }

        val filter = IntentFilter()
        // This action also fires for transitional Wi-Fi states; each one collapses to
        // isWifiEnabled, and distinctUntilChanged drops the repeats.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)

        applicationContext.registerReceiver(receiver, filter)
        emitter.onNext(wifiManager.isWifiEnabled)
    }
        .observeOn(Schedulers.computation())
        .distinctUntilChanged()
        .doOnNext { Timber.v(Logging.withTreadPrefix("New Wifi Enabled state - $it")) }
        .replay(1)
        .refCount()

    /**
     * Each getter returns the same shared instance, so all callers share one receiver registration
     * per setting.
     */
    override fun observeAirplaneModeEnabledState(): Observable<Boolean> {
        return airplaneModeObservable
    }

    override fun observeLocationServicesEnabledState(): Observable<Boolean> {
        return locationServicesObservable
    }

    override fun observeWifiEnabledState(): Observable<Boolean> {
        return wifiEnabledStateObservable
    }

    /**
     * The write runs on subscription, on the subscribing thread, and completes right after the
     * request is made.
     */
    override fun setWifiEnabledState(enabled: Boolean): Completable {
        return Completable.create { emitter ->
            wifiManager.isWifiEnabled = enabled
            emitter.onComplete()
        }
    }
}
