/*
 * Shows Wi-Fi connection changes as a recycler list of result rows, an empty-state row and
 * dividers. Each row is wrapped in a subtype of the sealed Item class. getItemViewType maps the
 * subtype to an int constant, and onCreateViewHolder maps that constant back to a view factory, so
 * the two whens must change together. Only Event rows produce click events, which carry the
 * model's id.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.connection

import android.view.ViewGroup
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI

class WifiConnectionChangeAdapter :
    DefaultReactiveRecyclerAdapter<WifiConnectionChangeAdapter.Item, WifiConnectionChangeAdapter.Event>() {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; adding an Item subtype
     * needs a new code in both.
     */
    companion object {
        private const val ITEM_RESULT = 0
        private const val ITEM_EMPTY = 1
        private const val ITEM_DIVIDER = 2
    }

    // Adapter structure

    sealed class Item : DiffAwareModel<Item> {
        data class Event(val model: WifiConnectionChange.Model) : Item() {
            override val id get() = model.id
            /**
             * Data-class equality compares the wrapped model, so a result row rebinds when any
             * model field changes.
             */
            override fun isContentTheSameAs(another: Item) = another is Event && this == another
        }

        object Empty : Item() {
            override val id get() = "empty"
            override fun isContentTheSameAs(another: Item) = another is Empty
        }

        data class Divider(val itemId: String) : Item() {
            /**
             * Stored once at construction and derived from itemId, e.g. itemId "a1" gives
             * "dividera1", so each divider keeps a distinct id.
             */
            override val id = "divider" + itemId
            /**
             * Any two dividers count as the same content, so only the id decides whether a divider
             * row is replaced.
             */
            override fun isContentTheSameAs(another: Item) = another is Divider
        }

        abstract val id: String
    }

    sealed class Event {
        data class ItemClicked(val id: String) : Event()
    }


    override fun itemIdOf(item: Item): String = item.id

    /**
     * Empty and Divider rows return null, so clicking them emits no event.
     */
    override val itemClickedEventFactory: (Item) -> Event? = {
        when (it) {
            is Item.Event -> Event.ItemClicked(it.id)
            is Item.Empty -> null
            is Item.Divider -> null
        }
    }


    // UiFactory

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            ITEM_RESULT -> createResultUI(parent)
            ITEM_EMPTY -> createEmptyUI(parent)
            ITEM_DIVIDER -> createDividerUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    private fun createResultUI(parent: ViewGroup) =
        parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Event> ->
            WifiConnectionChangeItemUI(context).apply {
                // Each rebind pushes the new model into the same row UI, so views are reused
                // rather than rebuilt.
                binder.onChange { content, _, _ -> update(content.model) }
            }.root
        }

    private fun createEmptyUI(parent: ViewGroup) =
        parent.selectableViewItem { _, _: DefaultRecyclerAdapter.ItemBinder<Item.Empty> ->
            WifiConnectionChangeItemEmptyUI(context).root
        }

    private fun createDividerUI(parent: ViewGroup) =
        parent.selectableViewItem { _, _: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
            context.dividerUI().root
        }

    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is Item.Event -> ITEM_RESULT
        is Item.Empty -> ITEM_EMPTY
        is Item.Divider -> ITEM_DIVIDER
    }
}
