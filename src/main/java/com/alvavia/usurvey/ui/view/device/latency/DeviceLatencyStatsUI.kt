/*
 * Builds a single-row ConstraintLayout with a packet-loss caption on the left and a DNS-latency
 * caption on the right of a centred vertical divider, and shows or hides parts of it from a
 * DeviceLatencyStats.Model. The constructor first creates the three views, then lays them out
 * against a shared bottom barrier, then applies Unavailable, so the row stays hidden until update
 * receives an Available model.
 */
package com.alvavia.usurvey.ui.view.device.latency

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.isVisible
import com.alvavia.lib.utils.view.setGone
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.divider.divider
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class DeviceLatencyStatsUI(override val ctx: Context) : Ui {

    private val packetLoss: TextView

    private val dnsLatency: TextView

    /**
     * Public, and also the anchor both captions lean against horizontally.
     */
    val divider: View

    override val root: ConstraintLayout

    init {
        // The views are created before the layout block because the barrier and the divider
        // constraints refer to them by id.
        packetLoss = text(staticViewId("packetLoss"))
        dnsLatency = text(staticViewId("dnsLatency"))

        divider = divider(staticViewId("divider"))

        root = constraintLayout(staticViewId("horizontalDeviceInfoContainer")) {
            // Tracks the lower bottom edge of the two captions, so the row's height follows
            // whichever caption wraps to more lines.
            val barrierEnd = barrier(BarrierType.bottom, packetLoss, dnsLatency)
            // Empty spacer filling from the barrier to the parent bottom; with its bottom margin
            // it supplies the row's bottom gap.
            val bottom = view(::View, staticViewId("bottomView"))

            add(packetLoss, lParams(wrapContent, wrapContent) {
                topToTop = PARENT_ID
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_SMALL)
                bottomToTop = barrierEnd.existingOrNewId
                startToStart = PARENT_ID
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endToStart = divider.existingOrNewId
                endMargin = px(Dimens.CONTENT_ITEM_HORIZONTAL)
                // Keeps the wrap-content width inside the edge-to-divider constraints, so long
                // text wraps instead of overlapping the divider.
                constrainedWidth = true
                verticalBias = 0.5f
                // Bias 1 pushes the caption right, against the divider.
                horizontalBias = 1f
            })

            // Start and end are both on the parent, which centres it; the match-constraints height
            // stretches it from the top margin down to the barrier.
            add(divider, lParams(px(Dimens.DIVIDER), matchConstraints) {
                topToTop = PARENT_ID
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_SMALL)
                bottomToTop = barrierEnd.existingOrNewId
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
            })

            add(dnsLatency, lParams(wrapContent, wrapContent) {
                topToTop = PARENT_ID
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_SMALL)
                bottomToTop = barrierEnd.existingOrNewId
                startToEnd = divider.existingOrNewId
                startMargin = px(Dimens.CONTENT_ITEM_HORIZONTAL)
                endToEnd = PARENT_ID
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                constrainedWidth = true
                verticalBias = 0.5f
                // Bias 0 pushes the caption left, against the divider.
                horizontalBias = 0f
            })

            add(bottom, lParams(matchConstraints, matchConstraints) {
                topToBottom = barrierEnd.existingOrNewId
                bottomToBottom = PARENT_ID
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL_SMALL)
            })

        }

        // Starts hidden until real data arrives.
        update(DeviceLatencyStats.Model.Unavailable)
    }

    private fun text(withId: Int): TextView {
        return textView(withId) {
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
        }
    }

    fun update(model: DeviceLatencyStats.Model) {
        when (model) {
            is DeviceLatencyStats.Model.Unavailable -> {
                root.setGone()
            }
            is DeviceLatencyStats.Model.Available -> {
                // The row hides only when both texts are Hidden.
                root.isVisible = !(model.packetLoss is Text.Hidden && model.dnsLatency is Text.Hidden)
                // The divider shows only when both texts are present; for example, Hidden packet
                // loss with visible DNS latency keeps the row but drops the divider.
                divider.isVisible = (!(model.packetLoss is Text.Hidden || model.dnsLatency is Text.Hidden))
                packetLoss.setText(model.packetLoss)
                dnsLatency.setText(model.dnsLatency)
            }
        }
    }

}
