/*
 * Builds one row of a Wi-Fi channels list in code with the Splitties view DSL, then fills it from
 * a model. The six child views are fields declared before root, so Kotlin has created them by the
 * time root's initializer adds them and links their constraints to each other. The row has three
 * columns. The left holds the channel number and a dot. The middle stacks title over subtitle. The
 * right aligns signal and info text to those two lines. update copies an Item.Result into the
 * views and can be called again for each bound item.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.channels.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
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
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class WifiChannelsAdapterItemUi(override val ctx: Context) : Ui {

    private val channelNum: TextView = ctx.textView(staticViewId("channelNum")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION_SMALL)
        setTypeface(Typefaces.BOLD)
        gravity = Gravity.CENTER
    }

    private val dot: ImageView = ctx.imageView(staticViewId("dot")) {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private val title: TextView = ctx.textView(staticViewId("title")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        maxLines = 1
        // With maxLines 1 and END ellipsizing, a long title gives up the space left by the signal
        // column instead of wrapping, so row height stays fixed.
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    private val subtitle: TextView = ctx.textView(staticViewId("subtitle")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    private val signal: TextView = ctx.textView(staticViewId("signal")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        maxLines = 1
        // Signal text is wrap-content with no ellipsizing, so its full text is kept and the title
        // narrows to fit beside it.
        gravity = Gravity.END
    }

    private val info: TextView = ctx.textView(staticViewId("info")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
    }

    override val root: ConstraintLayout = ctx.constraintLayout {
        setLayoutParams(matchParent, wrapContent)
        // Vertical padding above the title and below the subtitle
        val topEdge = horizontalGuideline(begin = dip(8))
        // The two horizontal guidelines keep 8dp between the row edges and the title/subtitle
        // pair.
        val bottomEdge = horizontalGuideline(end = dip(8))
        // Signal and info end at this guideline, which gives the right column its end padding.
        val verticalInnerEdge = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))
        setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
        // The channel number has a fixed width from a dimension resource, so the dot and text
        // start at the same x in every row.
        addView(channelNum, lParams(px(Dimension.Res(R.dimen.channels_cell_left_section_width)), wrapContent) {
            startOfParent()
            // Top tied to the title and bottom to the subtitle centres the number vertically
            // across both text lines. The dot does the same.
            topToTopOf(title)
            bottomToBottomOf(subtitle)
        })
        addView(dot, lParams(px(Dimension.Res(R.dimen.channels_color_indicator_dimensions)),
            px(Dimension.Res(R.dimen.channels_color_indicator_dimensions))) {
            startToEndOf(channelNum)
            topToTopOf(title)
            bottomToBottomOf(subtitle)
            // goneStartMargin is used only while channelNum is GONE, keeping the dot the content
            // edge away from the start.
            goneStartMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })
        addView(title, lParams(matchConstraint, wrapContent) {
            topToBottomOf(topEdge)
            // Title and subtitle point at each other, forming a vertical chain between the two
            // guidelines with a 2dp gap.
            bottomToTopOf(subtitle)
            startToEndOf(dot, px(Dimens.CONTENT_ITEM_HORIZONTAL))
            // Because the title uses matchConstraint, its width is whatever remains between the
            // dot and the signal, minus these margins.
            endToStartOf(signal, dip(8))
        })
        addView(signal, lParams(wrapContent, wrapContent) {
            // Baseline alignment keeps the signal on the title's text line even though the two
            // have different text sizes.
            baselineToBaselineOf(title)
            endToStartOf(verticalInnerEdge)
        })
        addView(subtitle, lParams(matchConstraint, wrapContent) {
            topToBottomOf(title, dip(2))
            bottomToTopOf(bottomEdge)
            startToStartOf(title)
            endToStartOf(info, dip(8))
        })
        addView(info, lParams(wrapContent, wrapContent) {
            baselineToBaselineOf(subtitle)
            endToStartOf(verticalInnerEdge)
        })
    }

    fun update(model: WifiChannelsAdapter.Item.Result) {
        // The selected state drives the state-dependent selectable background set on root.
        root.isSelected = model.selected
        channelNum.setText(model.channelNum, false)
        dot.setImage(model.icon)
        title.setText(model.title, false)
        subtitle.setText(model.subtitle, false)
        signal.setText(model.signal, false)
        info.setText(model.frequency, true)
    }
}
