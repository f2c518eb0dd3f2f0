/*
 * Lists every destination of the navigation flow as one closed hierarchy, grouped into nested
 * sealed families by area: consoles, accounts, access, speed test, floorplan, settings and Wi-Fi.
 * Destinations that need no input are data objects, so each is one shared instance. Destinations
 * that need input are data classes holding it in one constructor property, so they compare by
 * value. Because every level is sealed, a `when` over WizardScreen or any family can be
 * exhaustive. Adding a subtype then breaks each such exhaustive `when` until it handles the new
 * case.
 */
package app.navigation

import app.main.MainTab
import app.status.Health
import com.ui.wifiman.ui.signal.PlaceParams
import com.ui.wifiman.ui.speedtest.feedback.SpeedtestFeedbackParams
import com.ui.wifiman.ui.teleport.VpnProfileParams
import com.ui.wifiman.ui.teleport.consoles.ConsoleDeleteParams
import com.ui.wifiman.ui.teleport.consoles.ConsoleUnavailableParams
import floorplan.model.FloorplanParams
import network.state.ConnectionParams
import network.state.ConnectionTarget
import provider.ProviderModel
import provider.refresh.ProviderRefreshModel
import scope.refresh.ScopeRefreshModel
import speedtest.error.SpeedTestErrorParams
import speedtest.result.SpeedTestResultParams
import teleport.invitation.InvitationParams
import ui.wifi.ap.WifiAccessPointParams
import wifi.channel.WifiChannel
import wifi.network.WifiNetworkParams

sealed class WizardScreen {
    data object AppWizard : WizardScreen()

    /**
     * The tab is nullable, so Root can be built without naming a tab. Two Root values are equal
     * only when their tabs are equal, including both being null.
     */
    data class Root(val tab: MainTab?) : WizardScreen() {
    }

    sealed class ConsoleScreen : WizardScreen() {
        data class VpnProfile(val params: VpnProfileParams) : ConsoleScreen()
        data class Invitation(val params: InvitationParams) : ConsoleScreen()
        /**
         * As a data object, this has a single instance, and its toString prints just the name,
         * with no parameters.
         */
        data object InvitationPasteFailed : ConsoleScreen()
        data class ConsoleDelete(val params: ConsoleDeleteParams) : ConsoleScreen()
        data class ConsoleUnavailable(val params: ConsoleUnavailableParams) : ConsoleScreen()
    }

    sealed class ParamsScreen : WizardScreen() {
        /**
         * This Detail shares its simple name with WifiNetworkScreen.Detail, so callers must
         * qualify each by its family, as in ParamsScreen.Detail.
         */
        data class Detail(val params: ConnectionTarget) : ParamsScreen()
        data class Edit(val params: ConnectionParams) : ParamsScreen()
    }

    sealed class DisplayPrefsScreen : WizardScreen() {
        data object DisplayPrefsBluetooth : DisplayPrefsScreen()
        data object DisplayPrefsLan : DisplayPrefsScreen()
    }

    data object IspDetail : WizardScreen() {}

    // accounts

    sealed class AccountScreen : WizardScreen() {
        data object Logout : AccountScreen()

        data object AccountPicker : AccountScreen()

        data object AccountSettings : AccountScreen()
    }

    sealed class AccessScreen : WizardScreen() {
        data object Location : AccessScreen()
        data object LocationAccess : AccessScreen()
        data object Cellular : AccessScreen()
    }


    data class SpeedFactors(
        val topic: Health,
    ) : WizardScreen() {
    }

    sealed class DashboardScreen : WizardScreen() {
        data object Add : DashboardScreen()
        data object Dashboard : DashboardScreen()
    }


    //speedtest module
    sealed class SpeedTestScreen : WizardScreen() {
        data object Results : SpeedTestScreen()
        data object InternetServerPicker : SpeedTestScreen()
        data class Result(val params: SpeedTestResultParams) : SpeedTestScreen()

        /**
         * This type is written out in full because the imported ConnectionTarget from
         * network.state is a different class, the one ParamsScreen.Detail takes.
         */
        data class Test(val params: app.speedtest.ui.ConnectionTarget) : SpeedTestScreen()

        data class TestError(val params: SpeedTestErrorParams) : SpeedTestScreen()
        data class ResultFeedback(val params: SpeedtestFeedbackParams) : SpeedTestScreen()
    }

    sealed class FloorplanScreen : WizardScreen() {
        data object ApComparisonConfig : FloorplanScreen()
        data class FloorplanDetail(val params: FloorplanParams) : FloorplanScreen()
        data class PlaceDetail(val params: PlaceParams) : FloorplanScreen()
        /**
         * Each floorplan data class names its argument params, but the type differs per case. Code
         * that matches several cases reads .params as a different type in each branch.
         */
        data class FloorplanScan(val params: ProviderModel) : FloorplanScreen()
        data class FloorplanSave(val params: ScopeRefreshModel) : FloorplanScreen()
        data class FloorplanDelete(val params: ProviderRefreshModel) : FloorplanScreen()

        data object PlaceAdd : FloorplanScreen()
    }

    sealed class AppSettingsScreen : WizardScreen() {
        data object AppPreferences : AppSettingsScreen()
        data object DevPreferences : AppSettingsScreen()
        data object DirectConnectionExplanation : AppSettingsScreen()
        data object TeleportQuickSettingsExplanationAdd : AppSettingsScreen()
        data object TeleportQuickSettingsExplanationRemove : AppSettingsScreen()
        data object AppFeedback : AppSettingsScreen()
        data object Home : AppSettingsScreen()
        data object UnitSystemConfig : AppSettingsScreen()

    }

    sealed class WifiNetworkScreen : WizardScreen() {
        data object DisplayPrefsWifiNetwork : WifiNetworkScreen()
        data class Detail(val params: WifiNetworkParams) : WifiNetworkScreen()
    }

    data class WifiAccessPointDetail(
        val params: WifiAccessPointParams,
    ) : WizardScreen() {

    }

    /**
     * Equality follows the channel alone, so two instances built from equal channels compare
     * equal.
     */
    data class WifiChannelDetail(
        val channel: WifiChannel,
    ) : WizardScreen() {

    }
}
