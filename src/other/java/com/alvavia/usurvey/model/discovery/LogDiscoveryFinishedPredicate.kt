/*
 * Lets through only subnet scanner statuses whose finished flag is true.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner
import io.reactivex.functions.Predicate

internal object LogDiscoveryFinishedPredicate : Predicate<SubnetScanner.Status> {

    override fun test(it: SubnetScanner.Status): Boolean = it.finished

}
