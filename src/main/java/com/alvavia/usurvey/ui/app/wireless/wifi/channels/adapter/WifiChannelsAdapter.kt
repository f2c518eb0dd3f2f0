/*
 * Shows Wi-Fi channel results as a recycler list where each item is either a Main row or an
 * Expanded row. getItemViewType maps the item's subtype to a view type, and onCreateViewHolder
 * builds a row for that type with its own background. Both row types render through
 * WifiChannelsAdapterItemUi, and a click becomes an event that carries only the item's id.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.channels.adapter

import android.view.ViewGroup
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel

class WifiChannelsAdapter : DefaultReactiveRecyclerAdapter<WifiChannelsAdapter.Item, WifiChannelsAdapter.Event>() {

    /**
     * Identity comes from id alone, so a Main and an Expanded with the same id share a key.
     */
    override fun itemIdOf(item: Item): String = item.id
    /**
     * Item has only Result subclasses, so matching the two Result types covers every item without
     * an else branch.
     */
    override val itemClickedEventFactory: (Item) -> Event = { item ->
        when (item) {
            is Item.Result.Expanded -> Event.ExpandedClicked(item.id)
            is Item.Result.Main -> Event.MainClicked(item.id)
        }
    }

    /**
     * getItemViewType only returns ITEM_NETWORK or ITEM_AP, so the exception is reached only if a
     * new view type is added without a case here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> = when (viewType) {
        ITEM_NETWORK -> createNetworkUI(parent)
        ITEM_AP -> createApUI(parent)
        else -> throw IllegalArgumentException("Unknown viewType = $viewType")
    }

    private fun createNetworkUI(parent: ViewGroup) = selectableViewItem(parent) { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
        val ui = WifiChannelsAdapterItemUi(context)
        // Main rows use the selectable content background, while Expanded rows use the secondary
        // persisting one.
        ui.root.setBackground(Image.Res(R.drawable.bg_selectable_content_selectable))
        // The holder is reused, so every rebind pushes the new item's fields into the same ui.
        binder.onChange { content, _, _ -> ui.update(content) }
        ui.root
    }

    private fun createApUI(parent: ViewGroup) = selectableViewItem(parent) { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
        val ui = WifiChannelsAdapterItemUi(context)
        ui.root.setBackground(Image.Res(R.drawable.bg_selectable_content_secondary_persisting))
        binder.onChange { content, _, _ -> ui.update(content) }
        ui.root
    }

    /**
     * For example, an Expanded item at position 3 gives ITEM_AP (1), so createApUI builds its row.
     */
    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is Item.Result.Main -> ITEM_NETWORK
        is Item.Result.Expanded -> ITEM_AP
    }

    sealed class Item : DiffAwareModel<Item> {
        abstract val id: String

        sealed class Result : Item() {
            abstract val channelNum: Text
            abstract val icon: Image
            abstract val title: Text
            abstract val subtitle: Text
            abstract val signal: Text
            abstract val frequency: Text
            abstract val selected: Boolean

            data class Main(
                override val id: String,
                override val channelNum: Text,
                override val icon: Image,
                override val title: Text,
                override val subtitle: Text,
                override val signal: Text,
                override val frequency: Text,
                override val selected: Boolean
            ) : Result() {
                /**
                 * Data-class equality compares all fields, so a change to selected alone counts as
                 * changed content.
                 */
                override fun isContentTheSameAs(another: Item): Boolean = another is Main && this == another
            }

            data class Expanded(
                override val id: String,
                override val channelNum: Text,
                override val icon: Image,
                override val title: Text,
                override val subtitle: Text,
                override val signal: Text,
                override val frequency: Text,
                override val selected: Boolean
            ) : Result() {
                override fun isContentTheSameAs(another: Item): Boolean = another is Expanded && this == another
            }
        }
    }

    sealed class Event {
        data class MainClicked(val id: String) : Event()
        data class ExpandedClicked(val id: String) : Event()
    }

    companion object {
        /**
         * These values are used only as view types, so they just need to differ from each other.
         */
        private const val ITEM_NETWORK = 0
        private const val ITEM_AP = 1
    }
}
