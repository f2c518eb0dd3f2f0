/*
 * Holds one shared function object per navigation screen content, created once when the object is
 * first accessed and returned unchanged on every later read, so callers reuse the same lambda
 * instead of building a new closure each time. Being internal, these fields are reachable only
 * inside this module. Two fields are empty no-argument composables, and one takes a b_2 receiver
 * plus a back-stack entry and draws a spacer. The rest each take a NavBackStackEntry, ignore it,
 * and call a single screen with no arguments. No lambda reads another or any shared state, so they
 * can run in any order.
 */
package app.navigation

import common.SpacerHelper
import connectivity.ConnectivityUi
import destination.DestinationUi
import menu.MenuUi
import network.NetworkUi
import errors.ErrorUi
import chart.ChartUi
import floorplan.FloorplanUi
import section.SectionUi
import list.ListUi
import scaffoldbody.ScaffoldBodyUi
import profile.ProfileUi
import scaffold.ScaffoldUi
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.speedtest.ui.SpeedtestUi
import app.status.StatusUi
import app.ui.wizard.WizardUi
import com.ui.wifiman.ui.discovery.prefs.bluetooth.BluetoothPrefsUi
import com.ui.wifiman.ui.discovery.prefs.lan.LanPrefsUi
import com.ui.wifiman.ui.settings.feedback.FeedbackUi
import com.ui.wifiman.ui.settings.preferences.AboutUi
import com.ui.wifiman.ui.settings.preferences.NotificationPrefsUi
import com.ui.wifiman.ui.settings.preferences.PreferencesUi
import com.ui.wifiman.ui.settings.preferences.SpeedtestFeedbackParams
import com.ui.wifiman.ui.settings.preferences.UnitSystemConfigUi
import com.ui.wifiman.ui.signal.SignalTabUi
import com.ui.wifiman.ui.signal.SignalUi
import com.ui.wifiman.ui.signal.renderPlaceAdd
import com.ui.wifiman.ui.speedtest.feedback.SpeedtestFeedbackUi
import com.ui.wifiman.ui.sso.logout.LogoutUi
import com.ui.wifiman.ui.teleport.TeleportUi
import com.ui.wifiman.ui.teleport.consoles.ConsoleDetailUi
import com.ui.wifiman.ui.teleport.consoles.ConsolesUi
import com.ui.wifiman.ui.wifi.channel.ChannelUi
import com.ui.wifiman.ui.wifi.scan.prefs.networks.WifiScanPrefsNetworksUi
import com.ui.wifiman.ui.wifi.scan.prefs.quality.WifiScanDisplayPrefsQualityUi
import feedbacksheet.FeedbackSheetUi
import prefs.PrefsUi
import toolbar.ModalToolbarUi
import device.DeviceUi
import support.SupportUi
import license.LicenseUi
import network.state.DeviceEditUi
import network.state.NetworkStateUi
import r.b_2
import teleport.invitation.InvitationUi
import teleport.invitation.TeleportInvitationPasteFailedUi
import ui.wifi.ap.ApUi
import health.HealthUi

// Content lambdas of the app's navigation destinations, each screen shown with its default arguments.
internal object ComposableSingletons {

    /**
     * Emits no UI when invoked, which lets a caller fill a composable slot that must show nothing
     * without allocating a fresh empty lambda.
     */
    val lambda1: @Composable () -> Unit = {}

    /**
     * Same empty body as lambda1 but a separate lambda literal, so the two are distinct objects
     * even though they behave the same.
     */
    val lambda2: @Composable () -> Unit = {}

    /**
     * The only field with a b_2 receiver. Neither that receiver nor the entry is read, so the
     * spacer depends only on the modifier built here and not on route arguments.
     */
    val lambda3: @Composable b_2.(NavBackStackEntry) -> Unit = {
        // layout modifier of the library called with its default fraction
        SpacerHelper(r_2.h(Modifier, 0.0f, 1, null))
    }

    /**
     * The entry is never read here or in any lambda below, so route arguments and saved state on
     * the back stack are not forwarded through these lambdas to the screens.
     */
    val lambda4: @Composable (NavBackStackEntry) -> Unit = {
        WizardUi()
    }

    val lambda5: @Composable (NavBackStackEntry) -> Unit = {
        MenuUi()
    }

    val lambda6: @Composable (NavBackStackEntry) -> Unit = {
        NetworkUi()
    }

    /**
     * Called as a screen like the others, with no arguments. If its parameters lose their default
     * values, this call stops compiling.
     */
    val lambda7: @Composable (NavBackStackEntry) -> Unit = {
        SpeedtestFeedbackParams()
    }

    val lambda8: @Composable (NavBackStackEntry) -> Unit = {
        UnitSystemConfigUi()
    }

    val lambda9: @Composable (NavBackStackEntry) -> Unit = {
        NotificationPrefsUi()
    }

    val lambda10: @Composable (NavBackStackEntry) -> Unit = {
        PreferencesUi()
    }

    val lambda11: @Composable (NavBackStackEntry) -> Unit = {
        AboutUi()
    }

    val lambda12: @Composable (NavBackStackEntry) -> Unit = {
        ErrorUi()
    }

    val lambda13: @Composable (NavBackStackEntry) -> Unit = {
        FeedbackUi()
    }

    val lambda14: @Composable (NavBackStackEntry) -> Unit = {
        LicenseUi()
    }

    val lambda15: @Composable (NavBackStackEntry) -> Unit = {
        SupportUi()
    }

    val lambda16: @Composable (NavBackStackEntry) -> Unit = {
        LogoutUi()
    }

    val lambda17: @Composable (NavBackStackEntry) -> Unit = {
        NetworkStateUi()
    }

    val lambda18: @Composable (NavBackStackEntry) -> Unit = {
        DeviceEditUi()
    }

    val lambda19: @Composable (NavBackStackEntry) -> Unit = {
        LanPrefsUi()
    }

    val lambda20: @Composable (NavBackStackEntry) -> Unit = {
        BluetoothPrefsUi()
    }

    val lambda21: @Composable (NavBackStackEntry) -> Unit = {
        WifiScanPrefsNetworksUi()
    }

    val lambda22: @Composable (NavBackStackEntry) -> Unit = {
        WifiScanDisplayPrefsQualityUi()
    }

    val lambda23: @Composable (NavBackStackEntry) -> Unit = {
        HealthUi()
    }

    val lambda24: @Composable (NavBackStackEntry) -> Unit = {
        ConnectivityUi()
    }

    val lambda25: @Composable (NavBackStackEntry) -> Unit = {
        ApUi()
    }

    val lambda26: @Composable (NavBackStackEntry) -> Unit = {
        ChannelUi()
    }

    val lambda27: @Composable (NavBackStackEntry) -> Unit = {
        TeleportUi()
    }

    /**
     * Lambdas 27 to 31 each get their own field. For a screen here to receive a value from the
     * entry, its body must be changed to read `it` and pass the value on.
     */
    val lambda28: @Composable (NavBackStackEntry) -> Unit = {
        InvitationUi()
    }

    val lambda29: @Composable (NavBackStackEntry) -> Unit = {
        TeleportInvitationPasteFailedUi()
    }

    val lambda30: @Composable (NavBackStackEntry) -> Unit = {
        ConsolesUi()
    }

    val lambda31: @Composable (NavBackStackEntry) -> Unit = {
        ConsoleDetailUi()
    }

    val lambda32: @Composable (NavBackStackEntry) -> Unit = {
        SpeedtestUi()
    }

    val lambda33: @Composable (NavBackStackEntry) -> Unit = {
        ModalToolbarUi()
    }

    val lambda34: @Composable (NavBackStackEntry) -> Unit = {
        PrefsUi()
    }

    val lambda35: @Composable (NavBackStackEntry) -> Unit = {
        FeedbackSheetUi()
    }

    val lambda36: @Composable (NavBackStackEntry) -> Unit = {
        SpeedtestFeedbackUi()
    }

    val lambda37: @Composable (NavBackStackEntry) -> Unit = {
        DeviceUi()
    }

    val lambda38: @Composable (NavBackStackEntry) -> Unit = {
        ScaffoldUi()
    }

    val lambda39: @Composable (NavBackStackEntry) -> Unit = {
        ScaffoldBodyUi()
    }

    val lambda40: @Composable (NavBackStackEntry) -> Unit = {
        ProfileUi()
    }

    val lambda41: @Composable (NavBackStackEntry) -> Unit = {
        StatusUi()
    }

    val lambda42: @Composable (NavBackStackEntry) -> Unit = {
        ListUi()
    }

    val lambda43: @Composable (NavBackStackEntry) -> Unit = {
        SectionUi()
    }

    val lambda44: @Composable (NavBackStackEntry) -> Unit = {
        ChartUi()
    }

    val lambda45: @Composable (NavBackStackEntry) -> Unit = {
        FloorplanUi()
    }

    /**
     * Called with no arguments like the screens above, so every parameter renderPlaceAdd declares
     * has to keep a default value.
     */
    val lambda46: @Composable (NavBackStackEntry) -> Unit = {
        renderPlaceAdd()
    }

    val lambda47: @Composable (NavBackStackEntry) -> Unit = {
        SignalTabUi()
    }

    val lambda48: @Composable (NavBackStackEntry) -> Unit = {
        SignalUi()
    }

    /**
     * Last field. To add a destination, append another lambda of this type. Initializers run in
     * declaration order, but none reads another field, so reordering them changes nothing.
     */
    val lambda49: @Composable (NavBackStackEntry) -> Unit = {
        DestinationUi()
    }
}
