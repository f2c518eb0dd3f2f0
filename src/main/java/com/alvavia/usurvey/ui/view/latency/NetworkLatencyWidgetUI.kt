/*
 * Builds a row of four equal-width host cells inside a ConstraintLayout, each showing a name
 * caption above a latency value. The outer init links the four HostUI roots into a horizontal
 * chain with 4dp gaps. update passes each of the model's four hosts to its matching cell. A cell
 * rewrites both texts and plays a short scale bounce when its latency differs from the previous
 * update. Each cell keeps its last latency between calls, so a cell's first update never animates.
 */
package com.alvavia.usurvey.ui.view.latency

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class NetworkLatencyWidgetUI(override val ctx: Context) : Ui {

    companion object {
        /**
         * Used as every cell's start margin and as the last cell's end margin, giving 4dp gaps
         * between cells and at both edges.
         */
        private const val HORIZONTAL_MARGIN_DP = 4
    }

    override val root: ConstraintLayout

    /**
     * Ids are fixed here because the constraints below refer to siblings that are not added yet;
     * existingOrNewId then returns these ids instead of generating new ones.
     */
    private val host1 = HostUI(ctx).apply { root.id = staticViewId("host1") }
    private val host2 = HostUI(ctx).apply { root.id = staticViewId("host2") }
    private val host3 = HostUI(ctx).apply { root.id = staticViewId("host3") }
    private val host4 = HostUI(ctx).apply { root.id = staticViewId("host4") }

    init {
        root = constraintLayout {
            setLayoutParams(matchParent, wrapContent)

            // A width of 0 means match constraints, so inside the chain the four cells share the
            // row width equally.
            add(host1, lParams(width = 0, height = wrapContent) {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startMargin = dip(HORIZONTAL_MARGIN_DP)
                // Together with host2's startToEnd, this two-way link forms the horizontal chain.
                endToStart = host2.root.existingOrNewId
            })

            add(host2, lParams(width = 0, height = wrapContent) {
                // Cells 2 to 4 align vertically to host1, not the parent, so all four sit at
                // host1's height.
                topToTop = host1.root.existingOrNewId
                bottomToBottom = host1.root.existingOrNewId
                startToEnd = host1.root.existingOrNewId
                startMargin = dip(HORIZONTAL_MARGIN_DP)
                endToStart = host3.root.existingOrNewId
            })

            add(host3, lParams(width = 0, height = wrapContent) {
                topToTop = host1.root.existingOrNewId
                bottomToBottom = host1.root.existingOrNewId
                startToEnd = host2.root.existingOrNewId
                startMargin = dip(HORIZONTAL_MARGIN_DP)
                endToStart = host4.root.existingOrNewId
            })

            add(host4, lParams(width = 0, height = wrapContent) {
                topToTop = host1.root.existingOrNewId
                bottomToBottom = host1.root.existingOrNewId
                startToEnd = host3.root.existingOrNewId
                startMargin = dip(HORIZONTAL_MARGIN_DP)
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                endMargin = dip(HORIZONTAL_MARGIN_DP)
            })
        }
    }

    /**
     * Cells are updated in order, each from the model field with the matching number.
     */
    fun update(model: NetworkLatencyWidget.Model) {
        host1.update(model.host1)
        host2.update(model.host2)
        host3.update(model.host3)
        host4.update(model.host4)
    }


    class HostUI(override val ctx: Context) : Ui {

        override val root: View
        private val name: TextView
        private val latency: TextView

        /**
         * Null until the first update, which is what skips the animation on that first call.
         */
        private var latestLatency: Text? = null
        /**
         * Kept so that a running bounce can be cancelled when the next change arrives.
         */
        private var latencyBounceAnimator: AnimatorSet? = null

        init {
            name = ctx.view<TextView>(staticViewId("name")) {
                setTextSize(Dimens.TEXT_SIZE_CAPTION)
                setTextColor(AppTheme.Color.TEXT_SECONDARY)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }

            latency = ctx.view<TextView>(staticViewId("latency")) {
                setTextSize(Dimens.TEXT_SIZE_COMMON)
                setTextColor(AppTheme.Color.TEXT_SECONDARY)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.START
            }

            root = constraintLayout {
                add(name, lParams(width = wrapContent, height = wrapContent) {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = latency.existingOrNewId
                    // Keeps the wrap-content name within the parent's width, so a long hostname is
                    // ellipsized at the end instead of overflowing.
                    constrainedWidth = true
                })

                add(latency, lParams(width = matchConstraints, height = wrapContent) {
                    startToStart = name.existingOrNewId
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = dip(4)
                    topToBottom = name.existingOrNewId
                    // The name and latency are tied top and bottom to each other and to the
                    // parent, forming a vertical chain.
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                })
            }
        }

        fun update(model: NetworkLatencyWidget.Host) {
            name.setText(model.hostname, true)

            latency.setText(model.entry, true)
            // A change is detected by comparing hashCodes, so two Text values with equal hashes
            // count as unchanged. For example, the first call sees null and does not animate, and
            // a later call with a different entry does.
            if (latestLatency != null && latestLatency.hashCode() != model.entry.hashCode()) {
                animateLatencyChange()
            }
            latestLatency = model.entry
        }

        private fun animateLatencyChange() {
            // The old bounce is cancelled first so that two animators never drive scaleX and
            // scaleY at the same time.
            latencyBounceAnimator?.cancel()
            latencyBounceAnimator = AnimatorSet()
            // Pulses from 1 to 1.05 and back, a 5% bounce, using the AnimatorSet's default
            // duration.
            val scaleY = ObjectAnimator.ofFloat(latency, "scaleY", 1f, 1.05f, 1f)
            val scaleX = ObjectAnimator.ofFloat(latency, "scaleX", 1f, 1.05f, 1f)
            latencyBounceAnimator!!.playTogether(scaleX, scaleY)
            latencyBounceAnimator!!.start()
        }
    }
}
