/*
 * Defines the contract for combining discovery data: callers push lists of discovered devices in,
 * and subscribers receive the combined result lists as a stream.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import io.reactivex.Completable
import io.reactivex.Observable

interface DiscoverySourceCombiner {

    fun observeCombinedResults(): Observable<List<DiscoveryResult>>


    fun updateResults(results: List<DiscoveredDevice>): Completable
}
