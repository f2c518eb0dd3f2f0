/*
 * Shows a selectable list of speedtest results with divider rows between them, built on a reactive
 * recycler adapter. Each row is an Item with a string id used to match items across updates, and
 * `isContentTheSameAs` decides whether a matched row needs rebinding. `getItemViewType` maps the
 * item's subclass to a view type, and `onCreateViewHolder` uses that type to build the row.
 * Clicking a result emits `ResultClicked` with its id; dividers emit nothing.
 */
package com.alvavia.usurvey.ui.app.speedtest.results

import android.view.ViewGroup
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel
import com.alvavia.usurvey.ui.view.divider.dividerUI
import com.alvavia.usurvey.ui.view.speedtest.item.SpeedtestResultItem
import com.alvavia.usurvey.ui.view.speedtest.item.SpeedtestResultItemUI

class SpeedtestResultsAdapter(
    override val isSelectionEnabled: Boolean = true
) : DefaultReactiveRecyclerAdapter<SpeedtestResultsAdapter.Item, SpeedtestResultsAdapter.Event>() {

    sealed class Event {
        data class ResultClicked(val id: Long) : Event()
    }

    sealed class Item : DiffAwareModel<Item> {

        abstract fun getId(): String

        data class Result(val result: SpeedtestResultItem.Model) : Item() {
            /**
             * Computed once per item; because it sits in the class body, it takes no part in the
             * data class equality.
             */
            private val id = result.id.toString()
            override fun getId(): String = id

            override fun isContentTheSameAs(another: Item): Boolean =
                another is Result && result == another.result
        }

        data class Divider(val resultId: Long) : Item() {
            /**
             * The prefix keeps divider ids apart from result ids: result 42 gets "42" and its
             * divider gets "divider42".
             */
            private val id = "divider${resultId}"
            override fun getId(): String = id

            override fun isContentTheSameAs(another: Item): Boolean =
                another is Divider && resultId == another.resultId
        }
    }

    /**
     * The base adapter uses this string to recognise the same row across list updates.
     */
    override fun itemIdOf(item: Item): String =
        item.getId()

    // Only result rows produce a click event; dividers are not clickable
    override val itemClickedEventFactory: (Item) -> Event? = {
        when (it) {
            is Item.Result -> Event.ResultClicked(it.result.id)
            is Item.Divider -> null
        }
    }

    /**
     * Only the two codes returned by `getItemViewType` arrive here; any other value throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableViewHolder<Item, Event> =
        when (viewType) {
            ITEM_RESULT -> createResultUI(parent)
            ITEM_DIVIDER -> createDividerUI(parent)
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }

    private fun createResultUI(parent: ViewGroup): SelectableViewHolder<Item, Event> =
        parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->
            val ui = SpeedtestResultItemUI(context)
            ui.root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
            // The callback destructures the Item.Result into its model and receives the selection
            // flag, so the background reflects selection.
            binder.onChange { (result), _, selected ->
                ui.root.isSelected = selected
                ui.update(result)
            }
            ui.root
        }

    private fun createDividerUI(parent: ViewGroup): SelectableViewHolder<Item, Event> =
        parent.selectableViewItem { _, _: DefaultRecyclerAdapter.ItemBinder<Item.Divider> ->
            context.dividerUI(
                marginStart = px(Dimens.CONTENT_EDGE_HORIZONTAL),
                marginEnd = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            ).root
        }

    /**
     * These codes must match the branches in `onCreateViewHolder`, or that method throws.
     */
    override fun getItemViewType(position: Int): Int =
        when (itemAt(position)) {
            is Item.Result -> ITEM_RESULT
            is Item.Divider -> ITEM_DIVIDER
        }

    companion object {
        private const val ITEM_RESULT = 0
        private const val ITEM_DIVIDER = 1
    }
}
