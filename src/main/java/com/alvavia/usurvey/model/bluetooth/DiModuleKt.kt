/*
 * Declares a Kodein DI module that wires the Bluetooth model classes to their interfaces, so other
 * modules and screens get them by interface type. Every binding is a singleton, but the reference
 * mode differs: soft-referenced entries live until memory runs low, weak-referenced ones only
 * while some caller still holds them, and those with no mode for the container's whole life. Each
 * instance() call resolves one constructor argument by its parameter type from the same container.
 * Bindings are built lazily on first request, so their order here does not matter.
 */
@file:JvmName("DiModuleKt")

package com.alvavia.usurvey.model.bluetooth

import android.os.Build
import com.alvavia.usurvey.model.bluetooth.classic.BluetoothScanner
import com.alvavia.usurvey.model.bluetooth.classic.BluetoothScannerImpl
import com.alvavia.usurvey.model.bluetooth.le.BleCommonCharacteristicsReader
import com.alvavia.usurvey.model.bluetooth.le.BleCommonCharacteristicsReaderImpl
import com.alvavia.usurvey.model.bluetooth.le.BleCommonCharacteristicsReaderPreApi23
import com.alvavia.usurvey.model.bluetooth.le.BleScanner
import com.alvavia.usurvey.model.bluetooth.le.BleScannerImpl
import com.alvavia.usurvey.model.bluetooth.le.BluetoothLeBeacon
import com.alvavia.usurvey.model.bluetooth.le.BluetoothLeBeaconOperator
import com.alvavia.usurvey.model.bluetooth.le.MicrosoftBle
import com.alvavia.usurvey.model.bluetooth.le.UbntBle
import com.alvavia.usurvey.model.bluetooth.vendor.BluetoothVendorDir
import com.alvavia.usurvey.model.bluetooth.vendor.BluetoothVendorDirImpl
import com.alvavia.usurvey.model.signal.ble.scanner.BleScanner as SignalBleScanner
import com.alvavia.usurvey.model.signal.ble.scanner.BleScannerImpl as SignalBleScannerImpl
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyManager
import com.alvavia.usurvey.model.signal.ble.survey.IBleSurveyManager
import com.alvavia.usurvey.model.signal.ble.survey.cache.result.BleSurveyResultCache
import com.alvavia.usurvey.model.signal.ble.survey.cache.result.BleSurveyResultCacheImpl
import com.alvavia.usurvey.model.signal.ble.survey.cache.rssi.BluetoothRssiCache
import com.alvavia.usurvey.model.signal.ble.survey.cache.rssi.BluetoothRssiCacheImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.softReference
import org.kodein.di.weakReference

/**
 * The module name is the key Kodein uses to spot the same module being imported twice into one
 * container.
 */
val modelBluetoothModule = DI.Module("model.bluetooth") {

    // With softReference, the garbage collector may drop this instance under memory pressure, and
    // the next request then builds a fresh one.
    bind<BluetoothVendorDir>() with singleton(ref = softReference) {
        BluetoothVendorDirImpl(
            instance(),
            instance()
        )
    }

    // The BLE scan as the screens call it (model/signal/ble): BleSurveyManager reads these from
    // the active container. The caches keep the devices and their RSSI history while it lives.
    bind<SignalBleScanner>() with singleton(ref = weakReference) { SignalBleScannerImpl(instance()) }
    // These two bindings have no ref argument, so the container keeps a strong reference to them.
    // Their data therefore outlives a BleSurveyManager that is collected and rebuilt through its
    // weakReference binding.
    bind<BluetoothRssiCache>() with singleton { BluetoothRssiCacheImpl() }
    bind<BleSurveyResultCache>() with singleton { BleSurveyResultCacheImpl() }
    bind<IBleSurveyManager>() with singleton(ref = weakReference) { BleSurveyManager() }

    // weakReference shares one instance among all current holders. Once none remain, the next
    // request builds a new object, and any state in the old one is lost.
    bind<BluetoothReceiver>() with singleton(ref = weakReference) {
        BluetoothReceiverImpl(
            instance(),
            instance()
        )
    }

    bind<BluetoothScanner>() with singleton(ref = weakReference) {
        BluetoothScannerImpl(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<BleScanner>() with singleton(ref = weakReference) {
        BleScannerImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // Only the Microsoft beacon has a parser: no file holds the payload layout of UbntBle's.
    bind<BluetoothLeBeacon.Operator>() with singleton(ref = weakReference) {
        // The explicit type argument is needed because Kodein matches the full generic type. A
        // plain instance() inferred from a looser parameter type would find no binding.
        BluetoothLeBeaconOperator(
            instance<BluetoothLeBeacon.Parser<MicrosoftBle.Beacon>>()
        )
    }

    // Each beacon parser is bound under its own generic type argument, so the Parser bindings
    // do not clash and callers must ask for the exact parameterized type.
    // bind<BluetoothLeBeacon.Parser<UbntBle.Beacon>>() with singleton(ref = weakReference) {
    //     UbntBle.BeaconParser()
    // }

    bind<BluetoothLeBeacon.Parser<MicrosoftBle.Beacon>>() with singleton(ref = weakReference) {
        MicrosoftBle.BeaconParser()
    }

    bind<BleCommonCharacteristicsReader>() with singleton(ref = weakReference) {
        // VERSION_CODES.M is API level 23. On older devices, the reader that takes no dependencies
        // is bound instead. The check runs each time the weak singleton is rebuilt, and on one
        // device it always picks the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BleCommonCharacteristicsReaderImpl(
                instance(),
                instance(),
                instance()
            )

        } else {
            BleCommonCharacteristicsReaderPreApi23()
        }
    }

    // Consumers must request the nested Manager interface. The implementation class itself is not
    // bound, so asking for it by its own type would fail.
    bind<BluetoothDeviceSignalStatistics.Manager>() with singleton(ref = weakReference) {
        BluetoothDeviceSignalStatisticsImpl(
            instance()
        )
    }

    bind<BluetoothSurveyManager>() with singleton(ref = weakReference) {
        BluetoothSurveyManagerImpl(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
