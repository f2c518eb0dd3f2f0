/*
 * Finds, in a loaded list of discovery results, the one whose id matches the clicked device's id,
 * and wraps it in a Maybe.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult

import io.reactivex.Maybe
import io.reactivex.functions.Function

internal class DeviceClickResultMapper(
    private val event: DiscoveryListFragmentModel.Event.DeviceClicked
) : Function<DataResult<List<DiscoveryResult>>, Maybe<DiscoveryResult>> {

    override fun apply(it: DataResult<List<DiscoveryResult>>): Maybe<DiscoveryResult> {
        // A null data list or no matching id gives an empty Maybe, so nothing is emitted; if
        // several results share the id, the first in list order wins.
        return it.data
                ?.firstOrNull { result -> result.id == event.clickedModel.id }
                ?.let { Maybe.just(it) }
                ?: Maybe.empty()
    }

}
