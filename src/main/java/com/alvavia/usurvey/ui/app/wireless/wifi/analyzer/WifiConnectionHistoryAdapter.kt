/*
 * Shows a Wi‑Fi connection history list made of event rows and dividers. Each row is one of the
 * sealed Item types: getItemViewType maps it to a view-type constant, and onCreateViewHolder
 * builds the matching view for that constant. Event rows update their UI whenever their bound
 * content changes. Tapping an event row emits ItemClicked with its id.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.analyzer

import android.view.ViewGroup
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI

class WifiConnectionHistoryAdapter : DefaultReactiveRecyclerAdapter<WifiConnectionHistoryAdapter.Item, WifiConnectionHistoryAdapter.Event>() {

    /**
     * Dividers map to null, so only event rows emit a click event.
     */
    override val itemClickedEventFactory: (Item) -> Event? =
        { item -> if (item is Item.Event) Event.ItemClicked(item.id) else null }

    override fun itemIdOf(item: Item): String = item.id

    /**
     * viewType comes from getItemViewType, so any value it never returns throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> = when (viewType) {
        ITEM_RESULT -> createResultUI(parent)
        ITEM_DIVIDER -> createDividerUI(parent)
        else -> throw IllegalArgumentException("Unknown viewType = $viewType")
    }

    private fun createResultUI(parent: ViewGroup) = parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Event> ->
        val ui = WifiConnectionHistoryEventUI(context)
            .apply { root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT) }

        // Each content change updates the same UI instance instead of building a new view.
        binder.onChange { content, _, _ -> ui.update(content) }

        ui.root
    }

    /**
     * Dividers have nothing to bind, so their view never changes after it is created.
     */
    private fun createDividerUI(parent: ViewGroup) = parent.selectableViewItem { _, _: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
        context.dividerUI()
            .root
    }

    /**
     * The when covers every subclass of the sealed Item, so it needs no else branch.
     */
    override fun getItemViewType(position: Int): Int = when (val item = itemAt(position)) {
        is Item.Event -> ITEM_RESULT
        is Item.Divider -> ITEM_DIVIDER
    }

    sealed class Event {
        data class ItemClicked(val id: String) : Event()
    }

    sealed class Item : DiffAwareModel<Item> {

        abstract val id: String

        data class Event(
            override val id: String,
            val title: Text,
            val badges: List<SimpleBadge.Model>,
            val subtitle: Text,
            val valuePrimary: Text,
            val valueSecondary: Text,
            val timestamp: Text
        ) : Item() {

            /**
             * Data class equality compares every field, so any changed text or badge list counts
             * as changed content.
             */
            override fun isContentTheSameAs(another: Item) = another is Event && this == another
        }

        data class Divider(val itemId: String) : Item() {

            /**
             * The prefix keeps a divider's id apart from the event id it follows: itemId "5" gives
             * "divider5", not "5".
             */
            override val id = "divider$itemId"

            /**
             * Dividers show no data, so any two of them count as having the same content.
             */
            override fun isContentTheSameAs(another: Item) = another is Divider
        }
    }

    companion object {
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 1
    }
}
