/*
 * Presents BLE signal results as rows in a reactive recycler list. Each row is drawn by one item
 * UI, which is refreshed whenever its binder reports new content. An item's type picks its view
 * type, and that view type picks the holder factory. Tapping a row emits an event that carries the
 * row's id.
 */
package com.alvavia.usurvey.ui.app.wireless.ble.list

import android.view.ViewGroup
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel

class BleSignalAdapter : DefaultReactiveRecyclerAdapter<BleSignalAdapter.Item, BleSignalAdapter.Event>() {

    companion object {
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 1
    }

    /**
     * The when needs no else branch because Result is the only Item subtype, so adding a subtype
     * forces a matching event here.
     */
    override val itemClickedEventFactory: (Item) -> Event = { item ->
        when (item) {
            is Item.Result -> Event.ResultClicked(item.id)
        }
    }

    override fun itemIdOf(item: Item): String = item.id

    /**
     * Only ITEM_RESULT is handled, so every type returned by getItemViewType needs a branch here
     * or creation throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            ITEM_RESULT -> createResultUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    private fun createResultUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return selectableViewItem(parent) { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
            BleSignalAdapterItemUI(context).also { ui ->
                binder.onChange { content, _, _ -> ui.update(content) }
            }.root
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemAt(position)) {
            is Item.Result -> ITEM_RESULT
        }
    }

    sealed class Item : DiffAwareModel<Item> {

        abstract val id: String

        data class Result(
                override val id: String,
                val connectionIcon: Image,
                val connectionState: Text,
                val title: Text,
                val subtitle: Text,
                val signal: SignalStrength,
                val signalBest: SignalStrength
        ) : Item() {

            /**
             * Data class equality compares all seven fields, so any change counts as changed
             * content.
             */
            override fun isContentTheSameAs(another: Item): Boolean = another is Result && this == another

        }
    }

    sealed class Event {

        data class ResultClicked(val id: String) : Event()

    }
}
