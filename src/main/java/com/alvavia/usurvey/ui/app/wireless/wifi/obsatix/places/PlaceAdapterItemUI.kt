/*
 * Builds the view for one place row in a list. The row has a title and subtitle on the left, a
 * bold value and a secondary value on the right, and a signal strength bar underneath. All of them
 * sit in one ConstraintLayout that uses guidelines for the top, bottom and right padding. The
 * views are created once, when the object is constructed. After that, update fills them from a
 * PlaceAdapter.Item.Place, so the same row object can be filled again with another item.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicator
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicatorUI
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.textView

class PlaceAdapterItemUI(override val ctx: Context) : Ui {

    /**
     * One line ending in an ellipsis, so a long title never wraps and never changes the row
     * height.
     */
    private val title = textView(staticViewId("title")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    private val subtitle = textView(staticViewId("subtitle")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    /**
     * Has no ellipsize. The title makes room for this view instead of the value being cut.
     */
    private val value = textView(staticViewId("value")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTypeface(Typefaces.BOLD)
        maxLines = 1
        gravity = Gravity.END
    }

    private val valueSecondary = textView(staticViewId("valueSecondary")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTypeface(Typefaces.BOLD)
        maxLines = 1
        gravity = Gravity.END
    }

    /**
     * The indicator's root gets an id so the subtitle, secondaryValue and bar constraints below
     * can point at it.
     */
    private val signalIndicator = SignalStrengthIndicatorUI(ctx)
        .apply { root.id = staticViewId("signalIndicator") }

    override val root = constraintLayout {
        setLayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // Top guideline is 10dp down and bottom guideline is 8dp up. The column guideline sits
        // CONTENT_EDGE_HORIZONTAL in from the end, and both right-hand values end there.
        val topDivider = horizontalGuideline(begin = dip(10))
        val bottomDivider = horizontalGuideline(end = dip(8))
        val columnDivider = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))

        // With WRAP_CONTENT and constrainedWidth, the title is as wide as its text but can never
        // pass the point 4dp before value. horizontalBias 0 keeps a short title against the start
        // edge.
        add(title, lParams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
            topToBottomOf(topDivider)
            bottomToTopOf(subtitle)

            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            endToStartOf(value, margin = dip(4))

            goneStartMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            horizontalBias = 0f
            constrainedWidth = true
        })

        add(value, lParams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
            topToBottomOf(topDivider)
            bottomToTopOf(valueSecondary)

            endToStartOf(columnDivider)

            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        // MATCH_CONSTRAINT makes the subtitle fill the space from the title's start to 8dp before
        // valueSecondary. Its width therefore changes with the width of valueSecondary.
        add(subtitle, lParams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = WRAP_CONTENT) {
            topToBottomOf(title, margin = dip(4))
            bottomToTopOf(signalIndicator.root)

            startToStartOf(title)
            endToStartOf(valueSecondary, margin = dip(8))
        })

        add(valueSecondary, lParams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
            // Stacked 4dp under value, in the same right column.
            topToBottomOf(value, margin = dip(4))
            bottomToTopOf(signalIndicator.root)

            endToStartOf(columnDivider)
        })

        // The bar spans from the title's start to the column guideline, 2dp below the subtitle. It
        // is also the bottom anchor for both second-line views.
        add(signalIndicator, lParams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = WRAP_CONTENT) {
            topToBottomOf(subtitle, margin = dip(2))
            bottomToTopOf(bottomDivider)

            startToStartOf(title)
            endToStartOf(columnDivider)
        })
    }

    /**
     * Each call rewrites all five views, so nothing from an earlier item stays in a reused row.
     * Only valueSecondary is set with affectsVisibility true. The signal model gets null as its
     * second argument.
     */
    fun update(model: PlaceAdapter.Item.Place) {
        title.setText(model.title, false)
        subtitle.setText(model.subtitle, false)

        value.setText(model.value, false)
        valueSecondary.setText(model.valueSecondary, affectsVisibility = true)

        signalIndicator.update(SignalStrengthIndicator.Model(
            model.signal,
            null
        ))
    }
}
