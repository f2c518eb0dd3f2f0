/*
 * Shows a list of KeyValue.Item rows, each wrapped in the single Item.Result case and drawn by
 * KeyValueTwoLineCompactItemUI. Row identity for diffing is the wrapped item's id. A click on a
 * row is turned into Event.ItemClicked carrying that id.
 */
package com.alvavia.usurvey.ui.view.list

import android.view.ViewGroup
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel

class KeyValueTwoLineCompactAdapter : DefaultReactiveRecyclerAdapter<KeyValueTwoLineCompactAdapter.Item, KeyValueTwoLineCompactAdapter.Event>() {


    sealed class Item : DiffAwareModel<Item> {

        abstract val id: String

        data class Result(val item: KeyValue.Item) : Item() {
            override val id: String = item.id
            /**
             * Content matches only when the other item is also a Result and the two wrapped
             * KeyValue.Item values are equal by data-class equality.
             */
            override fun isContentTheSameAs(another: Item) = another is Result && item == another.item
        }
    }

    sealed class Event {
        data class ItemClicked(val id: String) : Event()
    }

    companion object {
        private const val ITEM_RESULT = 0
    }


    override fun itemIdOf(item: Item): String = item.id

    override val itemClickedEventFactory: (Item) -> Event = { item: Item ->
        when (item) {
            is Item.Result -> Event.ItemClicked(item.id)
        }
    }

    /**
     * Item is sealed, so this exhaustive when and the click factory must get a new branch whenever
     * a subclass is added.
     */
    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is Item.Result -> ITEM_RESULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            ITEM_RESULT -> createResultUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    /**
     * Each holder builds one row UI. The onChange callback pushes every newly bound KeyValue.Item
     * into that same UI.
     */
    private fun createResultUI(parent: ViewGroup) = parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
        KeyValueTwoLineCompactItemUI(context).also { ui ->
            binder.onChange { content, _, _ -> ui.update(content.item) }
        }.root
    }

}
