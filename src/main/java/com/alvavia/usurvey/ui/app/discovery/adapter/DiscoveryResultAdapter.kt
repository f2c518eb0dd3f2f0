/*
 * Shows discovery results as a mixed list of group titles, device results, dividers and a
 * controller-found notice, all modelled by the sealed Item type. getItemViewType maps each Item
 * subtype to a view-type constant, and onCreateViewHolder builds the matching view for it. Each
 * view then redraws itself through its binder's onChange callback whenever an item is bound to it.
 * Clicks pass through itemClickedEventFactory, which turns result and controller-found items into
 * Events. itemIdOf and each item's isContentTheSameAs let the reactive base adapter tell moved
 * items apart from changed ones.
 */
package com.alvavia.usurvey.ui.app.discovery.adapter

import android.view.ViewGroup
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.device.item.DeviceItem
import com.alvavia.usurvey.ui.view.device.item.DeviceItemUI
import com.alvavia.usurvey.ui.view.divider.dividerUI

class DiscoveryResultAdapter : DefaultReactiveRecyclerAdapter<DiscoveryResultAdapter.Item, DiscoveryResultAdapter.Event>() {


    /**
     * Results take their id from discoveryId, so two results with the same discoveryId count as
     * one item when the list changes.
     */
    override fun itemIdOf(item: Item): String = item.id


    // group titles and dividers produce no click event
    override val itemClickedEventFactory: (Item) -> Event? = {
        when (it) {
            is Item.Result -> Event.ResultClicked(it.id)
            is Item.UnifiControllerFound -> Event.UnifiControllerFoundClicked
            is Item.GroupTitle -> null
            is Item.Divider -> null
        }
    }


    sealed class Item : DiffAwareModel<Item> {

        /**
         * Ids should be unique within one list, because the base adapter matches old and new items
         * by id.
         */
        abstract val id: String

        data class Result(val itemModel: DeviceItem.Model.Available) : Item() {
            override fun isContentTheSameAs(another: Item): Boolean {
                // Data-class equality compares the whole itemModel, so any field change counts as
                // a content change and triggers a rebind.
                return another is Result && this == another
            }

            override val id: String
                get() = itemModel.discoveryId
        }

        data class GroupTitle(val title: Text) : Item() {
            /**
             * The id comes from the title's hash, so two group titles with equal text get the same
             * id.
             */
            override val id: String = "groupTitle${title.hashCode()}"
            override fun isContentTheSameAs(another: Item): Boolean {
                return when (another) {
                    is GroupTitle -> title == title
                    else -> false
                }
            }
        }

        data class UnifiControllerFound(val text: Text) : Item() {
            /**
             * The id is the bare hash of the text, so two notices with equal text would share an
             * id.
             */
            override val id: String = text.hashCode().toString()
            override fun isContentTheSameAs(another: Item): Boolean {
                return another is UnifiControllerFound && text == another.text
            }
        }

        data class Divider(val resultId: String) : Item() {
            /**
             * The id is tied to the result it follows, e.g. resultId "abc" gives "dividerabc". The
             * prefix keeps it distinct from an id that equals resultId itself.
             */
            override val id: String = "divider$resultId"
            override fun isContentTheSameAs(another: Item): Boolean {
                return another is Divider && resultId == another.resultId
            }
        }

    }

    sealed class Event {
        data class ResultClicked(val id: String) : Event()
        /**
         * It is a singleton because the event carries no data.
         */
        object UnifiControllerFoundClicked : Event()
    }


    /**
     * getItemViewType and onCreateViewHolder must agree on these values; a value returned by one
     * and missing from the other breaks view creation.
     */
    companion object {
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 1
        private const val ITEM_CONTROLLER_FOUND = 2
        private const val ITEM_GROUP_TITLE = 3
    }


    /**
     * Any view type not listed here throws, so a new constant needs a branch both here and in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Item, Event> {
        return when (viewType) {
            ITEM_RESULT -> createResultUI(parent)
            ITEM_DIVIDER -> createDividerUI(parent)
            ITEM_CONTROLLER_FOUND -> createControllerFoundUI(parent)
            ITEM_GROUP_TITLE -> createGroupTitleUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    private fun createResultUI(parent: ViewGroup): SelectableViewHolder<Item, Event> {
        // The binder is typed to Item.Result, which holds only because getItemViewType sends
        // Result items alone to ITEM_RESULT.
        return parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
            DeviceItemUI(context).also { ui ->
                ui.root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
                // onChange runs on every bind, so one DeviceItemUI is reused and redrawn for
                // different results as the list scrolls.
                binder.onChange { content, _, _ ->
                    ui.update(content.itemModel)
                }
            }.root
        }
    }

    private fun createGroupTitleUI(parent: ViewGroup): SelectableViewHolder<Item, Event> {
        return parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.GroupTitle> ->
            DiscoveryResultTitleGroupUI(context).also { ui ->
                binder.onChange { content, _, _ ->
                    ui.update(content)
                }
            }.root
        }
    }


    private fun createControllerFoundUI(parent: ViewGroup): SelectableViewHolder<Item, Event> {
        return parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.UnifiControllerFound> ->
            UnifiControllerWarningItemUI(context).also { ui ->
                binder.onChange { content, _, _ ->
                    ui.text.setText(content.text, true)
                }
            }.root
        }
    }

    private fun createDividerUI(parent: ViewGroup): SelectableViewHolder<Item, Event> {
        // Dividers bind no content: every divider looks the same, with both margins set from
        // CONTENT_EDGE_HORIZONTAL converted to pixels.
        return parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
            context.dividerUI(
                    marginStart = px(Dimens.CONTENT_EDGE_HORIZONTAL),
                    marginEnd = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            ).root
        }
    }


    /**
     * The when must cover every case of the sealed Item type, so adding a subtype forces a new
     * branch here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = this.itemAt(position)) {
            is Item.Result -> ITEM_RESULT
            is Item.Divider -> ITEM_DIVIDER
            is Item.UnifiControllerFound -> ITEM_CONTROLLER_FOUND
            is Item.GroupTitle -> ITEM_GROUP_TITLE
        }
    }


}
