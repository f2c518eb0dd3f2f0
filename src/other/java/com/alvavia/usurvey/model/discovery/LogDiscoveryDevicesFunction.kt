/*
 * Logs a discovery result list through the manager that is reached via the status function.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class LogDiscoveryDevicesFunction(private val statusFunction: LogDiscoveryStatusFunction) : Function<DataResult<List<DiscoveryResult>>, CompletableSource> {

    /**
     * When the result has no data, logging is skipped and an already completed Completable is
     * returned, so the chain still finishes normally.
     */
    override fun apply(devices: DataResult<List<DiscoveryResult>>): CompletableSource = devices.data?.let {
        statusFunction.manager.logDiscoveryResult(it)
    } ?: Completable.complete()

}
