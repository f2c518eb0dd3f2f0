/*
 * Builds one row of the Wi-Fi connection history list. The row has a title line with badges, a
 * subtitle line and a right-aligned timestamp, and primary and secondary values sit on the right
 * edge. The child views are created as fields before `root`, so the constraint block can refer to
 * them by reference. `update` fills every text and the badges from one adapter event item, so one
 * instance can be rebound to different items.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.analyzer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.badge.LineBadgeContainer
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.baselineToBaselineOf
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

/**
 * Builds its views once at construction; the owner calls `update` each time a new event is bound
 * to this row.
 */
class WifiConnectionHistoryEventUI(override val ctx: Context) : Ui {

    private val title = textView(staticViewId("title")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    // the title is placed inside the badge line, in front of the badges
    private val badgesContainer = LineBadgeContainer(ctx) {
        addView(title)
    }.apply {
        // The badge container's root needs its own id, because `value` and `subtitle` are
        // constrained to it by id.
        root.id = staticViewId("titleContainer")
    }

    private val subtitle = textView(staticViewId("subtitle")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    /**
     * Primary value, end-aligned; it has no ellipsize, so the title line is what shrinks when
     * space runs short.
     */
    private val value = textView(staticViewId("value")) {
        setTextSize(Dimens.TEXT_SIZE_ITEM_TITLE)
        maxLines = 1
        gravity = Gravity.END
    }

    private val valueSecondary = textView(staticViewId("value2")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextSize(Dimens.TEXT_SIZE_CAPTION_SMALL)
        maxLines = 1
        gravity = Gravity.END
    }

    private val timestamp = textView(staticViewId("timestamp")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION_SMALL)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
    }

    /**
     * Stacks the badge line, subtitle and timestamp vertically, each linked top-to-bottom to its
     * neighbour, between a 10dp top inset and an 8dp bottom inset. The horizontal content edges
     * come from CONTENT_EDGE_HORIZONTAL.
     */
    override val root = constraintLayout {
        setLayoutParams(matchParent, wrapContent)

        val contentTopGuideline = horizontalGuideline(begin = dip(10))
        val contentBottomGuideline = horizontalGuideline(end = dip(8))

        val contentEdgeLeftGuideline = verticalGuideline(begin = px(Dimens.CONTENT_EDGE_HORIZONTAL))
        val contentEdgeRightGuideline = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))

        setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)

        add(badgesContainer, lParams(wrapContent, wrapContent) {
            topToBottomOf(contentTopGuideline)
            bottomToTopOf(subtitle)
            startToEndOf(contentEdgeLeftGuideline)
            // The badge line ends 4dp before `value`, so a long title is cut short instead of
            // running under the value.
            endToStartOf(value, margin = dip(4))

            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            horizontalBias = 0f
            // Lets the wrap-content width be clamped by the constraints above, so the ellipsized
            // title can truncate. The zero bias keeps a short line against the start edge.
            constrainedWidth = true
        })

        add(value, lParams(wrapContent, wrapContent) {
            // The value's bottom is aligned with the bottom of the title line rather than with its
            // baseline, since the badge container is not a single text view.
            bottomToBottomOf(badgesContainer.root)
            endToStartOf(contentEdgeRightGuideline)
        })

        add(subtitle, lParams(matchConstraints, wrapContent) {
            topToBottomOf(badgesContainer.root, margin = dip(2))
            bottomToTopOf(timestamp)
            startToEndOf(contentEdgeLeftGuideline)
            // With a width of match-constraints, the subtitle fills the space up to 8dp before
            // `valueSecondary` and ellipsizes past it.
            endToStartOf(valueSecondary, margin = dip(8))
        })

        add(valueSecondary, lParams(wrapContent, wrapContent) {
            baselineToBaselineOf(subtitle)
            endToStartOf(contentEdgeRightGuideline)
        })

        add(timestamp, lParams(wrapContent, wrapContent) {
            topToBottomOf(subtitle, margin = dip(2))
            bottomToTopOf(contentBottomGuideline)
            startToEndOf(contentEdgeLeftGuideline)
            endToStartOf(contentEdgeRightGuideline)

            // A bias of 1 pushes the timestamp against the right edge whenever it is narrower than
            // the row.
            horizontalBias = 1f

            constrainedWidth = true
        })
    }

    fun update(model: WifiConnectionHistoryAdapter.Item.Event) {
        title.setText(model.title, false)
        subtitle.setText(model.subtitle, false)

        value.setText(model.valuePrimary, false)
        valueSecondary.setText(model.valueSecondary, false)
        // Only the timestamp is set with the flag `true`; every other text passes `false`.
        timestamp.setText(model.timestamp, true)

        badgesContainer.update(model.badges)
    }
}
