/*
 * Shows places and dividers as rows of a selectable list, and turns a click on a place row into an
 * ItemClicked event that carries the place id. getItemViewType maps each item subtype to a
 * view-type constant, and onCreateViewHolder builds the matching row for that constant. Item ids
 * give each row its identity, while isContentTheSameAs decides whether two items with the same id
 * show the same content.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.view.ViewGroup
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI

class PlaceAdapter : DefaultReactiveRecyclerAdapter<PlaceAdapter.Item, PlaceAdapter.Event>() {

    companion object {
        /**
         * getItemViewType and onCreateViewHolder must use the same constants, or building a row
         * throws IllegalArgumentException.
         */
        private const val ITEM_PLACE = 0
        private const val ITEM_DIVIDER = 1
    }

    sealed class Item : DiffAwareModel<Item> {

        abstract val id: String

        data class Place(
                override val id: String,
                val title: Text,
                val subtitle: Text,
                val value: Text,
                val valueSecondary: Text,
                val signal: SignalStrength
        ) : Item(), DiffAwareModel<Item> {

            override fun isContentTheSameAs(another: Item): Boolean {
                // Data-class equality compares every field, so a change in any text or in the
                // signal counts as changed content.
                return another is Place && this == another
            }

        }

        data class Divider(val itemId: String) : Item() {

            /**
             * The prefix keeps a divider's id apart from a Place with the same itemId, for example
             * "a1" becomes "dividera1".
             */
            override val id: String = "divider" + itemId

            override fun isContentTheSameAs(another: Item): Boolean {
                // Dividers show nothing item-specific, so any two dividers count as having the
                // same content.
                return another is Divider
            }

        }

    }

    sealed class Event {

        data class ItemClicked(val id: String) : Event()

    }

    override fun itemIdOf(item: Item): String = item.id

    /**
     * A divider maps to null, so clicking it produces no event.
     */
    override val itemClickedEventFactory: (Item) -> Event? = {
        when (it) {
            is Item.Place -> Event.ItemClicked(it.id)
            is Item.Divider -> null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            ITEM_PLACE -> createPlaceUi(parent)
            ITEM_DIVIDER -> createDividerUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemAt(position)) {
            is Item.Place -> ITEM_PLACE
            is Item.Divider -> ITEM_DIVIDER
        }
    }

    private fun createPlaceUi(parent: ViewGroup) = parent.selectableViewItem { _, binder ->
        PlaceAdapterItemUI(context).apply {
            root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
            // Refreshes the row from each newly bound Place.
            binder.onChange { content, _, _ -> update(content) }
        }.root
    }

    /**
     * Both margins use the horizontal content-edge dimension, so the divider is inset equally on
     * each side.
     */
    private fun createDividerUI(parent: ViewGroup) = parent.selectableViewItem { _, _: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
        context.dividerUI(
                marginStart = px(Dimens.CONTENT_EDGE_HORIZONTAL),
                marginEnd = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        ).root
    }

}
