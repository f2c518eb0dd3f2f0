/*
 * Keeps a set of selected string ids; changes and the isSelected and isAnySelected checks lock on
 * the backing map. Each change runs through modifyMap, which signals the processor and hands the
 * optional listener a fresh copy of the ids, and selectedIdsStream turns each signal into a
 * snapshot.
 */
package com.alvavia.usurvey.ui.view.dataset

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

open class AdapterSelectionController {

    /**
     * Used as a set: keys are the ids and values carry nothing.
     */
    private val selectedIdsMap: MutableMap<String, Unit> = hashMapOf()

    private val changeProcessor: PublishProcessor<Unit> = PublishProcessor.create()
    /**
     * Starts with the ids as read when the stream is first accessed, and replays the latest
     * snapshot to each later subscriber.
     */
    val selectedIdsStream: Flowable<Set<String>> by lazy {
        changeProcessor
                .map { selectedIds }
                .startWith(selectedIds)
                .replay(1)
                .autoConnect(1)
    }
    var changeListener: ((Set<String>) -> Unit)? = null

    val selectedIds: Set<String> get() = HashSet(selectedIdsMap.keys)

    /**
     * Notifies inside the lock even when the lambda changed nothing, so the listener and the
     * stream see changes in the order they were made.
     */
    private fun <T> modifyMap(lambda: (MutableMap<String, Unit>) -> T): T = synchronized(selectedIdsMap) {
        lambda(selectedIdsMap).also {
            changeProcessor.onNext(Unit)
            changeListener?.invoke(selectedIds)
        }
    }

    fun setSelected(id: String, selected: Boolean) {
        modifyMap {
            if (selected) it[id] = Unit else it.remove(id)
        }
    }

    fun isSelected(id: String): Boolean = synchronized(selectedIdsMap) { id in selectedIdsMap }

    fun clear() {
        modifyMap { it.clear() }
    }

    open fun isAnySelected(): Boolean = synchronized(selectedIdsMap) {
        selectedIdsMap.isNotEmpty()
    }

    /**
     * Iterates over a copy so entries can be removed from the map during the loop. Notifies only
     * when a selected id is gone, as the listener's update calls this again.
     */
    fun cleanupRemovedIds(availableIds: Set<String>) {
        if (selectedIds.all { it in availableIds }) return
        modifyMap {
            HashSet(selectedIdsMap.keys).forEach { id ->
                if (id !in availableIds) {
                    selectedIdsMap.remove(id)
                }
            }
        }
    }

}
