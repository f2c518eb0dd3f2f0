/*
 * Registers the signal screens' models with Kodein by binding four model interfaces (Wi-Fi and BLE
 * detail, Wi-Fi and BLE list) to their implementations through the viewModel binding. Each
 * constructor argument comes from instance(), so the container that imports this module needs a
 * binding for every such type.
 */
package com.alvavia.usurvey.ui.signal

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.signal.detail.ble.BleSignalDetailFragmentModel
import com.alvavia.usurvey.ui.signal.detail.ble.BleSignalDetailFragmentModelImpl
import com.alvavia.usurvey.ui.signal.detail.wifi.WifiSignalDetailFragmentModel
import com.alvavia.usurvey.ui.signal.detail.wifi.WifiSignalDetailFragmentModelImpl
import com.alvavia.usurvey.ui.signal.list.ble.BleListFragmentModel
import com.alvavia.usurvey.ui.signal.list.ble.BleListFragmentModelImpl
import com.alvavia.usurvey.ui.signal.list.wifi.WifiListFragmentModel
import com.alvavia.usurvey.ui.signal.list.wifi.WifiListFragmentModelImpl
import org.kodein.di.Kodein
import org.kodein.di.bind
import org.kodein.di.instance

/**
 * The module is named "ui.signal" and takes effect only once imported into a Kodein container.
 */
val uiSignalModule = Kodein.Module("ui.signal") {

    bind<WifiSignalDetailFragmentModel>() with viewModel {
        // This is the only binding here that also takes wifiConnection, on top of the six
        // dependencies the BLE detail model uses.
        WifiSignalDetailFragmentModelImpl(
            beeper = instance(),
            analytics = instance(),
            router = instance(),
            settingsManager = instance(),
            devicesManager = instance(),
            surveyManager = instance(),
            wifiConnection = instance()
        )
    }

    bind<BleSignalDetailFragmentModel>() with viewModel {
        BleSignalDetailFragmentModelImpl(
            beeper = instance(),
            analytics = instance(),
            router = instance(),
            settingsManager = instance(),
            devicesManager = instance(),
            surveyManager = instance()
        )
    }

    // The list models take netFilter and router but not the beeper or analytics the detail models
    // use.
    bind<WifiListFragmentModel>() with viewModel {
        WifiListFragmentModelImpl(
            surveyManager = instance(),
            appUiStateManager = instance(),
            systemSettingsManager = instance(),
            permissionsManager = instance(),
            netFilter = instance(),
            router = instance()
        )
    }

    bind<BleListFragmentModel>() with viewModel {
        // This model takes bleSurveyManager where the other models take surveyManager.
        BleListFragmentModelImpl(
            bleSurveyManager = instance(),
            netFilter = instance(),
            router = instance()
        )
    }
}
