/*
 * Turns router events into actions for an activity-based router. A `when` chain in
 * `internalEventToIntentTranslator` maps each known `ViewRouting.Event` to one `Action`: start an
 * activity (with optional enter/exit animations and finishing the current one), show a toast,
 * finish, show a bottom sheet, dialog or in-app notification, or ask to enable the location
 * provider. Events it does not know give null, which `translateRouterEventToIntent` turns into an
 * empty `Maybe`. Many branches wrap intent building in a lambda, so no intent is built while
 * translating. The private helpers use `WifimanApplication.instance` as their context, and fixed
 * web pages come from the companion's URL constants.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.android.apps.AndroidAppsManager
import com.alvavia.usurvey.ui.R as UiR
import com.alvavia.usurvey.ui.app.dev.DevSettings
import com.alvavia.usurvey.ui.app.common.device.DeviceCustomize
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetail
import com.alvavia.usurvey.ui.app.settings.AppSettings
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.ui.app.speedtest.internet.server.InternetSpeedtestServerSelection
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResults
import com.alvavia.usurvey.ui.app.speedtest.test.error.SpeedtestError
import com.alvavia.usurvey.ui.app.speedtest.test.feedback.SpeedtestFeedback
import com.alvavia.usurvey.ui.app.speedtest.test.progress.App2AppSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.InternetSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.LocalSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResult
import com.alvavia.usurvey.ui.app.support.LegalAndSupport
import com.alvavia.usurvey.ui.app.wireless.bluetooth.detail.BluetoothSignalDetail
import com.alvavia.usurvey.ui.app.wireless.wifi.network.WifiNetworkDetail
import com.alvavia.usurvey.ui.app.wireless.wifi.signal.WifiSignalDetail
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixFeatureDescription
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceCreate
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceDetail
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChange
import com.alvavia.usurvey.ui.arch.routing.ViewRouter.EventTranslator.Action

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.provider.Settings
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.utility.shareSupportInfo
import com.alvavia.usurvey.utility.startCallDialIntent
import com.alvavia.usurvey.utility.startEmailComposerIntent
import com.alvavia.usurvey.utility.startInternetBrowserIntent
import io.reactivex.Maybe

/**
 * Holds no state besides `androidAppsManager`, which only the store and app-launch branches use.
 * Every other intent is built from the application instance or from the target screen's own
 * factory.
 */
class DefaultActivityRouterEventTranslator(
    val androidAppsManager: AndroidAppsManager
) : ViewRouter.EventTranslator() {

    /**
     * Branches are tested top to bottom and the first matching type wins. Smart casts let each
     * branch read its own event's fields, such as `event.packageName` or `event.resultId`. Null is
     * the only result for an unhandled event, and `translateRouterEventToIntent` relies on that.
     */
    private fun internalEventToIntentTranslator(event: ViewRouter.RouterEvent): Action? {
        return when {
            event is ViewRouting.Event.UbntApps -> {
                Action.StartActivity { ubntAppsIntent() }
            }
            // Unlike `StartPlayStore` below, this branch always targets the app's own fixed
            // package name, not a name carried by the event.
            event is ViewRouting.Event.WifimanPlaystore -> {
                Action.StartActivity {
                    androidAppsManager.getLaunchAppOnGooglePlayIntent("com.alvavia.usurvey")
                }
            }
            event is ViewRouting.Event.StartPlayStore -> {
                Action.StartActivity {
                    androidAppsManager.getLaunchAppOnGooglePlayIntent(event.packageName)
                }
            }
            event is ViewRouting.Event.ShareSupportInfo -> {
                Action.StartActivity { shareSupportInfoIntent(event) }
            }
            // Launch intent for another installed app, taken from `androidAppsManager` for the
            // event's package name.
            event is ViewRouting.Event.LaunchApp -> {
                Action.StartActivity {
                    androidAppsManager.getLaunchAppIntent(event.packageName)
                }
            }
            event is ViewRouting.Event.OpenBrowser -> {
                Action.StartActivity { openBrowserIntent(event) }
            }
            // The message is passed through as is. Resolving it into a string is left to whatever
            // runs the action.
            event is ViewRouting.Event.Toast -> {
                Action.ShowToast(event.message)
            }
            // Carries no data and no animations. Finishing the current screen is the whole action.
            event is ViewRouting.Event.CloseActivity -> {
                Action.FinishActivity()
            }
            event is ViewRouting.Event.UbntWeb.Home -> {
                Action.StartActivity { ubntWebHomeIntent() }
            }
            event is ViewRouting.Event.UbntWeb.DreamMachine -> {
                Action.StartActivity { dreamMachineIntent() }
            }
            event is ViewRouting.Event.WifimanLocationRequirementDescription -> {
                Action.StartActivity { wifimanLocationRequirementIntent() }
            }
            // Detail screens share a slide-in-from-right enter animation with a fade-out exit. The
            // WifiSignalDetail, BluetoothDeviceDetail, ObsaTix and DiscoveredDeviceDetail
            // branches below use the same pair.
            event is ViewRouting.Event.WifiNetworkDetail -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = WifiNetworkDetail.newLazyIntent(event.networkId)
                )
            }
            event is ViewRouting.Event.WifiSignalDetail -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = WifiSignalDetail.newLazyIntent(event.signalId)
                )
            }
            event is ViewRouting.Event.BluetoothDeviceDetail -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = BluetoothSignalDetail.newLazyIntent(event.mac)
                )
            }
            event is ViewRouting.Event.ObsaTix -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = ObsaTix.newLazyIntent()
                )
            }
            // Each bottom sheet gets a factory lambda plus a fixed tag string. For example,
            // `Place.Create` builds `ObsaTixPlaceCreate.newSheet()` with the tag "placeCreation".
            // The two place branches and the feature description use different tags.
            event is ViewRouting.Event.Place.Create -> Action.ShowBottomSheet({ placeCreationSheet() }, "placeCreation")
            event is ViewRouting.Event.Place.Detail -> Action.ShowBottomSheet({ placeDetailSheet(event) }, "placeDetail")
            event is ViewRouting.Event.ObsaTixFeatureDescription -> {
                Action.ShowBottomSheet({ obsaTixFeatureDescriptionSheet() }, "obsaTixFeatureDesc")
            }
            // This shows an in-app notification instead of starting an activity. The event's
            // params are passed along untouched, next to the notification factory.
            event is ViewRouting.Event.ApRoamingNotification -> {
                // The factory takes one argument (`it`), supplied by whoever runs the action, and
                // combines it with the event's params.
                Action.ShowInAppNotification(
                    notificationFactory = { WifiConnectionChange.Notification(it, event.params) },
                    params = event.params
                )
            }
            event is ViewRouting.Event.DiscoveredDeviceDetail -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = DiscoveredDeviceDetail.newLazyIntent(event.ipAddress)
                )
            }
            event is ViewRouting.Event.DeviceEdit -> {
                // Same factory-plus-tag shape as the bottom sheets, but shown as a dialog with the
                // tag "DeviceCustomize".
                Action.ShowDialog({ deviceEditDialog(event) }, "DeviceCustomize")
            }
            // The internet test starts with default `InternetSpeedtestProgress.Params()`, so
            // nothing from the event is passed to the progress screen.
            event is ViewRouting.Event.Speedtest.Start.Internet -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = SpeedtestProgress.newLazyIntent(InternetSpeedtestProgress.Params())
                )
            }
            // Server selection fades in instead of sliding in. The Error, Contest, Settings and
            // LegalAndSupport branches use the same fade-in/fade-out pair.
            event is ViewRouting.Event.Speedtest.InternetServerSelection -> {
                Action.StartActivity(
                    enterAnim = UiR.anim.fade_in,
                    exitAnim = R.anim.fade_out,
                    intent = InternetSpeedtestServerSelection.INSTANCE.newLazyIntent()
                )
            }
            // Copies the peer's `ip` into `host`, along with `port`, `name` and `model`, into the
            // app-to-app progress params. Every speed test kind goes through the same
            // `SpeedtestProgress.newLazyIntent`, and only the params type differs.
            event is ViewRouting.Event.Speedtest.Start.App2App -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = SpeedtestProgress.newLazyIntent(
                        App2AppSpeedtestProgress.Params(
                            host = event.params.ip,
                            port = event.params.port,
                            name = event.params.name,
                            model = event.params.model
                        )
                    )
                )
            }
            // A local test carries only the host address. The `ip` field is renamed to `host`, and
            // no other params are passed.
            event is ViewRouting.Event.Speedtest.Start.Local -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = SpeedtestProgress.newLazyIntent(
                        LocalSpeedtestProgress.Params(
                            host = event.params.ip
                        )
                    )
                )
            }
            // With `justFinished=true`: enter `fade_in`, exit `no_animation`, `finishCurrent=true`
            // and `firstTimeLoad=true`. With `justFinished=false`: enter `slide_in_right`, exit
            // `fade_out`, the current screen stays, and `firstTimeLoad=false`.
            event is ViewRouting.Event.Speedtest.Result.Detail -> {
                // Freshly finished results fade in and close the current screen
                Action.StartActivity(
                    enterAnim = if (event.justFinished) UiR.anim.fade_in else R.anim.slide_in_right,
                    exitAnim = if (event.justFinished) UiR.anim.no_animation else R.anim.fade_out,
                    finishCurrent = event.justFinished,
                    intent = SpeedtestResult.newLazyIntent(
                        SpeedtestResult.Params(
                            resultId = event.resultId,
                            firstTimeLoad = event.justFinished
                        )
                    )
                )
            }
            // Only the result id goes to the feedback screen.
            event is ViewRouting.Event.Speedtest.Result.Feedback -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    intent = SpeedtestFeedback.newLazyIntent(SpeedtestFeedback.Params(resultId = event.resultId))
                )
            }
            // The error screen receives the event's title and message as they are.
            event is ViewRouting.Event.Speedtest.Result.Error -> {
                Action.StartActivity(
                    enterAnim = UiR.anim.fade_in,
                    exitAnim = R.anim.fade_out,
                    intent = SpeedtestError.newLazyIntent(SpeedtestError.Params(event.title, event.message))
                )
            }
            // Whether the current screen closes depends only on the event's `closeCurrent` flag.
            // Every other animation here is the standard detail pair.
            event is ViewRouting.Event.Speedtest.Result.Manager -> {
                Action.StartActivity(
                    enterAnim = R.anim.slide_in_right,
                    exitAnim = R.anim.fade_out,
                    finishCurrent = event.closeCurrent,
                    intent = SpeedtestResults.INSTANCE.newLazyIntent()
                )
            }
            event is ViewRouting.Event.Speedtest.Result.Contest -> {
                Action.StartActivity(
                    enterAnim = UiR.anim.fade_in,
                    exitAnim = R.anim.fade_out,
                    intent = SpeedtestContest.newLazyIntent(event.resultId)
                )
            }
            // These two branches use `createIntent()` and `createLauncher()` instead of
            // `newLazyIntent`. The value is passed as `intent` in the same way.
            event is ViewRouting.Event.Settings -> Action.StartActivity(
                enterAnim = UiR.anim.fade_in,
                exitAnim = R.anim.fade_out,
                intent = AppSettings.INSTANCE.createIntent()
            )
            event is ViewRouting.Event.LegalAndSupport -> Action.StartActivity(
                enterAnim = UiR.anim.fade_in,
                exitAnim = R.anim.fade_out,
                intent = LegalAndSupport.INSTANCE.createLauncher()
            )
            // The system branches below defer building their intents through lambdas.
            // `LocationProviderDialog` is the exception, with its own action and no intent.
            event is ViewRouting.Event.PrivacyPolicy -> Action.StartActivity { privacyPolicyIntent() }
            event is ViewRouting.Event.TermsOfUse -> Action.StartActivity { termsOfUseIntent() }
            event is ViewRouting.Event.System.EmailComposer -> Action.StartActivity { emailComposerIntent(event) }
            event is ViewRouting.Event.System.CallDial -> Action.StartActivity { callDialIntent(event) }
            event is ViewRouting.Event.System.TextShare -> Action.StartActivity { textShareIntent(event) }
            event is ViewRouting.Event.System.LocationProviderDialog -> Action.LocationProviderEnableRequest()
            // `BluetoothAdapter.ACTION_REQUEST_ENABLE` opens the platform prompt asking the user
            // to turn Bluetooth on.
            event is ViewRouting.Event.System.BluetoothProviderDialog -> Action.StartActivity { bluetoothProviderIntent() }
            event is ViewRouting.Event.System.WifiSettings -> Action.StartActivity { wifiSettingsIntent() }
            event is ViewRouting.Event.Dev.Settings -> Action.StartActivity(
                enterAnim = R.anim.slide_in_right,
                exitAnim = R.anim.fade_out,
                intent = DevSettings.newLazyIntent()
            )
            else -> null
        }
    }

    /**
     * Wraps the nullable result for Rx callers. A handled event emits exactly one `Action`, and an
     * unhandled one completes empty without an error.
     */
    override fun translateRouterEventToIntent(event: ViewRouter.RouterEvent): Maybe<Action> {
        val action = internalEventToIntentTranslator(event)
        return when {
            action != null -> Maybe.just(action)
            else -> Maybe.empty()
        }
    }

    /**
     * Shared by every web destination. It needs `WifimanApplication.instance` to be initialised
     * before any browser lambda runs.
     */
    private fun browserIntent(url: String) = WifimanApplication.instance.startInternetBrowserIntent(url)

    /**
     * Resolves a `Text` into a string with the application as context. The result may be null, and
     * `emailComposerIntent` passes it on unchanged.
     */
    private fun Text.plain(): String? = stringValue(WifimanApplication.instance)

    /**
     * `UbntApps`, `UbntWeb.Home`, `UbntWeb.DreamMachine`, the location requirement, privacy policy
     * and terms branches all open fixed companion URLs. Only `OpenBrowser` takes its URL from the
     * event.
     */
    private fun ubntAppsIntent() = browserIntent(URL_APPS)

    private fun ubntWebHomeIntent() = browserIntent(URL_HOME)

    private fun dreamMachineIntent() = browserIntent(URL_DREAM_MACHINE)

    private fun wifimanLocationRequirementIntent() = browserIntent(URL_LOCATION_REQUIREMENT)

    private fun privacyPolicyIntent() = browserIntent(URL_PRIVACY_POLICY)

    private fun termsOfUseIntent() = browserIntent(URL_TERMS_OF_USE)

    private fun openBrowserIntent(event: ViewRouting.Event.OpenBrowser) = browserIntent(event.url)

    /**
     * Builds the share intent from the event's support file through the application-level
     * `shareSupportInfo` helper.
     */
    private fun shareSupportInfoIntent(event: ViewRouting.Event.ShareSupportInfo) = WifimanApplication.instance.shareSupportInfo(event.supportFile)

    /**
     * The email address, subject and body are each resolved with `plain()`, so any of them may
     * reach the composer helper as null.
     */
    private fun emailComposerIntent(event: ViewRouting.Event.System.EmailComposer) =
        WifimanApplication.instance.startEmailComposerIntent(event.email.plain(), event.subject.plain(), event.body.plain())

    private fun callDialIntent(event: ViewRouting.Event.System.CallDial) = WifimanApplication.instance.startCallDialIntent(event.number)

    /**
     * An `ACTION_SEND` intent of type text/plain, with the resolved text in `EXTRA_TEXT`, wrapped
     * in a chooser. The chooser title is null, so no custom title is set.
     */
    private fun textShareIntent(event: ViewRouting.Event.System.TextShare) =
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.text.plain()),
            null
        )

    private fun bluetoothProviderIntent() = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

    /**
     * Opens the platform's Wi‑Fi settings screen. No extras are added.
     */
    private fun wifiSettingsIntent() = Intent(Settings.ACTION_WIFI_SETTINGS)

    // places: the signal mapper's sheets
    private fun placeCreationSheet() = ObsaTixPlaceCreate.newSheet()

    /**
     * The sheet is created for the event's `placeId`.
     */
    private fun placeDetailSheet(event: ViewRouting.Event.Place.Detail) = ObsaTixPlaceDetail.newSheet(event.placeId)

    /**
     * Takes no event data. The sheet comes from the `INSTANCE` factory.
     */
    private fun obsaTixFeatureDescriptionSheet() = ObsaTixFeatureDescription.INSTANCE.createSheet()

    // the device edit dialog: the customize fragment in the dialog host, for the event's device
    private fun deviceEditDialog(event: ViewRouting.Event.DeviceEdit) = DeviceCustomize.newInstance(event.mac)

    /**
     * The URLs are private constants, so only this class's helpers can reach them.
     */
    companion object {
        private const val URL_APPS = "https://www.example/apps"
        private const val URL_HOME = "https://www.example/"
        private const val URL_DREAM_MACHINE = "https://www.example/dream-machine"
        private const val URL_LOCATION_REQUIREMENT = "https://www.example/help/location-permission"
        private const val URL_PRIVACY_POLICY = "https://www.example/legal/privacy"
        private const val URL_TERMS_OF_USE = "https://www.example/legal/terms"
    }
}
