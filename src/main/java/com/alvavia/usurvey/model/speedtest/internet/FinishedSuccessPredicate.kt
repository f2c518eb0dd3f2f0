/*
 * Rx predicate true only for a Fetch.Finished.Success of a directory response;
 * NearbyServerListMapper uses it in takeUntil to stop repeating.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.datamodel.Fetch
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.DirectoryServerRespose
import io.reactivex.functions.Predicate

internal object FinishedSuccessPredicate : Predicate<Fetch<DirectoryServerRespose>> {
    override fun test(it: Fetch<DirectoryServerRespose>) = it is Fetch.Finished.Success
}
