/*
 * Pairs a nearby server with its own id, the key-value form a map needs.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.Server

internal object EvaluatedServerPairMapper : (Server.Nearby) -> Pair<String, Server.Nearby> {
	override fun invoke(server: Server.Nearby) = server.id to server
}
