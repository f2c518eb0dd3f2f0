/*
 * Shows a list of diffable items in a RecyclerView and redraws rows when the data or the selection
 * changes. Data enters through update. With useAsyncDiffer it goes to an AsyncListDiffer, which
 * diffs off the main thread; otherwise DiffUtil runs at once against the private dataset. Both
 * diffs treat a row as changed when its content differs or its selected state differs from
 * latestDisplayedSelectedIds, so a change in selection alone still rebinds rows.
 */
package com.alvavia.usurvey.ui.view.dataset

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class DefaultRecyclerAdapter<Item : DiffAwareModel<Item>, Event> :
    RecyclerView.Adapter<DefaultRecyclerAdapter.SelectableViewHolder<Item, Event>>(),
    SelectableRecyclerAdapterMixin {

    protected open val isSelectionEnabled: Boolean = false
    protected open val itemClickedEventFactory: ((Item) -> Event?)? = null
    protected open val itemLongClickedEventFactory: ((Item) -> Event?)? = null

    protected open val eventListener: (Event) -> Unit = {}
    /**
     * getItemCount and itemAt read from the store this flag picks, so items submitted under one
     * value are not seen under the other.
     */
    protected open val useAsyncDiffer: Boolean = true

    /**
     * Backs the rows only when useAsyncDiffer is false, and holds the last list passed to update.
     */
    private val dataset: MutableList<Item> = mutableListOf()

    protected abstract fun itemIdOf(item: Item): String

    /*
    On change of selection event, we need to submit a new list to AsyncListDiffer so the update
    will propagate. This field marks the items selected when the list was last displayed so the
    diffing works properly even though the `selectionController` field has already mutated.
     */
    internal var latestDisplayedSelectedIds: Set<String> = emptySet()

    final override var selectionController: AdapterSelectionController = AdapterSelectionController()
        protected set

    /**
     * The listener installed here reads useAsyncDiffer only when it fires, not during
     * construction.
     */
    init {
        setupSelectionController()
    }

    internal val asyncDifferCallback by lazy {
        object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return itemIdOf(oldItem) == itemIdOf(newItem)
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                val oldItemId = itemIdOf(oldItem)
                // Example: item "a" was unselected when last shown and is now selected, so this
                // returns false and the row is rebound with its new state even though its content
                // is unchanged.
                return oldItem.isContentTheSameAs(newItem) &&
                    latestDisplayedSelectedIds.contains(oldItemId) == selectionController.isSelected(oldItemId)

            }

            override fun getChangePayload(oldItem: Item, newItem: Item): Any? {
                // A non-null payload lets the item animator rebind the same holder instead of
                // cross-fading to a new one.
                return Unit
            }
        }
    }

    private val asyncDiffer by lazy {
        AsyncListDiffer(this, asyncDifferCallback).apply {
            // Runs once a submitted list is committed. The snapshot is a copy, so later changes to
            // the controller's set do not alter what the next diff compares against.
            addListListener { _, currentList ->
                latestDisplayedSelectedIds = HashSet(selectionController.selectedIds)

                val ids = currentList.map(::itemIdOf).toSet()
                // Drops selections for items that have left the list.
                selectionController.cleanupRemovedIds(ids)
            }
        }
    }

    /**
     * The binder built for subtype T is stored as ItemBinder<Item>, which holds only if rows made
     * here are bound to items of type T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Item> ViewGroup.selectableViewItem(
        builder: ViewGroup.((Event) -> Unit, ItemBinder<T>) -> View
    ): SelectableViewHolder<Item, Event> {
        val itemBinder = ItemBinder<T>()
        // The builder gets emitEvent as its event sink and the binder on which it registers
        // onChange callbacks.
        return SelectableViewHolder(builder(this, ::emitEvent, itemBinder), itemBinder as ItemBinder<Item>)
    }

    /**
     * Both overloads erase to the same JVM signature, a ViewGroup and a function, so this one
     * needs a different JVM name.
     */
    @JvmName("selectableViewItemOf")
    fun <T : Item> selectableViewItem(
        parent: ViewGroup,
        builder: ViewGroup.((Event) -> Unit, ItemBinder<T>) -> View
    ): SelectableViewHolder<Item, Event> = parent.selectableViewItem(builder)

    protected open fun setupSelectionController() {
        selectionController.changeListener = {
            if (useAsyncDiffer) {
                // AsyncListDiffer ignores a resubmission of the list it already holds, so a fresh
                // copy is passed to force a diff.
                asyncDiffer.submitList(asyncDiffer.currentList.toList())
            } else {
                // A copy is needed because update clears dataset before refilling it from this
                // list.
                update(ArrayList(dataset), it)
            }
        }
    }

    protected open fun emitEvent(event: Event) {
        eventListener(event)
    }

    fun update(data: List<Item>) {
        if (useAsyncDiffer) {
            asyncDiffer.submitList(data)
        } else {
            update(data, selectionController.selectedIds)
        }
    }

    /**
     * The diff reads dataset as the old list and latestDisplayedSelectedIds as the old selection,
     * so both are replaced only after calculateDiff returns. Updates are dispatched only once
     * dataset holds the new items the adapter will be asked for.
     */
    protected open fun update(data: List<Item>, currentlySelectedIds: Set<String>) {
        val diff = diff(data, currentlySelectedIds)

        latestDisplayedSelectedIds = HashSet(currentlySelectedIds)
        dataset.clear()
        dataset.addAll(data)

        diff.dispatchUpdatesTo(this)
        selectionController.cleanupRemovedIds(dataset.map(::itemIdOf).toSet())
    }

    private fun diff(newDataset: List<Item>, selectedIds: Set<String>): DiffUtil.DiffResult {
        // The trailing false turns off move detection, so a reordered item shows up as a removal
        // plus an insertion.
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return itemIdOf(dataset[oldItemPosition]) == itemIdOf(newDataset[newItemPosition])
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = dataset[oldItemPosition]
                val newItem = newDataset[newItemPosition]
                val oldItemId = itemIdOf(oldItem)
                return oldItem.isContentTheSameAs(newItem) &&
                    latestDisplayedSelectedIds.contains(oldItemId) == selectedIds.contains(oldItemId)
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return Unit
            }

            override fun getOldListSize(): Int {
                return dataset.size
            }

            override fun getNewListSize(): Int {
                return newDataset.size
            }
        }, false)
    }


    override fun onBindViewHolder(holder: SelectableViewHolder<Item, Event>, position: Int) {
        val item = itemAt(position)
        val id = itemIdOf(item)
        holder.bindContent(item, isAnyItemSelected(), isItemSelected(id))

        val itemView = holder.itemView

        if (isSelectionEnabled || itemClickedEventFactory != null) {
            itemView.isClickable = true
            itemView.setOnClickListener {
                // While any item is selected, a click toggles this row; otherwise it emits the
                // factory's event, and a null event emits nothing.
                if (isSelectionEnabled && isAnyItemSelected()) {
                    toggleItem(id)
                } else {
                    itemClickedEventFactory?.let { it.invoke(item)?.let(::emitEvent) }
                }
            }
        }

        if (isSelectionEnabled || itemLongClickedEventFactory != null) {
            itemView.isLongClickable = true
            itemView.setOnLongClickListener {
                // A long click with nothing selected starts selection with this row; returning
                // true consumes it.
                if (isSelectionEnabled && !isAnyItemSelected()) {
                    selectItem(id)
                } else {
                    itemLongClickedEventFactory?.let { it.invoke(item)?.let(::emitEvent) }
                }
                true
            }
        }
    }

    final override fun getItemCount(): Int = if (useAsyncDiffer) asyncDiffer.currentList.size else dataset.size

    protected fun itemAt(position: Int): Item {
        return if (useAsyncDiffer) asyncDiffer.currentList[position] else dataset[position]
    }

    class SelectableViewHolder<T, Event>(
        private val view: View,
        private val binder: ItemBinder<T>
    ) : RecyclerView.ViewHolder(view) {


        /**
         * Runs every registered binding in registration order with the item and both selection
         * flags.
         */
        fun bindContent(content: T, isAnySelected: Boolean, isSelected: Boolean) {
            binder.bindings.forEach { it(content, isAnySelected, isSelected) }
        }
    }

    class ItemBinder<Item> {
        val bindings: MutableList<(Item, Boolean, Boolean) -> Unit> = mutableListOf()

        fun onChange(binding: (Item, Boolean, Boolean) -> Unit) {
            bindings.add(binding)
        }
    }

}
