/*
 * Lists a site's Wi-Fi networks as cell_site rows. When linkedOnTop is set, a divider row is added
 * after each linked network. update rebuilds the whole list and redraws it. observeClicks emits
 * only network rows, so clicks on divider rows are dropped.
 */
package com.alvavia.usurvey.ui.adapter.site.list

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.adapter.base.DummyBinder
import io.reactivex.Observable

class SiteListAdapter : ExtendedReactorRecyclerListAdapter() {

    init {
        setHasStableIds(true)
    }

    val scanResultBinder = WifiScanResultBinder()
    val dividerBinder = DummyBinder()

    override fun getBinderForViewType(viewType: Int): Binder<*> = when (viewType) {
        R.layout.cell_site -> scanResultBinder
        R.layout.cell_divider -> dividerBinder
        else -> throw IllegalStateException("Unknown view type")
    }

    fun update(scanResults: List<WifiNetwork>, linkedOnTop: Boolean) {
        list.clear()
        // With an empty input, the list is just cleared and redrawn with no rows.
        if (!scanResults.isEmpty()) {
            scanResults.forEach { network ->
                list.add(WifiScanResultCell(network))
                // For example, networks A (linked), B and C give the rows A, divider, B, C. The
                // divider follows each linked network wherever it sits in the input.
                if (linkedOnTop && network.linked) {
                    list.add(LinkedOnTopDivider())
                }
            }
        }
        notifyDataSetChanged()
    }

    val observeClicks: Observable<WifiNetwork>
        get() = this.itemClicks()
                .filter { it.item is WifiScanResultCell }
                .map { (it.item as? WifiScanResultCell)?.data ?: throw IllegalStateException() }

    class WifiScanResultCell(
            data: WifiNetwork
    ) : Cell<WifiNetwork>(data) {

        override val itemID: Long
            get() = data.id

        override val viewType: Int
            get() = R.layout.cell_site

    }

    /**
     * Dividers carry a placeholder object and report itemID -1, so their data is never read.
     */
    class LinkedOnTopDivider : Cell<Any>(Any()) {
        override val itemID: Long
            get() = -1L
        override val viewType: Int
            get() = R.layout.cell_divider
    }

}
