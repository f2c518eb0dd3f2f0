/*
 * Adds a RecyclerView extension that, once called, keeps the list pinned to new top items: an
 * adapter observer smooth-scrolls to position 0 when items are inserted at the start while item 0
 * is fully visible.
 */
package com.alvavia.usurvey.ui.view.dataset

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewDatasetUtils {

    /**
     * Call after setting a LinearLayoutManager and adapter; otherwise it throws, and only the
     * adapter present now is observed.
     */
    fun RecyclerView.scrollOnTopWhenNewTopWhouldNotBeVisible() {
        if (layoutManager !is LinearLayoutManager) {
            throw IllegalStateException("can't be used without LinearLayoutManager")
        }

        val adapter = adapter ?: throw IllegalStateException("adapter needs to be set first")

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                val firstVisibleItem = (this@scrollOnTopWhenNewTopWhouldNotBeVisible.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                // Example: inserting 3 items at 0 while item 0 shows fully scrolls to 0; inserts
                // elsewhere, or after scrolling down, leave the position unchanged.
                if (positionStart == 0 && firstVisibleItem == 0) {
                    this@scrollOnTopWhenNewTopWhouldNotBeVisible.smoothScrollToPosition(0)
                }
            }
        })
    }

}
