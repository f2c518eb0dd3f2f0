/*
 * Shows Internet speedtest servers as a list of selectable rows. Each Item.Result pairs a server
 * model with a selection flag, and the adapter uses these to diff rows by id and content. A row
 * click becomes a ResultClicked event carrying the server's id. Every row is an
 * InternetSpeedtestServerUI that is refreshed on each change.
 */
package com.alvavia.usurvey.ui.app.speedtest.adapter

import android.view.ViewGroup
import com.alvavia.usurvey.ui.app.speedtest.internet.server.InternetSpeedtestServer
import com.alvavia.usurvey.ui.app.speedtest.internet.server.InternetSpeedtestServerUI
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.dataset.DefaultReactiveRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DefaultRecyclerAdapter
import com.alvavia.usurvey.ui.view.dataset.DiffAwareModel

class InternetSpeedtestServerAdapter : DefaultReactiveRecyclerAdapter<InternetSpeedtestServerAdapter.Item, InternetSpeedtestServerAdapter.Event>() {

    companion object {
        private const val ITEM_RESULT = 0
    }

    sealed class Item : DiffAwareModel<Item> {
        abstract val id: String
        data class Result(val server: InternetSpeedtestServer.Model, val isSelected: Boolean) : Item() {
            /**
             * The server's id as a string. itemIdOf uses it to match the same row across list
             * updates.
             */
            override val id: String = server.id.toString()
            /**
             * Both the server model and the flag must match, so a change in selection alone still
             * counts as a content change.
             */
            override fun isContentTheSameAs(another: Item): Boolean = another is Result && this.server == another.server && this.isSelected == another.isSelected
        }
    }

    sealed class Event {
        data class ResultClicked(val id: String?) : Event()
    }

    override fun itemIdOf(item: Item): String = item.id

    /**
     * The lambda parameter is named event, but it receives the clicked item.
     */
    override val itemClickedEventFactory: (Item) -> Event = { event: Item ->
        when (event) {
            is Item.Result -> Event.ResultClicked(event.server.id)
        }
    }

    /**
     * Item has only one subtype, so every position maps to ITEM_RESULT.
     */
    override fun getItemViewType(position: Int): Int = when (itemAt(position)) {
        is Item.Result -> ITEM_RESULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> = when (viewType) {
        // Any other view type throws here.
        ITEM_RESULT -> createServerUI(parent)
        else -> throw IllegalArgumentException("Unknown viewType = $viewType")
    }

    private fun createServerUI(parent: ViewGroup): DefaultRecyclerAdapter.SelectableViewHolder<Item, Event> = parent.selectableViewItem { _, binder: DefaultRecyclerAdapter.ItemBinder<Item.Result> ->

        val ui = InternetSpeedtestServerUI(context)
        ui.root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)

        // The selected state is applied to the root before the server model is shown.
        binder.onChange { event, _, _ ->
            ui.root.isSelected = event.isSelected
            ui.update(event.server)
        }

        return@selectableViewItem ui.root
    }
}
