/*
 * Merges the latest discovery results, filter value and range prefix length into one Action for
 * the list.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.DiscoveryResult
import io.reactivex.functions.Function3
import org.telnebex.state.model.Action
import timber.log.Timber

internal class ViewStartedTransformer2Combine(
    private val parent: ViewStartedTransformer2Lambda
) : Function3<DataResult<List<DiscoveryResult>>, String, DataResult<Short>, Action> {

    /**
     * The String argument only triggers recomputation; the filter itself is read as filterFunc
     * from the presenter.
     */
    override fun apply(result: DataResult<List<DiscoveryResult>>, ignored: String, rangePrefixLength: DataResult<Short>): Action {
        val data = result.data
        val error = result.error
        // Data wins over error, so a result carrying both yields OnNewResults. For example, 5
        // results of which the filter keeps 3 give OnNewResults with those 3 and the prefix
        // length's data, which may be null.
        val action = when {
            data != null -> {
                val filteredData = data.filter(parent.parent.parent.presenter.filter.filterFunc)
                DiscoveryListPresenter.Actions.OnNewResults(filteredData, rangePrefixLength.data)
            }
            error != null -> {
                Timber.e(error)
                DiscoveryListPresenter.Actions.OnScanError(error)
            }
            else -> {
                // A result with neither data nor error becomes a placeholder action.
                ViewStartedTransformer2Empty()
            }
        }
        return action
    }
}
