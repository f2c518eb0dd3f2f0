/*
 * Turns a list of device-detail info models into recycler cells of three kinds and hands each cell
 * to the binder that matches its layout ID. update() rebuilds the whole cell list from the models
 * and refreshes the view. getBinderForViewType maps each layout ID to one of the three binder
 * fields. The click methods expose Rx streams: whole-cell clicks for app-management cells, and
 * clicks on buttons inside product-link cells, each mapped back to its model.
 */
package com.alvavia.usurvey.ui.discovery.detail.adapter

import android.view.View
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetail.InfoCellModel
import io.reactivex.Observable

class DeviceInfoAdapter : ExtendedReactorRecyclerListAdapter() {

    /**
     * Each binder is created once per adapter and returned for every cell of its layout.
     */
    val keyValueBinder = DeviceKeyValueBinder()
    val managerAppBinder = ManagerAppBinder()
    val productLinksBinder = UbntLinksCatalogBinder()

    init {
        // Stable IDs require every cell's itemID to stay unique and unchanged across update()
        // calls. These IDs come from the model's id.
        setHasStableIds(true)
    }

    fun update(items: List<InfoCellModel>) {
        // Clearing first makes update() a full replacement rather than an append, so an empty
        // input leaves the adapter empty.
        list.clear()
        items.forEach {

            // Each model subtype maps to exactly one cell class. A new subtype needs a branch
            // here, a cell class and a matching binder case.
            list += when (it) {
                is InfoCellModel.ManageByApp -> ManageByAppcell(it)
                is InfoCellModel.ProductLinks -> UbntProductInfoCell(it)
                is InfoCellModel.KeyValue -> KeyValueCell(it)
            }

        }

        // The whole list is refreshed without diffing.
        notifyDataSetChanged()
    }

    override fun getBinderForViewType(viewType: Int): Binder<*> = when (viewType) {
        R.layout.cell_discovered_device_key_value -> keyValueBinder
        R.layout.cell_device_manager_app -> managerAppBinder
        R.layout.cell_device_link_container -> productLinksBinder
        else -> error("Unknown view type")
    }


    /**
     * The filter keeps only clicks on app-management cells, so the cast in map succeeds for every
     * item that reaches it.
     */
    fun getObserveManageByAppClicks(): Observable<InfoCellModel.ManageByApp> = itemClicks()
            .filter { it.item is ManageByAppcell }
            .map { (it.item as? ManageByAppcell)?.data ?: throw IllegalStateException() }

    /**
     * Emits when the button with this ID inside a product-links cell is clicked. The pair's second
     * value is that cell, whose model is passed on.
     */
    fun observeUbntDatasheetClicks(): Observable<InfoCellModel.ProductLinks> = createInsideCellViewClickedStream<UbntProductInfoCell>(R.id.datasheet_btn)
            .map { it.second.data }


    fun observeUbntStoreClicks(): Observable<InfoCellModel.ProductLinks> = createInsideCellViewClickedStream<UbntProductInfoCell>(R.id.store_btn)
            .map { it.second.data }


    fun observeProductClicks(): Observable<InfoCellModel.ProductLinks> = createInsideCellViewClickedStream<UbntProductInfoCell>(R.id.product_btn)
            .map { it.second.data }


    fun observeQuickStartGuideClicks(): Observable<InfoCellModel.ProductLinks> = createInsideCellViewClickedStream<UbntProductInfoCell>(R.id.guide_btn)
            .map { it.second.data }


    /**
     * Unlike the other button streams, this one also passes the clicked view as the pair's first
     * value.
     */
    fun observeMoreClicks(): Observable<Pair<View, InfoCellModel.ProductLinks>> = createInsideCellViewClickedStream<UbntProductInfoCell>(R.id.more_btn)
            .map { it.first to it.second.data  }


    /**
     * The layout resource ID doubles as the view type. Each cell's viewType must return one
     * of the three layouts handled in getBinderForViewType, or binding fails with "Unknown view
     * type".
     */
    class KeyValueCell(
            viewModel: InfoCellModel.KeyValue
    ) : Cell<InfoCellModel.KeyValue>(viewModel) {
        override val viewType: Int = R.layout.cell_discovered_device_key_value
        override val itemID: Long get() = data.id
    }


    class ManageByAppcell(
            viewModel: InfoCellModel.ManageByApp
    ) : Cell<InfoCellModel.ManageByApp>(viewModel) {
        override val viewType: Int = R.layout.cell_device_manager_app
        override val itemID: Long get() = data.id
    }


    class UbntProductInfoCell(
            viewModel: InfoCellModel.ProductLinks
    ) : Cell<InfoCellModel.ProductLinks>(viewModel) {
        override val viewType: Int = R.layout.cell_device_link_container
        override val itemID: Long get() = data.id
    }

}
