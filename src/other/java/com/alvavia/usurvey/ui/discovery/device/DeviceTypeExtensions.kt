/*
 * Maps each recognised discovered-device type to Android resource IDs for display: one property
 * gives a string resource for a readable name, the other a drawable for an icon. Both are
 * independent `when` lookups over `DeviceType` subtypes and return null for any type they do not
 * list, so callers must handle a missing label or icon.
 */
package com.alvavia.usurvey.ui.discovery.device

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.discovery.result.type.DeviceType

/**
 * Several types share one label: a Sonos speaker and a miscellaneous speaker both resolve to the
 * same speaker string. Android and Apple MobileDev types have icons but fall through here to null.
 */
val DeviceType.friendlyNameResource: Int?
    get() {
        // Branches are tested in order with `is`, so the first matching subtype decides the
        // result.
        return when (this) {
            is DeviceType.Apple.IMac -> R.string.device_type_apple_imac
            is DeviceType.Apple.IPhone -> R.string.device_type_apple_iphone
            is DeviceType.Apple.MacBook -> R.string.device_type_apple_macbook
            is DeviceType.Apple.MacBookPro -> R.string.device_type_apple_macbook_pro
            is DeviceType.Apple.MacMini -> R.string.device_type_apple_mac_mini
            is DeviceType.Apple.TV -> R.string.device_type_apple_tv
            is DeviceType.Apple.IPad -> R.string.device_type_apple_ipad
            is DeviceType.Google.Chromecast -> R.string.device_type_google_chromecast
            is DeviceType.Miscelanious.TV -> R.string.device_type_miscelanious_tv
            is DeviceType.Miscelanious.Printer -> R.string.device_type_miscelanious_printer
            is DeviceType.Miscelanious.Scanner -> R.string.device_type_miscelanious_printer
            is DeviceType.Sonos.Speaker,
            is DeviceType.Miscelanious.Speaker -> R.string.device_type_miscelanious_speaker
            is DeviceType.Miscelanious.NetworkGateway -> R.string.device_type_miscelanious_network_gateway
            else -> null
        }
    }

/**
 * MacBook and MacBookPro share one laptop icon, and MobileDev reuses the iPhone icon.
 */
val DeviceType.iconRes: Int?
    get() {
        // Any type not listed, including ones added to `DeviceType` later, yields null.
        return when (this) {
            is DeviceType.Google.Android -> R.drawable.ic_android_generic_48dp_black
            is DeviceType.Apple.IMac -> R.drawable.ic_apple_imac_48dp_black
            is DeviceType.Apple.IPhone -> R.drawable.ic_apple_iphone_48dp_black
            is DeviceType.Apple.MacBook,
            is DeviceType.Apple.MacBookPro -> R.drawable.ic_apple_macbook_48dp_black
            is DeviceType.Apple.MacMini -> R.drawable.ic_apple_mac_mini_48dp_black
            is DeviceType.Apple.TV -> R.drawable.ic_apple_tv_48dp_black
            is DeviceType.Apple.IPad -> R.drawable.ic_apple_ipad_47dp_black
            is DeviceType.Apple.MobileDev -> R.drawable.ic_apple_iphone_48dp_black
            is DeviceType.Google.Chromecast -> R.drawable.ic_chromecast_48dp_black
            is DeviceType.Miscelanious.TV -> R.drawable.ic_tv_48dp_black
            is DeviceType.Miscelanious.Printer -> R.drawable.ic_printer_48dp_black
            is DeviceType.Miscelanious.Scanner -> R.drawable.ic_scanner_48dp_black
            is DeviceType.Sonos.Speaker,
            is DeviceType.Miscelanious.Speaker -> R.drawable.ic_speaker_48dp_black
            is DeviceType.Miscelanious.NetworkGateway -> R.drawable.ic_gateway_48dp_black
            else -> null
        }
    }
