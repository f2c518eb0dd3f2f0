/*
 * Shows key-value results separated by divider rows in a reactive recycler list. getItemViewType
 * maps each Item subclass to a view-type constant, and onCreateViewHolder builds the matching row
 * for that constant. Result rows redraw from the bound KeyValue.Item, and clicking one emits
 * ItemClicked with its id. The id and content checks on Item tell the base adapter which rows are
 * the same and which changed.
 */
package com.alvavia.usurvey.ui.view.list

import android.view.ViewGroup
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI

class KeyValueSingleLineCompactAdapter(
) : DefaultReactiveRecyclerAdapter<KeyValueSingleLineCompactAdapter.Item, KeyValueSingleLineCompactAdapter.Event>() {

    // dividers are not clickable, so they produce no event
    override val itemClickedEventFactory: (Item) -> Event? = {
        when (it) {
            is Item.Result -> Event.ItemClicked(it.id)
            is Item.Divider -> null
        }
    }

    override fun itemIdOf(item: Item): String = item.id

    /**
     * viewType is the value getItemViewType returned, so both when blocks must use the same
     * constants; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> = when (viewType) {
        ITEM_RESULT -> createResultUI(parent)
        ITEM_DIVIDER -> createDividerUI(parent)
        else -> throw IllegalArgumentException("Unknown viewType = $viewType")
    }

    private fun createResultUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> = selectableViewItem(parent) { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
        val ui = KeyValueSingleLineCompactItemUI(parent.context)
        // Every binding change redraws the row from content.item, so a reused holder always shows
        // its current Result.
        binder.onChange { content, _, _ -> ui.update(content.item) }
        ui.root
    }

    /**
     * The binder is ignored: a divider row has no content to bind.
     */
    private fun createDividerUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> = selectableViewItem(parent) { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
        parent.context.dividerUI().root
    }


    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is Item.Result -> ITEM_RESULT
        is Item.Divider -> ITEM_DIVIDER
    }

    sealed class Item : DiffAwareModel<Item> {
        abstract val id: String

        data class Result(val item: KeyValue.Item) : Item(), DiffAwareModel<Item> {
            override val id: String = item.id
            /**
             * Only another Result counts, compared by the equals of the wrapped KeyValue.Item.
             */
            override fun isContentTheSameAs(another: Item): Boolean = another is Result && item == another.item
        }

        data class Divider(val resultId: String) : Item(), DiffAwareModel<Item> {
            /**
             * The prefix keeps a divider's id apart from its result's id, e.g. result "42" and
             * divider "divider42", so itemIdOf stays unique when both are in the list.
             */
            override val id: String = "divider$resultId"
            override fun isContentTheSameAs(another: Item): Boolean = another is Divider && resultId == another.resultId
        }
    }

    sealed class Event {
        data class ItemClicked(val id: String) : Event()
    }

    companion object {
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 1
    }
}
