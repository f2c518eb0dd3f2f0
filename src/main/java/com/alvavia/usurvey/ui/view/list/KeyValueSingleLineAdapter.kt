/*
 * Shows a list of key-value rows and divider items in a RecyclerView built on a reactive adapter
 * base. Items form a sealed hierarchy with string ids and content checks, which support diffing.
 * getItemViewType maps each item to a view-type constant, and onCreateViewHolder uses that
 * constant to build either a row or an inset divider. Clicking a row emits ItemClicked with its
 * id.
 */
package com.alvavia.usurvey.ui.view.list

import android.view.ViewGroup
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI

class KeyValueSingleLineAdapter :
    DefaultReactiveRecyclerAdapter<KeyValueSingleLineAdapter.Item, KeyValueSingleLineAdapter.Event>() {

    sealed class Item : DiffAwareModel<Item> {
        abstract val id: String

        data class Result(val item: KeyValue.Item) : Item() {
            override val id: String = item.id
            /**
             * A Divider is never content-equal to a Result, and two Results match only when their
             * wrapped items are equal.
             */
            override fun isContentTheSameAs(another: Item): Boolean {
                return another is Result && item == another.item
            }
        }

        data class Divider(val resultId: String) : Item() {
            /**
             * The prefix keeps the divider's id apart from its result's id, so result "42" gets a
             * divider with id "divider42".
             */
            override val id: String = "divider$resultId"
            override fun isContentTheSameAs(another: Item): Boolean {
                return another is Divider && resultId == another.resultId
            }
        }
    }

    sealed class Event {
        data class ItemClicked(val id: String) : Event()
    }

    companion object {
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 1
    }

    override fun itemIdOf(item: Item): String = item.id

    // Dividers are not clickable, so they produce no event
    override val itemClickedEventFactory: (Item) -> Event? = {
        when (it) {
            is Item.Result -> Event.ItemClicked(it.id)
            is Item.Divider -> null
        }
    }

    /**
     * View types come only from getItemViewType, so the else branch is reached only if the two
     * methods fall out of step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> {
        return when (viewType) {
            ITEM_RESULT -> createResultUI(parent)
            ITEM_DIVIDER -> createDividerUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    private fun createResultUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> =
        selectableViewItem(parent) { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
            val ui = KeyValueSingleLineItemUI(context)
            // The row view is built once per holder, and onChange pushes each bound KeyValue.Item
            // into it.
            binder.onChange { content, _, _ ->
                ui.update(content.item)
            }
            ui.root
        }

    /**
     * A divider has no content to show, so its binder is ignored and only the horizontal edge
     * margins are applied.
     */
    private fun createDividerUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> =
        selectableViewItem(parent) { _, _: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
            context.dividerUI(
                marginStart = px(Dimens.CONTENT_EDGE_HORIZONTAL),
                marginEnd = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            ).root
        }

    /**
     * The when is exhaustive over the sealed Item, so a new subclass needs a constant here and a
     * branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (itemAt(position)) {
        is Item.Result -> ITEM_RESULT
        is Item.Divider -> ITEM_DIVIDER
    }

}
