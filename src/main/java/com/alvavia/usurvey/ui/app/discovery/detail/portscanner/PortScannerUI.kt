/*
 * Lays out the port scanner panel: a title row with a start button and a progress view at its end,
 * and below it a list of found services. A button click is pushed into a PublishProcessor as
 * StartClicked, and the events property exposes that processor as a Flowable. A PublishProcessor
 * only delivers to current subscribers, so clicks made before anyone subscribes are lost. update
 * takes a model and branches on its state: Idle hides the progress and hands the model's button
 * state to the button, while Started makes the button unavailable, shows the model's progress and
 * fills the list with the found services.
 */
package com.alvavia.usurvey.ui.app.discovery.detail.portscanner

import android.content.Context
import android.view.View

import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.button.buttonWmText
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.progress.ProgressStateView
import com.alvavia.usurvey.ui.view.progress.ProgressStateViewUI

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.centerHorizontally
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

internal class PortScannerUI(override val ctx: Context) : Ui {

    private val title = textView(staticViewId("title"))

    /**
     * The id is set so the constraints and the barrier in root can refer to the progress view.
     */
    private val progress = ProgressStateViewUI(ctx, Dimension.Dp(24))
        .apply { root.id = staticViewId("progressStateView") }

    private val button = buttonWmText(staticViewId("button")) {
        button.setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        // Turns 4 dp into pixels; at a density of 2.0 this gives 8 px of padding on every side.
        val padding = (4 * button.context.resources.displayMetrics.density).toInt()
        button.setPadding(padding, padding, padding, padding)

        // eventProcessor is declared further down, but this listener reads it only on a click,
        // after construction has set it.
        button.setOnClickListener { eventProcessor.onNext(PortScanner.Event.StartClicked) }
    }

    private val adapter = PortScannerAdapter()
    private val servicesRecycler = verticalDatasetView(staticViewId("servicesRecycler"), adapter) {
        isNestedScrollingEnabled = false
    }

    internal val eventProcessor: PublishProcessor<PortScanner.Event> = PublishProcessor.create<PortScanner.Event>()
    val events: Flowable<PortScanner.Event>
        get() = eventProcessor

    override val root: View = constraintLayout {
        setLayoutParams(matchParent, wrapContent)

        // Sits below the lowest of title, progress and button, so the list starts under the
        // tallest of the three, whatever their heights.
        val barrier = barrier(BarrierType.bottom, title, progress.root, button.root)

        add(title, lParams(matchConstraints, wrapContent) {
            topOfParent()
            bottomToTopOf(servicesRecycler)

            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))

            // Ending the title at the progress view's start keeps its text from stretching under
            // the progress view.
            endToStartOf(progress.root, px(Dimens.CONTENT_EDGE_HORIZONTAL))

            // Each header view is centred vertically between the parent top and the top of the
            // list.
            verticalBias = 0.5f
        })

        add(button, lParams(wrapContent, wrapContent) {
            topOfParent()
            bottomToTopOf(servicesRecycler)

            endOfParent()

            verticalBias = 0.5f
        })

        add(progress, lParams(wrapContent, wrapContent) {
            topOfParent()
            bottomToTopOf(servicesRecycler)

            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))

            verticalBias = 0.5f
        })

        add(servicesRecycler, lParams(matchConstraints, wrapContent) {
            // The list is pushed down to the barrier plus the item gap.
            topToBottomOf(barrier, px(Dimens.CONTENT_ITEM_VERTICAL))

            bottomOfParent()

            centerHorizontally()
        })
    }

    fun update(model: PortScanner.Model) {

        // The title is set for every model before the branch on its state.
        title.setText(model.title, false)

        when (model) {
            is PortScanner.Model.Idle -> {

                progress.update(ProgressStateView.State.Hidden)
                button.update(model.button)
            }
            is PortScanner.Model.Started -> {

                button.update(WMButton.State.Unavailable)
                progress.update(model.progress)

                // The adapter is only updated here, so when the model returns to Idle the list
                // keeps showing the last services it was given.
                adapter.update(model.foundServices)
            }
        }
    }
}
