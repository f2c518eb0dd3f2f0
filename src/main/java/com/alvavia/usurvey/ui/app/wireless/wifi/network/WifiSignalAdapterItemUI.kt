/*
 * Builds one list row for a Wi-Fi signal entry as a ConstraintLayout with an optional start icon,
 * a title line carrying badges and the signal value, a subtitle line with the frequency, and a
 * signal strength bar at the bottom. All views are created once, when the Ui is constructed.
 * `update` copies a `WifiSignalAdapter.Item.Signal` into them and can be called again for each new
 * item. The subtitle and the strength bar start where the title container starts, so hiding the
 * icon moves the whole text block toward the start edge.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.network

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.alvavia.lib.utils.view.setGone
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.badge.LineBadgeContainer
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicator
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicatorUI
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.baselineToBaselineOf
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class WifiSignalAdapterItemUI(override val ctx: Context) : Ui, SignalStrengthUiMixin {

    /**
     * Starts gone and is shown by `update` only when the model has an image. While it is gone, the
     * title container uses its `goneStartMargin` instead of the icon margin.
     */
    private val icon: ImageView = ctx.imageView {
        id = staticViewId("icon")
        scaleType = ImageView.ScaleType.FIT_CENTER
        setGone()
    }

    private val title: TextView = ctx.textView {
        id = staticViewId("title")
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    /**
     * The title sits inside the badge container so that badges share its line. Constraints point
     * at the container's root, which is why the id goes on the root.
     */
    private val badgesContainer = LineBadgeContainer(ctx) {
        addView(title)
    }.apply { root.id = staticViewId("titleContainer") }

    private val subtitle: TextView = ctx.textView {
        id = staticViewId("subtitle")
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    /**
     * Has no ellipsize and wraps its content, so the number keeps its full width while the title
     * container shrinks beside it.
     */
    private val signal: TextView = ctx.textView {
        id = staticViewId("signal")
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        maxLines = 1
        gravity = Gravity.END
    }

    private val frequency: TextView = ctx.textView {
        id = staticViewId("frequency")
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        maxLines = 1
        gravity = Gravity.END
    }

    private val signalIndicator: SignalStrengthIndicatorUI = SignalStrengthIndicatorUI(ctx)
        .apply { root.id = staticViewId("signalIndicator") }

    override val root = ctx.constraintLayout {
        setLayoutParams(matchParent, wrapContent)
        // Vertical padding and end edge of the item content
        val topGuideline = horizontalGuideline(dip(10))
        // Sits 8dp above the bottom edge, against 10dp of top padding from the top guideline.
        val bottomGuideline = horizontalGuideline(end = dip(8))
        val endGuideline = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))

        setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
        // Both sides use the same dimension, so the icon is square. Its top and bottom follow the
        // title row and the strength bar, so it is centred on the whole text block.
        add(icon, lParams(
            px(Dimension.Res(R.dimen.list_column_default_icon_width)),
            px(Dimension.Res(R.dimen.list_column_default_icon_width))
        ) {
            startOfParent(margin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL))
            topToTopOf(badgesContainer.root)
            bottomToBottomOf(signalIndicator.root)
        })
        // `constrainedWidth` and a zero bias keep the container at the start and make it shrink to
        // the space before `signal`, instead of pushing past it when the title is long. Vertically
        // it opens a chain that runs through the subtitle and the bar down to the bottom
        // guideline.
        add(badgesContainer, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(topGuideline)
            bottomToTopOf(subtitle)
            startToEndOf(icon, margin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL))
            endToStartOf(signal, margin = dip(4))
            goneStartMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            horizontalChainStyle = ConstraintSet.CHAIN_PACKED
            horizontalBias = 0f
            constrainedWidth = true
        })
        // Bottom-aligned with the title row rather than centred on it.
        add(signal, lParams(width = wrapContent, height = wrapContent) {
            bottomToBottomOf(badgesContainer.root)
            endToStartOf(endGuideline)
        })
        // Fills the space from the title start to 8dp before `frequency` and is cut to one line
        // with an ellipsis.
        add(subtitle, lParams(width = matchConstraint, height = wrapContent) {
            topToBottomOf(badgesContainer.root, margin = dip(2))
            bottomToTopOf(signalIndicator.root)
            startToStartOf(badgesContainer.root)
            endToStartOf(frequency, margin = dip(8))
        })
        add(frequency, lParams(width = wrapContent, height = wrapContent) {
            // Baseline alignment keeps the frequency text on the subtitle's line even though the
            // two views are sized independently.
            baselineToBaselineOf(subtitle)
            endToStartOf(endGuideline)
        })
        // Spans from the title start to the end guideline, so it grows wider when the icon is
        // gone.
        add(signalIndicator, lParams(width = matchConstraint, height = wrapContent) {
            topToBottomOf(subtitle, margin = dip(2))
            bottomToTopOf(bottomGuideline)
            startToStartOf(badgesContainer.root)
            endToStartOf(endGuideline)
        })
    }

    /**
     * Sets the icon visibility before the image, so that an `Image.None` model leaves the icon
     * gone and the layout falls back to its gone margins.
     */
    fun update(model: WifiSignalAdapter.Item.Signal) {
        icon.visibility = if (model.icon is Image.None) View.GONE else View.VISIBLE
        icon.setImage(model.icon)
        title.setText(model.title, false)
        subtitle.setText(model.subtitle, false)
        // The signal text is built with `TEXT_SIZE_ITEM_TITLE` and `TEXT_SIZE_CAPTION` here, while
        // the view's own size was set to `TEXT_SIZE_COMMON` at construction.
        signal.setText(
            model.signal.textWithUnits(
                Dimens.TEXT_SIZE_ITEM_TITLE,
                Dimens.TEXT_SIZE_CAPTION
            ),
            false
        )
        frequency.setText(model.frequency, false)
        // The current and best values travel together in one model, so the bar is redrawn from
        // both on every update.
        signalIndicator.update(
            SignalStrengthIndicator.Model(
                model.signal,
                model.signalBest
            )
        )
        // Badges are refreshed last. They live in the same container as the title and take space
        // from it on the first line.
        badgesContainer.update(model.badges)
    }
}
