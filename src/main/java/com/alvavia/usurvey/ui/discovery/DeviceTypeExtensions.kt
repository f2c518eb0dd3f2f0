/*
 * Maps each device type to the label and optional icon the discovery screens show for it. The
 * label property covers every type with a string resource. The icon property tries a small table
 * of untinted phone and tablet illustrations first, then a larger table of glyphs tinted with
 * ICON_SECONDARY, and gives null for anything else. DiscoveryResult.icon uses this icon as one
 * candidate in its priority list, so a null here lets the next candidate win.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme

/**
 * The when has no else branch, so the compiler requires a case for every DeviceType subtype, and
 * adding a subtype breaks the build until it is mapped here. Several types share one string: for
 * example, Unifi.Switch and Ubnt.Switch both resolve to device_type_switch, and PC and Laptop
 * share device_type_computer.
 */
val DeviceType.text: Text
    get() = when (this) {
        is DeviceType.Ubnt.Unifi.AP -> Text.Resource(R.string.device_type_ap)
        is DeviceType.Ubnt.Unifi.Gateway -> Text.Resource(R.string.device_type_miscelanious_network_gateway)
        is DeviceType.Ubnt.Unifi.Switch -> Text.Resource(R.string.device_type_switch)
        is DeviceType.Ubnt.Unifi.CloudKey -> Text.Resource(R.string.device_type_cloudkey)
        is DeviceType.Ubnt.Unifi.UDM -> Text.Resource(R.string.device_type_udm)
        is DeviceType.Ubnt.Unifi.Generic -> Text.Resource(R.string.device_type_networking)
        is DeviceType.Ubnt.Switch -> Text.Resource(R.string.device_type_switch)
        is DeviceType.Ubnt.Router -> Text.Resource(R.string.device_type_router)
        is DeviceType.Ubnt.AP -> Text.Resource(R.string.device_type_ap)
        is DeviceType.Ubnt.Protect.Camera -> Text.Resource(R.string.device_type_camera)
        is DeviceType.Ubnt.Protect.Recorder -> Text.Resource(R.string.device_type_video_recorder_storage)
        is DeviceType.Ubnt.Protect.Doorbell -> Text.Resource(R.string.device_type_doorbell)
        is DeviceType.Apple.IMac -> Text.Resource(R.string.device_type_apple_imac)
        is DeviceType.Apple.IPhone -> Text.Resource(R.string.device_type_apple_iphone)
        is DeviceType.Apple.MacBook -> Text.Resource(R.string.device_type_apple_macbook)
        is DeviceType.Apple.MacBookPro -> Text.Resource(R.string.device_type_apple_macbook_pro)
        is DeviceType.Apple.MacMini -> Text.Resource(R.string.device_type_apple_mac_mini)
        is DeviceType.Apple.TV -> Text.Resource(R.string.device_type_apple_tv)
        is DeviceType.Apple.IPad -> Text.Resource(R.string.device_type_apple_ipad)
        is DeviceType.Google.Chromecast -> Text.Resource(R.string.device_type_google_chromecast)
        is DeviceType.Google.Android.Phone -> Text.Resource(R.string.device_type_phone)
        is DeviceType.Google.Android.Tablet -> Text.Resource(R.string.device_type_tablet)
        is DeviceType.Microsoft.Windows10 -> Text.Resource(R.string.device_type_microsoft_windows10)
        is DeviceType.Microsoft.WindowsIOT -> Text.Resource(R.string.device_type_microsoft_windows_iot)
        is DeviceType.Microsoft.Xbox -> Text.Resource(R.string.device_type_microsoft_windows10)
        is DeviceType.Microsoft.Surface -> Text.Resource(R.string.device_type_microsoft_surface)
        is DeviceType.Samsung.TV -> Text.Resource(R.string.device_type_tv)
        is DeviceType.Sonos.Speaker -> Text.Resource(R.string.device_type_miscelanious_speaker)
        is DeviceType.General.Smart.Phone -> Text.Resource(R.string.device_type_phone)
        is DeviceType.General.Smart.Tablet -> Text.Resource(R.string.device_type_tablet)
        is DeviceType.General.Smart.Wereable -> Text.Resource(R.string.device_type_wearable)
        is DeviceType.General.Computer.PC,
        is DeviceType.General.Computer.Laptop -> Text.Resource(R.string.device_type_computer)
        is DeviceType.General.Computer.Peripheral -> Text.Resource(R.string.device_type_computer_peripheral)
        is DeviceType.General.Networking.Generic -> Text.Resource(R.string.device_type_networking)
        is DeviceType.General.Networking.Gateway -> Text.Resource(R.string.device_type_miscelanious_network_gateway)
        is DeviceType.General.Office.Printer,
        is DeviceType.General.Office.PrinterWithScanner,
        is DeviceType.General.Office.Scanner -> Text.Resource(R.string.device_type_miscelanious_printer)
        is DeviceType.General.AudioVideo.Generic -> Text.Resource(R.string.device_type_audio_video)
        is DeviceType.General.AudioVideo.TV -> Text.Resource(R.string.device_type_miscelanious_tv)
        is DeviceType.General.AudioVideo.Speaker -> Text.Resource(R.string.device_type_miscelanious_speaker)
        is DeviceType.General.Toy.Generic -> Text.Resource(R.string.device_type_toy)
        is DeviceType.General.Health.Generic -> Text.Resource(R.string.device_type_health)
    }

/**
 * The icon is computed on each access with nothing cached, so every read constructs a new Image.
 */
val DeviceType.icon: Image?
    get() {
        // Phone and tablet types get full illustrations, which are returned as plain resources
        // with no tint applied.
        val phoneOrTabletImage = when (this) {
            is DeviceType.Google.Android.Phone -> R.drawable.img_android_phone
            is DeviceType.Google.Android.Tablet -> R.drawable.img_android_tablet
            is DeviceType.Apple.IPhone -> R.drawable.img_ios_phone
            is DeviceType.Apple.IPad -> R.drawable.img_ios_tablet
            else -> null
        }

        // This early return runs before the second table, so IPhone and IPad resolve to these
        // illustrations even though they also appear below. Swapping the order of the two steps
        // would change what those devices show.
        if (phoneOrTabletImage != null) {
            return Image.Res(phoneOrTabletImage)
        }

        // The remaining types map to glyph-style icons. Generic PC and Laptop reuse the Apple iMac
        // and MacBook drawables, and Toy, Health, Wereable and Peripheral use the 24-sized outline
        // drawables.
        val imageRes = when (this) {
            is DeviceType.Apple.IMac -> R.drawable.ic_apple_imac_48
            is DeviceType.Apple.IPhone -> R.drawable.ic_apple_iphone_48
            is DeviceType.Apple.MacBook,
            is DeviceType.Apple.MacBookPro -> R.drawable.ic_apple_macbook_48
            is DeviceType.Apple.MacMini -> R.drawable.ic_apple_mac_mini_48
            is DeviceType.Apple.TV -> R.drawable.ic_apple_tv_48
            is DeviceType.Apple.IPad -> R.drawable.ic_apple_ipad_47
            is DeviceType.Google.Chromecast -> R.drawable.ic_chromecast_48
            is DeviceType.General.AudioVideo.TV -> R.drawable.ic_tv_48
            is DeviceType.General.Office.Printer,
            is DeviceType.General.Office.PrinterWithScanner -> R.drawable.ic_printer_48
            is DeviceType.General.Office.Scanner -> R.drawable.ic_scanner_48
            is DeviceType.Sonos.Speaker,
            is DeviceType.General.AudioVideo.Speaker -> R.drawable.ic_speaker_48
            is DeviceType.General.Networking.Gateway -> R.drawable.ic_gateway_48
            is DeviceType.General.Toy.Generic -> R.drawable.ic_outline_toys_24
            is DeviceType.General.Health.Generic -> R.drawable.ic_outline_health_and_safety_24
            is DeviceType.General.Smart.Wereable -> R.drawable.ic_outline_watch_24
            is DeviceType.General.Computer.PC -> R.drawable.ic_apple_imac_48
            is DeviceType.General.Computer.Laptop -> R.drawable.ic_apple_macbook_48
            is DeviceType.General.Computer.Peripheral -> R.drawable.ic_outline_keyboard_24
            else -> null
        }

        // Everything from the second table is tinted with ICON_SECONDARY, unlike the phone and
        // tablet illustrations returned earlier.
        if (imageRes != null) {
            return Image.Res(imageRes).tinted(AppTheme.Color.ICON_SECONDARY)
        }

        // This is reached for types in neither table, such as Ubnt.AP, Ubnt.Router, Samsung.TV or
        // Microsoft.Xbox, and callers treat it as no icon rather than as an error.
        return null
    }
