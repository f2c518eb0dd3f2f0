/*
 * Shows saved speed test results as a list, with a divider cell between neighbouring results, or a
 * single placeholder cell when there are none. update rebuilds the cell list from scratch and
 * refreshes the whole view. Each cell's view type is a layout ID that getBinderForViewType maps to
 * one of three binders. Clicks on result cells are exposed as a stream of the underlying results.
 */
package com.alvavia.usurvey.ui.speedtest.board.adapter

import com.alvavia.common.ui.adapter.DumbItemBinder
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultPersistent
import io.reactivex.Observable

class SpeedTestResultsAdapter : ExtendedReactorRecyclerListAdapter<Any>() {

    init {
        // Stable IDs come from each cell's getItemID, so every cell type supplies one.
        setHasStableIds(true)
    }

    val resultsBinder = SpeedTestResultBinder()
    val emptyCellBinder = EmptySpeedTestResultsBinder()
    val dividerBinder = DumbItemBinder()

    override fun getBinderForViewType(viewType: Int): Binder<*> {
        return when (viewType) {
            R.layout.cell_empty_list_item -> emptyCellBinder
            R.layout.cell_speed_test_result -> resultsBinder
            R.layout.cell_divider_padding -> dividerBinder
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    // Types
    class SpeedTestResultCell(data: SpeedTestResultPersistent) : Cell<SpeedTestResultPersistent>(data) {
        override fun getItemID(): Long = data.id

        override fun getViewType(): Int = R.layout.cell_speed_test_result
    }

    class EmptyCell : Cell<Any>(Any()) {
        override fun getItemID(): Long = -1

        override fun getViewType(): Int = R.layout.cell_empty_list_item
    }

    class DividerCell(private val itemID: Long) : Cell<Any>(Any()) {
        override fun getItemID(): Long = itemID

        override fun getViewType(): Int = R.layout.cell_divider_padding
    }

    // Public API
    fun update(results: List<SpeedTestResultPersistent>) {
        list.clear()

        if (results.isNotEmpty()) {
            // Dividers get IDs counting up from Long.MIN_VALUE, so three results give dividers
            // Long.MIN_VALUE and Long.MIN_VALUE + 1.
            var counter = Long.MIN_VALUE
            results.forEachIndexed { index, item ->
                list.add(SpeedTestResultCell(item))
                // No divider follows the last result, so n results produce 2n - 1 cells.
                if (index != results.size - 1) {
                    list.add(DividerCell(counter))
                    counter++
                }
            }
        } else {
            list.add(EmptyCell())
        }

        notifyDataSetChanged()
    }

    /**
     * Clicks on the empty and divider cells are filtered out, and each read of this property
     * builds a new stream.
     */
    val observeSpeedTestResultsClick: Observable<SpeedTestResultPersistent>
        get() = itemClicks()
                .filter { it.item is SpeedTestResultCell }
                .map { (it.item as? SpeedTestResultCell ?: throw IllegalStateException()).data ?: throw IllegalStateException() }
}
