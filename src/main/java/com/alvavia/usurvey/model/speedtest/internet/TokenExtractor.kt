/*
 * Maps a directory client TokenResponse to its token string, which NearbyServerListMapper zips
 * with the location.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import io.reactivex.functions.Function

internal object TokenExtractor : Function<UbntSpeedtestDirectoryClient.TokenResponse, String> {
    override fun apply(it: UbntSpeedtestDirectoryClient.TokenResponse) = it.token
}
