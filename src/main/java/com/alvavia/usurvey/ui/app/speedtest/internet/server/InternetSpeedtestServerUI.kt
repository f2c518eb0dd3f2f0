/*
 * Builds one server row for the internet speed test list with the Splitties view DSL, and fills it
 * from a model. The five content views are created as properties first, then the root
 * ConstraintLayout places them: icon at the start, title over subtitle in the middle, latency over
 * distance at the end. Two guidelines and a bottom barrier give the row its vertical padding. A
 * spacer view supplies the bottom gap, so the wrap-content root measures to the taller column plus
 * padding. update can be called again on the same instance to rebind the views to another model.
 */
package com.alvavia.usurvey.ui.app.speedtest.internet.server

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class InternetSpeedtestServerUI(override val ctx: Context) : Ui {

    companion object {
        /**
         * Width and height of the icon, converted with dip().
         */
        private const val ICON_DIMENS_DP = 16
    }

    /**
     * Declared before root on purpose: Kotlin runs property initializers in declaration order, so
     * root's builder would see these views as null if they came after it.
     */
    private val icon: ImageView = imageView {
        // An id is needed because ConstraintLayout links constraints and barriers by view id.
        id = staticViewId("icon")
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private val title: TextView = textView {
        id = staticViewId("title")
        setTextSize(Dimens.TEXT_SIZE_COMMON)
    }

    private val subtitle: TextView = textView {
        id = staticViewId("subtitle")
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
    }

    private val latency: TextView = textView {
        id = staticViewId("latency")
        setTypeface(Typefaces.BOLD)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
    }

    private val distance: TextView = textView {
        id = staticViewId("distance")
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
    }

    override val root: View = constraintLayout {
        id = staticViewId("internetServerLayout")
        setLayoutParams(matchParent, wrapContent)

        // Sits CONTENT_ITEM_VERTICAL below the top edge; every content column hangs from it, which
        // gives the row its top padding.
        val topGuideline = horizontalGuideline(begin = px(Dimens.CONTENT_ITEM_VERTICAL))

        // Measured from the parent's bottom edge, so it only produces a bottom gap through
        // bottomView, which spans from the content barrier down to this line.
        val bottomGuideline = horizontalGuideline(end = px(Dimens.CONTENT_ITEM_VERTICAL))

        // Spacer keeping the bottom padding below the tallest content column
        val bottomView = View(context).apply {
            id = staticViewId("bottomView")
        }

        // Follows the lowest bottom edge among all five views, so whichever column is taller
        // decides where the icon centres and where bottomView starts.
        val innerContentBottomBarrier = barrier(
                BarrierType.bottom,
                icon,
                title,
                subtitle,
                latency,
                distance
        )

        // Tracks the leftmost start edge of the latency/distance column; the title ends here, so a
        // wider latency text narrows the title instead of overlapping it.
        val latencyStartBarrier = barrier(
                BarrierType.start,
                latency,
                distance
        )

        // Constrained to both the top guideline and the content barrier, so the fixed-size icon
        // centres vertically against the taller text column.
        add(icon, lParams(dip(ICON_DIMENS_DP), dip(ICON_DIMENS_DP)) {
            topToBottomOf(topGuideline)
            bottomToTopOf(innerContentBottomBarrier)
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })

        // Zero width between the icon and the latency barrier lets the title fill the middle
        // space; its packed chain with subtitle keeps the two stacked together between guideline
        // and barrier.
        add(title, lParams(matchConstraint, wrapContent) {
            topToBottomOf(topGuideline)
            bottomToTopOf(subtitle)
            startToEndOf(icon)
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            endToStartOf(latencyStartBarrier)
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            // ConstraintLayout uses this margin instead when the end target is GONE.
            goneEndMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        add(subtitle, lParams(matchConstraint, wrapContent) {
            topMargin = dip(2)
            topToBottomOf(title)
            bottomToTopOf(innerContentBottomBarrier)
            startToStartOf(title)
            endToEndOf(title)
        })

        // Second packed chain, latency over distance, anchored to the same guideline and barrier
        // as the title column so both columns share one top and bottom.
        add(latency, lParams(matchConstraint, wrapContent) {
            topToBottomOf(topGuideline)
            bottomToTopOf(distance)
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        add(distance, lParams(matchConstraint, wrapContent) {
            topMargin = dip(2)
            topToBottomOf(latency)
            bottomToTopOf(innerContentBottomBarrier)
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })

        // Its height is the gap between the content barrier and the bottom guideline, which makes
        // the row CONTENT_ITEM_VERTICAL taller than its tallest column.
        add(bottomView, lParams(matchConstraint, matchConstraint) {
            topToBottomOf(innerContentBottomBarrier)
            bottomToTopOf(bottomGuideline)
        })
    }

    /**
     * Binds one server row. The subtitle, latency and distance keep their visibility whatever
     * their text, so the latency/distance column keeps its space and the title's end margin is
     * measured against it.
     */
    fun update(model: InternetSpeedtestServer.Model) {
        // Only content changes here; layout params stay as built, so repeated calls reuse the same
        // constraint setup.
        icon.setImage(model.icon)
        // Passes false positionally, the same flag the next three calls pass by name.
        title.setText(model.provider, false)
        subtitle.setText(model.subtitle, affectsVisibility = false)
        latency.setText(model.latencyText, affectsVisibility = false)
        distance.setText(model.distanceText, affectsVisibility = false)
    }
}
