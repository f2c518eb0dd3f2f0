package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest
import com.alvavia.usurvey.ui.model.Text
import java.io.File

/**
 * The events that screens post to the ViewRouter; DefaultActivityRouterEventTranslator turns each
 * into the action the current activity carries out.
 */
object ViewRouting {

    sealed class Event : ViewRouter.RouterEvent {
        object UbntApps : Event()
        object WifimanPlaystore : Event()
        class StartPlayStore(val packageName: String) : Event()
        class ShareSupportInfo(val supportFile: File) : Event()
        class LaunchApp(val packageName: String) : Event()
        class OpenBrowser(val url: String) : Event()
        class Toast(val message: Text) : Event()
        object CloseActivity : Event()
        object WifimanLocationRequirementDescription : Event()
        object PrivacyPolicy : Event()
        object TermsOfUse : Event()
        object Settings : Event()
        object LegalAndSupport : Event()
        object ObsaTix : Event()
        class DiscoveredDeviceDetail(val ipAddress: String) : Event()
        // devedit: the customize dialog of a device, by its MAC address
        class DeviceEdit(val mac: String) : Event()
        // devedit end
        // wireless: the Wi-Fi list's detail screens
        class WifiNetworkDetail(val networkId: com.alvavia.usurvey.wifi.WifiNetworkID) : Event()
        class WifiSignalDetail(val signalId: com.alvavia.usurvey.wifi.WifiSignalID) : Event()
        // wireless end
        // ble: the Bluetooth list's detail screen
        class BluetoothDeviceDetail(val mac: com.alvavia.usurvey.mac.HwAddress) : Event()
        // ble end
        // places: the signal mapper's places and its description
        sealed class Place : Event() {
            object Create : Place()
            class Detail(val placeId: String) : Place()
        }
        object ObsaTixFeatureDescription : Event()
        // places end
        class ApRoamingNotification(
            val params: com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChange.NotificationParams
        ) : Event()

        sealed class UbntWeb : Event() {
            object Home : UbntWeb()
            object DreamMachine : UbntWeb()
        }

        sealed class Speedtest : Event() {
            sealed class Start : Speedtest() {
                class App2App(val params: App2AppSpeedtest.Params) : Start()
                object Internet : Start()
                // local: the device detail's LAN speed test
                class Local(val params: com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest.Params) : Start()
                // local end
            }

            object InternetServerSelection : Speedtest()

            sealed class Result : Speedtest() {
                class Detail(val resultId: Long, val justFinished: Boolean = false) : Result()
                class Manager(val closeCurrent: Boolean = false) : Result()
                /** The test failed: the error screen shows the title and message. */
                class Error(val title: String, val message: String?) : Result()
                // feedback: the feedback form of a result the user was not satisfied with
                class Feedback(val resultId: Long) : Result()
                // feedback end
                class Contest(val resultId: Long) : Result()
            }
        }

        sealed class System : Event() {
            class EmailComposer(val email: Text, val subject: Text, val body: Text) : System()
            class CallDial(val number: String) : System()
            class TextShare(val text: Text) : System()
            object LocationProviderDialog : System()
            object BluetoothProviderDialog : System()
            object WifiSettings : System()
        }

        // dev: the developer settings screen
        sealed class Dev : Event() {
            object Settings : Dev()
        }
        // dev end
    }
}
