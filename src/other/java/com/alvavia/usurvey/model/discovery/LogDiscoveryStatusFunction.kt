/*
 * For a scanner status, reads the first value of the manager's discovery stream and logs it with
 * LogDiscoveryDevicesFunction.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class LogDiscoveryStatusFunction(val manager: DiscoveryManagerImpl) : Function<SubnetScanner.Status, CompletableSource> {

    /**
     * firstOrError makes the Completable fail with an error if the stream completes without
     * emitting.
     */
    override fun apply(it: SubnetScanner.Status): CompletableSource = manager.discoveryStream
            .firstOrError()
            .flatMapCompletable(LogDiscoveryDevicesFunction(this))

}
