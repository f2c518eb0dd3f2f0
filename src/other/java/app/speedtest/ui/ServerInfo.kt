/*
 * Optional title and subtitle labels for the test server, null by default.
 */
package app.speedtest.ui

import text.Label

internal data class ServerInfo(
    val title: Label? = null,
    val subtitle: Label? = null,
)
