/*
 * Lists port scan results as service rows separated by dividers. getItemViewType maps each Item
 * subtype to a view type that onCreateViewHolder turns into the matching row, while ids and
 * isContentTheSameAs give each item the identity and content comparison DiffAwareModel asks for.
 */
package com.alvavia.usurvey.ui.app.discovery.detail.portscanner

import android.view.ViewGroup
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI

class PortScannerAdapter : DefaultReactiveRecyclerAdapter<PortScannerAdapter.Item, Any>() {

    /**
     * A Divider built from result id "42" gets "divider42", not "42".
     */
    override fun itemIdOf(item: Item): String = item.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Any> {
        // View types come from getItemViewType, so only these two constants should arrive.
        return when (viewType) {
            ITEM_SERVICE -> createItemUI(parent)
            ITEM_DIVIDER -> createDividerUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    /**
     * update is registered as the change handler, so the row refreshes from new Service content.
     */
    private fun createItemUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Any> = parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Service> ->
        PortScannerItemUI(context).apply { binder.onChange { content, _, _ -> update(content) } }.root
    }

    /**
     * Dividers have no content, so the binder goes unused.
     */
    private fun createDividerUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Any> = parent.selectableViewItem { _, _: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
        context.dividerUI(
            marginStart = px(Dimens.CONTENT_EDGE_HORIZONTAL),
            marginEnd = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        ).root
    }

    /**
     * Exhaustive over the sealed Item, so a new subtype must get a view type here to compile.
     */
    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is Item.Service -> ITEM_SERVICE
        is Item.Divider -> ITEM_DIVIDER
    }

    sealed class Item : DiffAwareModel<Item> {
        abstract val id: String

        data class Service(
            override val id: String,
            val port: Text,
            val description: Text
        ) : Item() {
            /**
             * Data class equality covers id, port and description, so any text change counts as
             * changed content.
             */
            override fun isContentTheSameAs(another: Item): Boolean = another is Service && this == another
        }

        data class Divider(
            val resultId: String
        ) : Item() {
            override val id: String = "divider$resultId"
            override fun isContentTheSameAs(another: Item): Boolean = another is Divider && resultId == another.resultId
        }

    }

    companion object {
        private const val ITEM_SERVICE = 0
        private const val ITEM_DIVIDER = 1
    }

}
