/*
 * Shows SignalItemModel entries as cell_site_ap rows drawn by SiteApBinder. update wraps every
 * model in an ApCell and replaces the whole list. observeClicks maps row clicks back to the tapped
 * model.
 */
package com.alvavia.usurvey.ui.adapter.site.ap

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.signal.detail.wifi.WifiSignalDetailFragmentModel.SignalItemModel
import io.reactivex.Observable

class SiteApAdapter : ExtendedReactorRecyclerListAdapter() {

    init {
        setHasStableIds(true)
    }

    val scanResultBinder = SiteApBinder()

    /**
     * Any view type other than cell_site_ap throws, because ApCell is the only cell this adapter
     * creates.
     */
    override fun getBinderForViewType(viewType: Int): Binder<*> = when (viewType) {
        R.layout.cell_site_ap -> scanResultBinder
        else -> throw IllegalStateException("Unknown view type")
    }

    fun update(results: List<SignalItemModel>) {
        list.clear()
        results.forEach {
            list.add(ApCell(it))
        }
        notifyDataSetChanged()
    }

    val observeClicks: Observable<SignalItemModel>
        get() = itemClicks()
                .filter { it.item is ApCell }
                .map { (it.item as? ApCell)?.data ?: throw IllegalStateException() }

    class ApCell(
            data: SignalItemModel
    ) : Cell<SignalItemModel>(data) {

        override val itemID: Long
            get() = data.id

        override val viewType: Int
            get() = R.layout.cell_site_ap

    }

}
