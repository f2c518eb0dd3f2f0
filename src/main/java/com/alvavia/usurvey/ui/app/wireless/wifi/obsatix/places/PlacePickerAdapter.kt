/*
 * Shows a list of places separated by divider rows. Each Item maps to one of two view type codes,
 * and onCreateViewHolder builds a different row view for each code. List diffing relies on
 * itemIdOf for identity and on isContentTheSameAs to decide whether a row is bound again. Tapping
 * a place row turns into an ItemClicked event that carries the place id.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.view.ViewGroup
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI

class PlacePickerAdapter : DefaultReactiveRecyclerAdapter<PlacePickerAdapter.Item, PlacePickerAdapter.Event>() {

    companion object {
        /**
         * View type codes. getItemViewType and onCreateViewHolder must use the same values, or
         * rows fail with the exception below.
         */
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 2
    }

    sealed class Item : DiffAwareModel<Item> {

        abstract val id: String

        data class Place(
                override val id: String,
                val name: Text
        ) : Item() {

            override fun isContentTheSameAs(another: Item): Boolean {
                // Data-class equality compares both id and name, so a place whose name changes
                // under the same id is bound again.
                return another is Place && this == another
            }
        }

        data class Divider(val itemId: String) : Item() {

            /**
             * The prefix keeps a divider's id apart from the id of the place it follows, so a
             * place "42" and its divider "divider42" get separate identities.
             */
            override val id: String = "divider$itemId"

            override fun isContentTheSameAs(another: Item): Boolean {
                // A divider shows no data, so any two dividers count as having the same content;
                // telling them apart is left to id.
                return another is Divider
            }
        }
    }

    sealed class Event {
        data class ItemClicked(val id: String) : Event()
    }

    override fun itemIdOf(item: Item): String = item.id

    // Dividers are not clickable, so they produce no event
    override val itemClickedEventFactory: (Item) -> Event? = { item ->
        when (item) {
            is Item.Place -> Event.ItemClicked(item.id)
            is Item.Divider -> null
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when on the sealed Item is exhaustive, so each item gets one of the two codes.
        return when (itemAt(position)) {
            is Item.Place -> ITEM_RESULT
            is Item.Divider -> ITEM_DIVIDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            ITEM_RESULT -> {
                createResultUI(parent)
            }
            ITEM_DIVIDER -> {
                createDividerUI(parent)
            }
            else -> {
                // Only reached if a view type is passed that getItemViewType never returns.
                throw IllegalArgumentException("Unknown viewType = $viewType")
            }
        }
    }

    private fun createResultUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return parent.selectableViewItem<Item.Place> { _, binder ->
            PlacePickerItemUI(context)
                    .also { ui ->
                        ui.root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
                        // The view is built once per holder, and each new Place bound to it
                        // re-runs update through onChange.
                        binder.onChange { content, _, _ -> ui.update(content) }
                    }
                    .root
        }
    }

    private fun createDividerUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        // The divider's side margins use the same dimension as the place row's side padding, so
        // both line up at the content edge.
        return parent.selectableViewItem<Item.Divider> { _, _ ->
            context.dividerUI(
                    marginStart = Dimens.CONTENT_EDGE_HORIZONTAL.asPx(context),
                    marginEnd = Dimens.CONTENT_EDGE_HORIZONTAL.asPx(context)
            ).root
        }
    }
}
