/*
 * Wraps a server result id into a fixed share URL, emitted at once.
 */
package com.alvavia.usurvey.model.speedtest.result

import io.reactivex.Single

class SpeedtestResultCloud : SpeedtestResult.Cloud {

    override fun genShareLink(resultServerId: String): Single<String> =
        Single.just("https://results.example?result=$resultServerId")

}
