/*
 * Shows a result's Measurement list with a single row type, wrapping each Measurement in
 * Item.Result with a string id. itemIdOf gives that id, and isContentTheSameAs uses data-class
 * equality, so a change to any measurement field counts as a content change. getItemViewType maps
 * each item to ITEM_RESULT, and onCreateViewHolder then builds a SpeedtestResultMeasurementUI that
 * receives the measurement through its binder callback.
 */
package com.alvavia.usurvey.ui.view.speedtest.item

import android.view.ViewGroup

import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel

class SpeedtestResultItemMeasurementAdapter : DefaultReactiveRecyclerAdapter<SpeedtestResultItemMeasurementAdapter.Item, Unit>() {

    companion object {
        private const val ITEM_RESULT = 0
    }

    /**
     * Returning false turns off the asynchronous differ offered by the base class.
     */
    override val useAsyncDiffer: Boolean
        get() = false

    override fun itemIdOf(item: Item): String {
        return item.id
    }

    sealed class Item : DiffAwareModel<Item>{
        abstract val id: String

        data class Result(
            override val id: String,
            val measurement: SpeedtestResultItem.Measurement
        ) : Item() {
            override fun isContentTheSameAs(another: Item): Boolean {
                // The is-check rejects any other Item subtype, and then equals compares both id
                // and measurement.
                return another is Result && this == another
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Unit> {
        return when (viewType) {
            ITEM_RESULT -> createResultUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    private fun createResultUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Unit> = parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
        val context = parent.context
        val ui = SpeedtestResultMeasurementUI(context)
        binder.onChange { content: Item.Result, _, _ -> ui.update(content.measurement) }
        return@selectableViewItem ui.root
    }

    override fun getItemViewType(position: Int): Int {
        // The when must cover every subtype of the sealed Item, so adding a subtype will not
        // compile until it gets a view type here.
        return when (itemAt(position)) {
            is Item.Result -> ITEM_RESULT
        }
    }

}
