/*
 * Assembles the list screen's views. A vertical RecyclerView is backed by a
 * BluetoothDeviceAdapter, a ScreenContentUI receives that recycler through a lambda, and a
 * ConstraintLayout root stretches the content to every edge. The adapter and screenContent stay
 * public so a caller can push rows and content state into them.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.list

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.util.view.fitSystemWindowsInWrapperActivity
import com.alvavia.usurvey.ui.view.content.ScreenContentUI
import com.alvavia.usurvey.ui.view.dataset.RecyclerViewDatasetUtils
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui

class BluetoothListUI(
    override val ctx: Context
) : Ui {

    val resultsAdapter = BluetoothDeviceAdapter()
    private val resultsRecycler: RecyclerView = verticalDatasetView(staticViewId("resultsRecycler"), resultsAdapter) {
        with(RecyclerViewDatasetUtils) { scrollOnTopWhenNewTopWhouldNotBeVisible() }
    }

    /**
     * resultsRecycler is declared above this field, so it is already initialized if
     * ScreenContentUI calls this lambda while it is being constructed.
     */
    val screenContent = ScreenContentUI(ctx, ScreenContentUI.EmptyUI.defaultFactory) { resultsRecycler }.apply {
        root.id = staticViewId("screenContent")
    }

    override val root: View = constraintLayout(staticViewId("listContainer")) {
        fitSystemWindowsInWrapperActivity = true

        // Both sizes are matchConstraints (0dp), and all four sides are tied to the parent, so the
        // content fills the whole container.
        add(screenContent, lParams(matchConstraints, matchConstraints) {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }
}
