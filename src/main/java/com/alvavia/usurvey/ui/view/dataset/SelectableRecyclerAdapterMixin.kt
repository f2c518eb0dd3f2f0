/*
 * Gives adapters default selection behaviour: every member delegates to the implementer's
 * selectionController, so selection state lives there and is read back as a stream of selected id
 * sets.
 */
package com.alvavia.usurvey.ui.view.dataset

import io.reactivex.Flowable

interface SelectableRecyclerAdapterMixin {

    val selectionController: AdapterSelectionController

    fun clearSelection() = selectionController.clear()

    val selectedItemIds: Flowable<Set<String>>
        get() = selectionController.selectedIdsStream

    fun isItemSelected(id: String) = selectionController.isSelected(id)

    fun isAnyItemSelected() = selectionController.isAnySelected()

    /**
     * Emits true for each emitted set holding at least one id.
     */
    val isSelectingItems: Flowable<Boolean>
        get() = selectionController.selectedIdsStream.map { it.isNotEmpty() }

    fun selectItem(id: String) =
            selectionController.setSelected(id, true)

    /**
     * Flips the current state, so calling twice restores it.
     */
    fun toggleItem(id: String) =
            selectionController.setSelected(id, !isItemSelected(id))

}
