/*
 * Kodein module that binds Android system services and the app's Android-facing managers, each
 * resolved by type from the container it is imported into. System services are plain lazy
 * singletons taken from the bound Context and cast to their type. Manager implementations are
 * weakly referenced singletons built from those same bindings, so the container resolves their
 * dependencies on first use.
 */
package com.alvavia.usurvey.model.android

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.alvavia.usurvey.model.android.apps.AndroidAppsManager
import com.alvavia.usurvey.model.android.apps.AndroidAppsManagerImpl
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfoImpl
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.permissions.PermissionsManagerImpl
import com.alvavia.usurvey.model.android.services.AndroidSystemIntentReceiverFactory
import com.alvavia.usurvey.model.android.services.AndroidSystemIntentReceiverFactoryImpl
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManagerImpl
import com.alvavia.usurvey.model.android.vibrator.AndroidVibrator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

@Suppress("FunctionName")
val modelAndroidModule = DI.Module(name = "model.android") {
    // The constructor argument is resolved by its parameter type, so that type must be bound in
    // the container or the first retrieval fails.
    bind<AndroidVibrator>() with singleton { AndroidVibrator(instance()) }

    // Only this service goes through applicationContext; Android warns that a WifiManager taken
    // from a shorter-lived Context can leak it.
    bind<WifiManager>() with singleton {
        instance<Context>()
            .applicationContext
            .getSystemService(Context.WIFI_SERVICE)
            .let { it as WifiManager }
    }

    // The singleton is created on first retrieval. If getSystemService returns null there, the
    // non-null cast throws at that point.
    bind<BluetoothManager>() with singleton {
        instance<Context>()
            .getSystemService(Context.BLUETOOTH_SERVICE)
            .let { it as BluetoothManager }
    }

    bind<ConnectivityManager>() with singleton {
        instance<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE)
            .let { it as ConnectivityManager }
    }

    bind<TelephonyManager>() with singleton {
        instance<Context>()
            .getSystemService(Context.TELEPHONY_SERVICE)
            .let { it as TelephonyManager }
    }

    // TELEPHONY_SUBSCRIPTION_SERVICE exists only from API level 22.
    bind<SubscriptionManager>() with singleton {
        instance<Context>()
            .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
            .let { it as SubscriptionManager }
    }

    bind<LocationManager>() with singleton {
        instance<Context>()
            .getSystemService(Context.LOCATION_SERVICE)
            .let { it as LocationManager }
    }

    bind<PackageManager>() with singleton {
        instance<Context>().packageManager
    }

    // With weakReference the container keeps only a weak reference, so an unused instance can be
    // collected and a new one built on the next retrieval. State kept in it must not need to
    // outlive its holders.
    bind<AndroidAppsManager>() with singleton(ref = weakReference) {
        AndroidAppsManagerImpl(
            packageManager = instance()
        )
    }

    bind<SystemSettingsManager>() with singleton(ref = weakReference) {
        // applicationContext receives the bound Context itself, not its applicationContext.
        SystemSettingsManagerImpl(
            applicationContext = instance(),
            wifiManager = instance(),
            locationManager = instance()
        )
    }

    bind<PermissionsManager>() with singleton(ref = weakReference) {
        PermissionsManagerImpl(
            applicationContext = instance()
        )
    }

    bind<AndroidSystemIntentReceiverFactory>() with singleton(ref = weakReference) {
        AndroidSystemIntentReceiverFactoryImpl(
            context = instance()
        )
    }

    bind<AndroidDeviceInfo>() with singleton(ref = weakReference) {
        // Positional argument, resolved by the constructor's parameter type.
        AndroidDeviceInfoImpl(instance())
    }
}
