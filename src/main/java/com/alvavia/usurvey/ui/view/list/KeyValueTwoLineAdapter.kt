/*
 * Turns key-value records into rows of a recycler list and turns a row click into an event that
 * carries the record's id. There is one view type, ITEM_RECORD. Its row is built by createResultUI
 * and is refreshed from the bound content through the binder's change callback.
 */
package com.alvavia.usurvey.ui.view.list

import android.view.ViewGroup
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel

class KeyValueTwoLineAdapter : DefaultReactiveRecyclerAdapter<KeyValueTwoLineAdapter.Item, KeyValueTwoLineAdapter.Event>() {

    companion object {
        private const val ITEM_RECORD = 0
    }

    /**
     * This when is used as a value, so it must cover every Item subtype. Adding a subtype breaks
     * compilation here and in getItemViewType until it is handled.
     */
    override val itemClickedEventFactory: (Item) -> Event = {
        when (it) {
            is Item.Record -> Event.ItemClicked(it.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            // Any viewType other than ITEM_RECORD throws, so these constants must match what
            // getItemViewType returns.
            ITEM_RECORD -> parent.createResultUI()
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is Item.Record -> ITEM_RECORD
    }

    override fun itemIdOf(item: Item): String = item.id

    private fun ViewGroup.createResultUI(): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> = selectableViewItem<Item.Record> { _, binder ->
        KeyValueTwoLineAdapterItemUI(context)
                .also { ui ->
                    binder.onChange { content, _, _ ->
                        ui.update(content.item)
                    }
                }.root
    }

    sealed class Item : DiffAwareModel<Item> {
        abstract val id: String

        data class Record(val item: KeyValue.Item) : Item() {
            override val id: String = item.id

            /**
             * Contents match only when the other item is also a Record whose KeyValue.Item is
             * equal by its equals.
             */
            override fun isContentTheSameAs(another: Item): Boolean {
                return another is Record
                        && this.item == another.item
            }
        }
    }

    sealed class Event {
        data class ItemClicked(val id: String) : Event()
    }

}
