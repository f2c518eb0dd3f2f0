/*
 * Models a Wi-Fi link as disconnected, connecting, or connected with optional battery level and
 * charging flag.
 */
package wifi.component

sealed class WifiConnectionState {
    data object Disconnected : WifiConnectionState()
    data object Connecting : WifiConnectionState()
    data class Connected(
        val batteryState: Float?,
        val charging: Boolean,
    ) : WifiConnectionState()
}
