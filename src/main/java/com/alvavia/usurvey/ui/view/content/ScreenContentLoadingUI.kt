/*
 * Builds a full-size ConstraintLayout with a small progress bar above a title and a subtitle, all
 * in one packed vertical chain, and fills the texts from a ScreenContent.State.Loading model. As
 * in the empty-state layout, the child views are fields created before root so that root's
 * constraints can read their ids. Update touches only the two texts; the progress bar is set up
 * once and left as built.
 */
package com.alvavia.usurvey.ui.view.content

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.styles.AndroidStyles
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class ScreenContentLoadingUI(override val ctx: Context) : Ui {

    private val progress = AndroidStyles(ctx).progressBar.small {
        id = staticViewId("progress")
    }

    private val title = textView {
        id = staticViewId("title")
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
    }

    private val subtitle = textView {
        id = staticViewId("subtitle")
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
    }

    override val root: ConstraintLayout = constraintLayout {
        id = staticViewId("emptyContent")
        setLayoutParams(matchParent, matchParent)

        add(progress, lParams(
                px(Dimension.Res(R.dimen.content_progress_dimen)),
                px(Dimension.Res(R.dimen.content_progress_dimen))
        ) {
            topToTop = parentId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            startToStart = parentId
            endToEnd = parentId
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            // Closes the chain link to title. Together with title's topToBottom and subtitle's
            // links to the parent, this makes progress the chain head whose style and bias
            // position the whole group.
            bottomToTop = title.id
            // Bias 0.4 on the chain head puts 40% of the leftover vertical space above the packed
            // group and 60% below, so the group sits a little above centre.
            verticalBias = 0.4f
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        add(title, lParams(wrapContent, wrapContent) {
            topToBottom = progress.id
            topMargin = dip(4)
            bottomToTop = subtitle.id
            startToStart = parentId
            endToEnd = parentId
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            // Keeps the wrap_content width within the start and end constraints and their margins,
            // so long text wraps instead of overflowing.
            constrainedWidth = true
        })

        add(subtitle, lParams(wrapContent, wrapContent) {
            topToBottom = title.id
            topMargin = dip(4)
            bottomToBottom = parentId
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            startToStart = parentId
            endToEnd = parentId
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            constrainedWidth = true
        })
    }

    /**
     * Both fields of Loading default to Text.Hidden, so a plain Loading() passes Hidden for the
     * title and the subtitle alike.
     */
    fun update(model: ScreenContent.State.Loading) {
        title.setText(model.title, true)
        subtitle.setText(model.subtitle, true)
    }
}
