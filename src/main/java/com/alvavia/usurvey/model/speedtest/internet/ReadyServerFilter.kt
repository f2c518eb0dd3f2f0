/*
 * Lets only Ready auto-selection states through and drops Processing and Error. The when has no
 * else branch, so a new Auto subtype must be listed here.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState.Auto
import io.reactivex.functions.Predicate

internal object ReadyServerFilter : Predicate<Auto> {
    override fun test(it: Auto): Boolean = when (it) {
        is Auto.Ready -> true
        is Auto.Processing,
        is Auto.Error -> false
    }
}
