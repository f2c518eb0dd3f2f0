/*
 * Drives a reactive RecyclerView list of Wi-Fi networks, where each network row can be followed by
 * divider rows tied to it by id. Each Item's id gives its identity, and isContentTheSameAs decides
 * whether its content changed. getItemViewType maps the Item subclass to a view type constant, and
 * onCreateViewHolder turns that constant back into a network row or a divider row. Clicking a
 * network row emits ResultClicked with its network ID, while clicking a divider emits nothing.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter

import android.view.ViewGroup
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiNetworkID
import com.alvavia.usurvey.wifi.WifiSecurityType
import com.alvavia.usurvey.wifi.WifiSignalStrength

class WifiNetworkAdapter : DefaultReactiveRecyclerAdapter<WifiNetworkAdapter.Item, WifiNetworkAdapter.Event>() {

    sealed class Event {
        data class ResultClicked(val id: WifiNetworkID) : Event()
    }

    sealed class Item : DiffAwareModel<Item> {

        abstract val id: String

        data class Result(
            val networkID: WifiNetworkID,
            val ssid: Text,
            val security: WifiSecurityType,
            val channels: Text,
            val linked: Boolean,
            val band: List<WifiBand>,
            val vendor: Text,
            val ieeeMode: List<IeeeMode>,
            val signal: WifiSignalStrength
        ) : Item() {
            override val id: String
                get() = networkID.id
            /**
             * Uses data-class equality over every field, so a change in any value, such as the
             * signal strength, counts as changed content.
             */
            override fun isContentTheSameAs(another: Item): Boolean = another is Result && this == another
        }

        data class Divider(
            val resultId: String
        ) : Item() {
            /**
             * The prefix keeps a divider's id apart from its network's id: for a resultId of "abc"
             * the divider id becomes "dividerabc".
             */
            override val id: String = "divider" + resultId
            override fun isContentTheSameAs(another: Item): Boolean = another is Divider && this.resultId == another.resultId
        }

    }

    override fun itemIdOf(item: Item): String = item.id

    override val itemClickedEventFactory: (Item) -> Event? = { item ->
        when (item) {
            is Item.Result -> Event.ResultClicked(item.networkID)
            is Item.Divider -> null
        }
    }

    /**
     * viewType comes from getItemViewType, so each constant it returns needs a branch here, and
     * any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            ITEM_RESULT -> createResultUI(parent)
            ITEM_DIVIDER -> createDividerUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    private fun createResultUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return selectableViewItem(parent) { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
            val ui = WifiNetworkItemUI(context)
            ui.root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
            // The callback updates the same UI object with each newly bound Result, so one view
            // built here is reused across items.
            binder.onChange { item, _, _ ->
                ui.update(item)
            }
            return@selectableViewItem ui.root
        }
    }

    private fun createDividerUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        // A divider shows no item data, so the binder gets no callback and the view stays as first
        // created.
        return selectableViewItem(parent) { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
            val ui = context.dividerUI()
            return@selectableViewItem ui.root
        }
    }

    /**
     * The when covers every subclass of the sealed Item, so adding a subclass makes this stop
     * compiling until it has its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemAt(position)) {
            is Item.Result -> ITEM_RESULT
            is Item.Divider -> ITEM_DIVIDER
        }
    }

    companion object {
        // View types returned by getItemViewType
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 1
    }
}
