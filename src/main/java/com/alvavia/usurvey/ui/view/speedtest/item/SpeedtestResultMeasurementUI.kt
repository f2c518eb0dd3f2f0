/*
 * Builds one speedtest result row: a download bar and an upload bar, each followed by its speed
 * text, then a server icon beside one line of direction and latency text. Each bar runs from the
 * parent start to a 1-pixel stopper view. The stopper's horizontal bias comes from the
 * measurement's progressRatio in update. The stopper sits in the span left of an invisible
 * placeholder, so bar length and speed text position follow the ratio together. A bottom barrier
 * under the icon and caption anchors a spacer that adds bottom padding. The views are fields, laid
 * out once in root and only refreshed by update.
 */
package com.alvavia.usurvey.ui.view.speedtest.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class SpeedtestResultMeasurementUI(override val ctx: Context) : Ui {

    // Invisible text reserving the width of the widest expected speed value
    private val speedInvisiblePlaceholder: TextView = speedInfo(staticViewId("speedInvisible")) {
        text = SPEED_TEXT_WIDTH_MEASUREMENT_TEXT
        // INVISIBLE rather than GONE keeps the view measured, so its width still reserves room at
        // the right edge.
        visibility = View.INVISIBLE
    }
    private val downloadSpeedIndicator: View = speedIndicator(
            id = staticViewId("downloadIndicator"),
            colorStart = AppTheme.Color.SPEEDTEST_DOWNLOAD_SECONDARY.asCommon(),
            colorEnd = AppTheme.Color.SPEEDTEST_DOWNLOAD.asCommon()
    )
    private val downloadIndicatorStopper: View = view(staticViewId("downloadIndicatorStop"))
    private val downloadSpeed: TextView = speedInfo(staticViewId("downloadSpeed"))
    private val uploadSpeedIndicator: View = speedIndicator(
            id = staticViewId("uploadIndicator"),
            colorStart = AppTheme.Color.SPEEDTEST_UPLOAD_SECONDARY.asCommon(),
            colorEnd = AppTheme.Color.SPEEDTEST_UPLOAD.asCommon()
    )
    private val uploadSpeed: TextView = speedInfo(staticViewId("uploadSpeed"))
    private val uploadIndicatorStopper: View = view(staticViewId("uploadIndicatorStop"))
    private val serverIcon: ImageView = imageView(staticViewId("topologyIcon")) { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val topologyAndLatency: TextView = textView(staticViewId("latency")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION_SMALL)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    override val root = constraintLayout {
        setLayoutParams(matchParent, wrapContent)
        val barrier = barrier(BarrierType.bottom, serverIcon, topologyAndLatency)

        add(speedInvisiblePlaceholder, lParams(wrapContent, wrapContent) {
            topOfParent()
            endOfParent()
        })

        // The stopper's horizontal bias marks where the download indicator ends
        add(downloadIndicatorStopper, lParams(1, matchConstraints) {
            startOfParent()
            endToStartOf(speedInvisiblePlaceholder, dip(MARGIN_INDICATOR_END_HORIZONTAL_DP))
            horizontalBias = 0f
        })

        add(downloadSpeed, lParams(wrapContent, wrapContent) {
            topOfParent(px(Dimens.CONTENT_ITEM_VERTICAL))
            bottomToTopOf(uploadSpeed)
            // Starting 6dp after the stopper makes the text travel with the bar's end; at bias 1
            // the text lands in the room the placeholder reserves.
            startToEndOf(downloadIndicatorStopper, dip(MARGIN_INDICATOR_END_HORIZONTAL_DP))
        })

        add(downloadSpeedIndicator, lParams(matchConstraints, matchConstraints) {
            // With both 2dp margins the bar is 4dp shorter than the speed text and centered on it
            // vertically.
            topToTopOf(downloadSpeed, dip(MARGIN_INDICATOR_VERTICAL_DP))
            bottomToBottomOf(downloadSpeed, dip(MARGIN_INDICATOR_VERTICAL_DP))
            startOfParent()
            endToStartOf(downloadIndicatorStopper)
            // This is the spread match-constraint default width mode, the same as the upload bar.
            // Changing it changes how the download bar is measured.
            matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
            horizontalBias = 0f
        })

        // The stopper's horizontal bias marks where the upload indicator ends
        add(uploadIndicatorStopper, lParams(1, matchConstraints) {
            startOfParent()
            endToStartOf(speedInvisiblePlaceholder, dip(MARGIN_INDICATOR_END_HORIZONTAL_DP))
            horizontalBias = 0f
        })

        add(uploadSpeed, lParams(wrapContent, wrapContent) {
            // Stacks the upload row 2dp below the download text; the upload pieces mirror the
            // download constraints above.
            topToBottomOf(downloadSpeed, dip(MARGIN_INDICATOR_VERTICAL_DP))
            bottomToTopOf(topologyAndLatency)
            startToEndOf(uploadIndicatorStopper, dip(MARGIN_INDICATOR_END_HORIZONTAL_DP))
        })

        add(uploadSpeedIndicator, lParams(matchConstraints, matchConstraints) {
            topToTopOf(uploadSpeed, dip(MARGIN_INDICATOR_VERTICAL_DP))
            bottomToBottomOf(uploadSpeed, dip(MARGIN_INDICATOR_VERTICAL_DP))
            startOfParent()
            endToStartOf(uploadIndicatorStopper)
            horizontalBias = 0f
        })

        // The icon is centered vertically on the caption line rather than on the upload row above
        // it.
        add(serverIcon, lParams(dip(TOPOLOGY_ICON_SIZE_DP), dip(TOPOLOGY_ICON_SIZE_DP)) {
            startOfParent()
            topToTopOf(topologyAndLatency)
            bottomToBottomOf(topologyAndLatency)
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        add(topologyAndLatency, lParams(wrapContent, wrapContent) {
            topToBottomOf(uploadSpeed, dip(MARGIN_INDICATOR_LINE_VERTICAL_DP))
            bottomToTopOf(barrier)
            startToEndOf(serverIcon, dip(MARGIN_INDICATOR_LINE_VERTICAL_DP))
            endOfParent()
            // This caps the wrap_content text at the space between icon and parent end, so the
            // one-line ellipsis applies instead of the text overflowing.
            constrainedWidth = true
            horizontalBias = 0f
        })

        // Whichever of the icon or caption ends lower sets where this spacer begins, and its
        // bottom margin becomes the row's bottom padding.
        add(view(staticViewId("bottomView")), lParams(matchConstraints, matchConstraints) {
            topToBottomOf(barrier)
            bottomOfParent(px(Dimens.CONTENT_ITEM_VERTICAL))
        })
    }

    /**
     * Writes the model's text and icon, then moves both stoppers; the bars and speed texts follow
     * through their constraints.
     */
    fun update(model: SpeedtestResultItem.Measurement) {
        downloadSpeed.setText(model.download.speedWithUnit, true)
        // progressRatio is used directly as a bias, which ConstraintLayout reads from 0 (start) to
        // 1 (end), so a ratio of 0.25 ends the bar a quarter of the way across its span.
        downloadIndicatorStopper.updateLayoutParams { horizontalBias = model.download.progressRatio }
        uploadSpeed.setText(model.upload.speedWithUnit, true)
        uploadIndicatorStopper.updateLayoutParams { horizontalBias = model.upload.progressRatio }
        serverIcon.setImage(model.serverIcon)
        topologyAndLatency.setText(model.directionAndLatencyInfo, false)
        // Copies every child's current constraints into a ConstraintSet and writes them back onto
        // the children's layout params in root.
        ConstraintSet()
                .apply { clone(root) }
                .applyTo(root)
    }

    /**
     * RIGHT_LEFT puts colorStart at the bar's right end, next to the stopper, fading to colorEnd
     * at the parent start.
     */
    private fun speedIndicatorBg(colorStart: CommonColor, colorEnd: CommonColor): Drawable {
        return GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(colorStart.toColorInt(ctx), colorEnd.toColorInt(ctx))
        ).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setGradientCenter(0.6f, 1.0f)
        }
    }

    private fun Ui.speedIndicator(id: Int, colorStart: CommonColor, colorEnd: CommonColor): View {
        return view(id) { background = speedIndicatorBg(colorStart, colorEnd) }
    }

    /**
     * init runs after the defaults, so a caller can override text, visibility or the shared
     * styling.
     */
    private fun speedInfo(id: Int, init: TextView.() -> Unit = {}): TextView {
        return textView(id) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            init()
        }
    }

    /**
     * The cast holds for views added to root with lParams. Reassigning layoutParams makes the view
     * request a new layout with the changed values.
     */
    private fun View.updateLayoutParams(updater: ConstraintLayout.LayoutParams.() -> Unit) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.updater()
        layoutParams = params
    }

    companion object {
        /**
         * Serves both as the gap before the placeholder and as the gap after each stopper, so the
         * speed text at full progress starts where the placeholder does.
         */
        private const val MARGIN_INDICATOR_END_HORIZONTAL_DP = 6
        private const val MARGIN_INDICATOR_LINE_VERTICAL_DP = 8
        /**
         * Spaces the upload row below the download text and insets each bar from its text's top
         * and bottom.
         */
        private const val MARGIN_INDICATOR_VERTICAL_DP = 2

        private const val TOPOLOGY_ICON_SIZE_DP = 18

        /**
         * Rendered at the common text size, this string's width sets how much room the placeholder
         * keeps for speed values.
         */
        private const val SPEED_TEXT_WIDTH_MEASUREMENT_TEXT = "888,8 Mbps"
    }
}
