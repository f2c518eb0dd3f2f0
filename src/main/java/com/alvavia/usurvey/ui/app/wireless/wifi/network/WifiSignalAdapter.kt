/*
 * Feeds a recycler list that mixes Wi-Fi signal rows with divider rows, giving each item one of
 * two view types and building a matching view holder for it. Signal rows are drawn by one item UI
 * that is refreshed whenever its holder gets a new item. Clicking a signal row emits an
 * ItemClicked event with that row's signal id, while dividers emit nothing. Item ids and content
 * checks let the base adapter tell whether a row was kept, changed or replaced.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.network

import android.view.ViewGroup
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI
import com.alvavia.usurvey.wifi.WifiSignalID

class WifiSignalAdapter : DefaultReactiveRecyclerAdapter<WifiSignalAdapter.Item, WifiSignalAdapter.Event>() {

    /**
     * Returning null for dividers means a click on a divider produces no event.
     */
    override val itemClickedEventFactory: (WifiSignalAdapter.Item) -> Event? = { t: Item ->
        when (t) {
            is Item.Signal -> Event.ItemClicked(t.signalId)
            is Item.Divider -> null
        }
    }

    override fun itemIdOf(item: Item): String = item.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            // These numbers come from getItemViewType below, so the two mappings must stay in
            // step, and any other value throws.
            ITEM_RESULT -> createResultUI(parent)
            ITEM_DIVIDER -> createDividerUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    private fun createResultUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return parent.selectableViewItem { _, binder ->
            val ui = WifiSignalAdapterItemUI(context).apply {
                // The background is set once, when the holder is created; update only refreshes
                // the row's content.
                root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
            }
            // Registers the refresh for each item bound to this holder, so a recycled view shows
            // its new signal.
            binder.onChange { item, _, _ -> ui.update(item) }
            ui.root
        }
    }

    private fun createDividerUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return parent.selectableViewItem<Item.Divider> { _, _ ->
            context.dividerUI().root
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemAt(position)) {
            is Item.Signal -> ITEM_RESULT
            is Item.Divider -> ITEM_DIVIDER
        }
    }

    companion object {
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 1
    }

    sealed class Item : DiffAwareModel<Item> {

        abstract val id: String

        data class Signal(
                val signalId: WifiSignalID,
                val icon: Image,
                val title: Text,
                val subtitle: Text,
                val frequency: Text,
                val signal: SignalStrength,
                val signalBest: SignalStrength,
                val badges: List<SimpleBadge.Model>
        ) : Item(), DiffAwareModel<Item> {
            /**
             * Two Signal items with the same signal id count as the same row, even if their other
             * fields differ.
             */
            override val id: String = signalId.toString()
            /**
             * Data class equality compares every field, so a change in strength, text or badges
             * marks the row as changed.
             */
            override fun isContentTheSameAs(another: Item): Boolean = another is Signal && this == another
        }

        data class Divider(val itemId: String) : Item(), DiffAwareModel<Item> {
            /**
             * For example, itemId "2g" gives the id "divider2g".
             */
            override val id: String = "divider$itemId"
            /**
             * Any two dividers count as having the same content, since a divider draws nothing
             * from its fields.
             */
            override fun isContentTheSameAs(another: Item): Boolean = another is Divider
        }
    }

    sealed class Event {
        data class ItemClicked(val id: WifiSignalID) : Event()
    }
}
