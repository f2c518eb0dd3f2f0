/*
 * Shows speed test results as a list, with a divider between each pair of adjacent results, or one
 * empty-state cell when there are none. update rebuilds the shared cell list and refreshes the
 * whole list. Each cell's layout resource is also its view type, which getBinderForViewType maps
 * back to a binder. Clicks are exposed as the tapped result only.
 */
package com.alvavia.usurvey.ui.adapter.speedtest

import com.alvavia.common.ui.adapter.DumbItemBinder
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent

import io.reactivex.Observable

class SpeedTestResultsAdapter : ExtendedReactorRecyclerListAdapter() {

    val resultsBinder = SpeedTestResultBinder()
    val emptyCellBinder = EmptySpeedTestResultsBinder()
    val dividerBinder = DumbItemBinder()

    init {
        setHasStableIds(true)
    }

    /**
     * Throws for any view type other than the three produced by the cell classes here.
     */
    override fun getBinderForViewType(viewType: Int): Binder<*> {
        return when (viewType) {
            R.layout.cell_speed_test_result -> resultsBinder as Binder<*>
            R.layout.cell_empty_list_item -> emptyCellBinder as Binder<*>
            R.layout.cell_divider_padding -> dividerBinder as Binder<*>
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    fun update(results: List<SpeedTestResultPersistent>) {
        list.clear()

        // Divider ids count up from Long.MIN_VALUE, so 3 results give: result, divider MIN_VALUE,
        // result, divider MIN_VALUE+1, result.
        var dividerId = Long.MIN_VALUE

        if (results.isNotEmpty())
            results.forEachIndexed { index, result ->
                list.add(SpeedTestResultCell(result))
                // Skipping the last index keeps dividers between results and never after the final
                // one.
                if (index != results.size - 1)
                    list.add(DividerCell(dividerId++))
            }
        else
            list.add(EmptyCell())

        notifyDataSetChanged()
    }

    /**
     * Clicks on divider or empty cells are dropped by the filter, so the else branch below is
     * never reached.
     */
    val observeSpeedTestResultsClick: Observable<SpeedTestResultPersistent>
        get() = itemClicks()
                .filter { it.item is SpeedTestResultCell }
                .map {
                    when (val data = it.item) {
                        is SpeedTestResultCell -> data.data
                        else -> throw IllegalStateException()
                    }
                }

    class SpeedTestResultCell(data: SpeedTestResultPersistent)
        : Cell<SpeedTestResultPersistent>(data) {

        override val viewType: Int = R.layout.cell_speed_test_result

        override val itemID: Long get() = data.id
    }

    class EmptyCell : Cell<Any>(Any()) {

        override val viewType: Int = R.layout.cell_empty_list_item

        override val itemID: Long = -1L
    }

    class DividerCell(override val itemID: Long) : Cell<Any>(Any()) {

        override val viewType: Int = R.layout.cell_divider_padding
    }
}
