/*
 * Builds a list-row view in code: a network icon, a one-line info text and a time text across the
 * top, with a vertical list of measurements below them. The views and their constraints are
 * created once, when the object is constructed. Each call to update(model) then fills the top
 * views and hands the adapter a new list of measurement items. A bottom barrier over the three top
 * views keeps the list below whichever of them ends lowest.
 */
package com.alvavia.usurvey.ui.view.speedtest.item

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.dataset.DisabledTouchRecycler
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.getExistingOrNewId

@Suppress("FunctionName")
class SpeedtestResultItemUI(override val ctx: Context) : Ui {

    /**
     * The icon is added with width and height 0, so its size comes from its constraints. Its top
     * and bottom follow networkInfo, which sets its height, and the W,1:1 ratio then makes its
     * width equal that height, giving a square icon.
     */
    private val networkIcon = ctx.imageView {
        id = staticViewId("networkIcon")
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val networkInfo = ctx.textView {
        id = staticViewId("networkInfo")
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val time = ctx.textView {
        id = staticViewId("time")
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
    }

    /**
     * The adapter starts with one placeholder result, with hidden texts, zero-valued bars and no
     * server image. The recycler therefore holds one row before update is first called.
     */
    private val measurementAdapter = SpeedtestResultItemMeasurementAdapter().apply {
        update(listOf(SpeedtestResultItemMeasurementAdapter.Item.Result("", SpeedtestResultItem.Measurement(
                download = SpeedtestResultItem.SpeedBar(Text.Hidden, 0f),
                upload = SpeedtestResultItem.SpeedBar(Text.Hidden, 0f),
                serverIcon = Image.None,
                directionAndLatencyInfo = Text.Hidden
        ))))
    }

    private val measurementRecycler = DisabledTouchRecycler(ctx).apply {
        id = staticViewId("measurementRcycler")
        adapter = measurementAdapter
        // Nested scrolling is turned off so the recycler does not scroll inside a scrolling
        // parent. Its height is wrapContent.
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
    }

    override val root: ConstraintLayout = ctx.constraintLayout {
        setLayoutParams(matchParent, wrapContent)

        // Both guidelines are inset by CONTENT_EDGE_HORIZONTAL from the two edges. The icon, the
        // time and the list are bounded by them.
        val startGuideline = verticalGuideline(px(Dimens.CONTENT_EDGE_HORIZONTAL))
        val endGuideline = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))

        // Because the barrier uses the bottom of all three views, a taller icon or time still
        // pushes the list down.
        val barrier = barrier(BarrierType.bottom, this@SpeedtestResultItemUI.networkIcon, this@SpeedtestResultItemUI.networkInfo, this@SpeedtestResultItemUI.time)

        addView(this@SpeedtestResultItemUI.networkIcon, lParams(width = 0, height = 0) {
            startToEnd = startGuideline.getExistingOrNewId()
            endToStart = this@SpeedtestResultItemUI.networkInfo.getExistingOrNewId()
            topToTop = this@SpeedtestResultItemUI.networkInfo.getExistingOrNewId()
            bottomToBottom = this@SpeedtestResultItemUI.networkInfo.getExistingOrNewId()
            dimensionRatio = "W,1:1"

            // The icon, info and time are linked in both directions, so they form a horizontal
            // chain with the icon at its head. Packed style with bias 0 holds the group against
            // the start guideline instead of centering it.
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            horizontalBias = 0f
        })

        addView(this@SpeedtestResultItemUI.networkInfo, lParams(width = wrapContent, height = wrapContent) {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            bottomToTop = barrier.getExistingOrNewId()
            startToEnd = this@SpeedtestResultItemUI.networkIcon.getExistingOrNewId()
            startMargin = dip(4)
            endToStart = this@SpeedtestResultItemUI.time.getExistingOrNewId()
            // constrainedWidth caps the wrapContent width at the space between the icon and the
            // time. A long text then ellipsizes on its one line instead of pushing the time past
            // the end guideline.
            constrainedWidth = true
        })

        addView(this@SpeedtestResultItemUI.time, lParams(width = wrapContent, height = wrapContent) {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            bottomToBottom = this@SpeedtestResultItemUI.networkInfo.getExistingOrNewId()
            startToEnd = this@SpeedtestResultItemUI.networkInfo.getExistingOrNewId()
            startMargin = dip(8)
            endToStart = endGuideline.getExistingOrNewId()

            // The time's top is tied to the parent and its bottom to info's bottom, so bias 1
            // lines up the baseline edges of the two bottoms. When info is gone, goneStartMargin 0
            // drops the 8dp gap.
            verticalBias = 1f
            goneStartMargin = 0
        })

        // matchConstraint stretches the list across the full space between the two guidelines.
        addView(this@SpeedtestResultItemUI.measurementRecycler, lParams(width = matchConstraint, height = wrapContent) {
            topToBottom = barrier.getExistingOrNewId()
            startToEnd = startGuideline.getExistingOrNewId()
            endToStart = endGuideline.getExistingOrNewId()
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
        })
    }

    fun update(
            model: SpeedtestResultItem.Model
    ) {
        networkIcon.setImage(model.networkIcon)
        networkInfo.setText(model.networkInfo, true)
        time.setText(model.testTime, true)
        // Each measurement is keyed by its index as a string, so three measurements get the keys
        // "0", "1" and "2".
        measurementAdapter.update(model.measurements.mapIndexed { index, measurement ->
            SpeedtestResultItemMeasurementAdapter.Item.Result(index.toString(), measurement)
        })

        // Cloning root's current constraints into a ConstraintSet and applying them straight back
        // re-sets every child's constraints on root after the content has changed.
        ConstraintSet().apply {
            clone(root)
            applyTo(root)
        }
    }
}
