/*
 * Feeds a RecyclerView of speed-test servers from a list of ServerModel values and reports which
 * server the user taps. update throws away the current cells and refills the list with one cell
 * per model, or with a single EmptyCell when the list is empty, then redraws every row. Each
 * cell's viewType is a layout resource id, and getBinderForViewType maps that id back to one of
 * the three binders held here. Taps on server rows come back out as models through
 * getObserveServerClicks.
 */
package com.alvavia.usurvey.ui.speedtest.server.adapter

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.speedtest.server.SpeedtestServerSelection
import io.reactivex.Observable

class SpeedtestServerAdapter : ExtendedReactorRecyclerListAdapter() {

    val autoServerBinder = SpeedtestServerAutoBinder()
    val defaultServerBinder = SpeedtestServerDefaultBinder()
    val emptyCellBinder = SpeedtestServerEmptyBinder()

    init {
        setHasStableIds(true)
    }

    /**
     * The keys must match the viewType values of the cell classes below; any other view type
     * throws.
     */
    override fun getBinderForViewType(viewType: Int): Binder<*> = when (viewType) {
        R.layout.cell_empty_list_expanded -> emptyCellBinder
        R.layout.cell_speedtest_server -> defaultServerBinder
        R.layout.cell_speedtest_server_auto -> autoServerBinder
        else -> throw IllegalStateException("Unknown view type")
    }

    fun update(model: List<SpeedtestServerSelection.ServerModel>) {
        list.clear()
        // The list is cleared first, so an empty input shows only the placeholder cell and never
        // stale rows.
        if (model.isEmpty()) updateWithEmpty() else updateWithResults(model)
        notifyDataSetChanged()
    }

    private fun updateWithResults(servers: List<SpeedtestServerSelection.ServerModel>) {
        servers.forEach {
            // A null id marks the automatic choice, which gets its own cell type and layout.
            if (it.id == null) {
                list.add(ServerAutoCell(it))
            } else {
                list.add(ServerCell(it))
            }
        }
    }

    private fun updateWithEmpty() {
        list.add(EmptyCell())
    }

    fun getObserveServerClicks(): Observable<SpeedtestServerSelection.ServerModel> {
        // The filter drops taps on the empty cell, so the casts in map always find one of the two
        // server cell types and the throw is not reached.
        return itemClicks()
            .filter { it.item is ServerCell || it.item is ServerAutoCell }
            .map {
                ((it.item as? ServerCell)?.data ?: (it.item as? ServerAutoCell)?.data) ?: throw IllegalStateException()
            }
    }

    class ServerAutoCell(data: SpeedtestServerSelection.ServerModel) : Cell<SpeedtestServerSelection.ServerModel>(data) {
        /**
         * Auto cells are only built for models whose id is null, so this always resolves to 0.
         */
        override val itemID = data.id?.hashCode()?.toLong() ?: 0
        override val viewType = R.layout.cell_speedtest_server_auto
    }

    class ServerCell(data: SpeedtestServerSelection.ServerModel) : Cell<SpeedtestServerSelection.ServerModel>(data) {
        override val viewType = R.layout.cell_speedtest_server
        /**
         * ServerCell models always have a non-null id, so the id's hash code becomes the stable
         * item id.
         */
        override val itemID = data.id?.hashCode()?.toLong() ?: 0
    }

    class EmptyCell : Cell<Unit>(Unit) {
        override val itemID = -1L
        override val viewType = R.layout.cell_empty_list_expanded
    }
}
