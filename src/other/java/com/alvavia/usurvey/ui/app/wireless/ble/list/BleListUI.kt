/*
 * Builds the list screen's view tree in code. A vertical dataset view fed by resultsAdapter is
 * handed to a ScreenContentUI through a lambda, together with a default empty UI factory. That
 * wrapper then fills a ConstraintLayout root.
 */
package com.alvavia.usurvey.ui.app.wireless.ble.list

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.util.view.setFitSystemWindowsInWrapperActivity
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.content.ScreenContentUI
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import splitties.views.dsl.constraintlayout.createConstraintLayoutParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

class BleListUI(override val ctx: Context) : Ui {

    /**
     * Public so the fragment can push items into it and subscribe to its click events.
     */
    val resultsAdapter = BleSignalAdapter()
    private val resultsRecycler = verticalDatasetView(staticViewId("resultsRecycler"), resultsAdapter)

    val screenContent = ScreenContentUI(ctx, ScreenContentUI.EmptyUI.defaultFactory) { resultsRecycler }.also {
        it.root.id = staticViewId("screenContent")
    }

    override val root: View = ConstraintLayout(ctx.wrapCtxIfNeeded(0)).apply {
        id = staticViewId("listContainer")
        setFitSystemWindowsInWrapperActivity(true)

        // Zero size means match constraints, stretched to the parent edges
        add(screenContent, createConstraintLayoutParams(0, 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }.also { it.validate() })
    }
}
