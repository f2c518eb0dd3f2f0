/*
 * True only when a running state has zero open download and upload connections; any open one gives
 * false.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.functions.Function

internal object OpenConnectionsCheck : Function<App2AppSpeedtestServer.State.Enabled.Running, Boolean> {
    override fun apply(s: App2AppSpeedtestServer.State.Enabled.Running): Boolean =
            s.download.openConnections == 0 && s.upload.openConnections == 0
}
