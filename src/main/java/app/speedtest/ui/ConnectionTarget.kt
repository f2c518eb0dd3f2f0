package app.speedtest.ui

import inet.ipaddr.IPAddress as g_2

/**
 * Sealed, so a when over the target must handle all four cases; only Internet carries no address,
 * and only App2App carries a port.
 */
internal sealed class ConnectionTarget {
    /**
     * Test against a local host.
     */
    data class Local(
        val host: g_2,
    ) : ConnectionTarget()

    /**
     * Test between two app instances
     */
    data class App2App(
        val host: g_2,
        val port: Int,
        val name: String?,
        val model: String?,
    ) : ConnectionTarget()

    /**
     * Test through the console at the given gateway.
     */
    data class Combined(
        val gatewayIp: g_2,
        val consoleId: String,
    ) : ConnectionTarget()

    /**
     * Test against the internet.
     */
    data object Internet : ConnectionTarget()
}
