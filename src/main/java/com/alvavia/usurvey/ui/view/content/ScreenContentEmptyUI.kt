/*
 * Builds a full-size ConstraintLayout that stacks an icon, a title and a subtitle in one packed
 * vertical chain, and fills them from a ScreenContent.State.Empty model. The three child views are
 * fields created before root, and root then wires them together with constraints. Layout is fixed
 * once the object is built. Only update changes what is shown, and each call rebinds all three
 * views from the model.
 */
package com.alvavia.usurvey.ui.view.content

import android.content.Context
import android.view.Gravity
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.core.add
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class ScreenContentEmptyUI(override val ctx: Context) : ScreenContentUI.EmptyUI {

    private val icon = imageView {
        id = staticViewId("icon")
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val title = textView {
        id = staticViewId("title")
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        gravity = Gravity.CENTER
    }

    private val subtitle = textView {
        id = staticViewId("subtitle")
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        gravity = Gravity.CENTER
    }

    /**
     * Declared after icon, title and subtitle because property initializers run in order. The
     * constraints below read title.id and subtitle.id, so those ids must already be assigned.
     */
    override val root: ConstraintLayout = constraintLayout {
        id = staticViewId("emptyContent")
        setLayoutParams(matchParent, matchParent)

        add(icon, lParams(
                px(Dimension.Res(R.dimen.content_empty_icon_dimen)),
                px(Dimension.Res(R.dimen.content_empty_icon_dimen))
        ) {
            topToTop = parentId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
            startToStart = parentId
            endToEnd = parentId
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            // Icon bottom to title top, title top to icon bottom, and so on down to the parent
            // form a vertical chain. As the chain head, icon carries the chain style and bias:
            // CHAIN_PACKED keeps the three views together, separated only by their margins, and
            // 0.5 centres the group between the chain's top and bottom ends.
            bottomToTop = title.id
            verticalBias = 0.5f
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        add(title, lParams(wrapContent, wrapContent) {
            topToBottom = icon.id
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_10)
            bottomToTop = subtitle.id
            startToStart = parentId
            endToEnd = parentId
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            // Lets the wrap_content width obey the start and end constraints, so a long title
            // wraps inside the horizontal margins instead of running past them.
            constrainedWidth = true
            // Used only when subtitle is GONE: the chain then ends at title, and this margin keeps
            // the same gap above the parent's bottom that subtitle's bottomMargin would give.
            goneBottomMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
        })

        add(subtitle, lParams(wrapContent, wrapContent) {
            topToBottom = title.id
            topMargin = dip(4)
            bottomToBottom = parentId
            bottomMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            startToStart = parentId
            endToEnd = parentId
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            constrainedWidth = true
        })
    }

    /**
     * Subtitle defaults to Text.Hidden in Empty, so a model built without one still passes Hidden
     * here, replacing any earlier subtitle.
     */
    override fun update(model: ScreenContent.State.Empty) {
        icon.setImage(model.icon)
        title.setText(model.title, true)
        subtitle.setText(model.subtitle, true)
    }
}
