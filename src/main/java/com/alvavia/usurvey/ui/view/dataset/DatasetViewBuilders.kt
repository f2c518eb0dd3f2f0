/*
 * Builds RecyclerViews for Splitties Ui code by inflating a layout and setting the adapter, layout
 * manager, item animator and layout params on it. verticalDatasetView only supplies a vertical,
 * non-reversed LinearLayoutManager made from ctx and passes everything else on to datasetView.
 */
package com.alvavia.usurvey.ui.view.dataset

import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.inflate
import com.alvavia.usurvey.ui.R

private fun getDefaultRecyclerLayoutParams() = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

private fun getDefaultAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()

/**
 * Default arguments are evaluated on each call, so every view gets its own layout manager,
 * animator and params; passing null as itemAnimator turns item animations off.
 */
fun Ui.verticalDatasetView(
        id: Int,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false),
        itemAnimator: RecyclerView.ItemAnimator? = getDefaultAnimator(),
        layoutParams: ViewGroup.LayoutParams = getDefaultRecyclerLayoutParams(),
        init: RecyclerView.() -> Unit = {}): RecyclerView = datasetView(id, adapter, layoutManager, itemAnimator, layoutParams, init)

fun Ui.datasetView(
        id: Int,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager,
        itemAnimator: RecyclerView.ItemAnimator? = getDefaultAnimator(),
        layoutParams: ViewGroup.LayoutParams = getDefaultRecyclerLayoutParams(),
        init: RecyclerView.() -> Unit = {}): RecyclerView {
    // Inflated from a layout so the RecyclerView gets scrollbars
    return inflate<RecyclerView>(R.layout.recyclerview_with_scrollbars, id).apply {
        this.adapter = adapter
        this.layoutManager = layoutManager
        this.itemAnimator = itemAnimator
        this.layoutParams = layoutParams
        // init runs last, so it can override any property set above.
        init()
    }
}
