/*
 * Builds a full-width constraint layout with a centred message above a button, both kept between
 * two vertical guidelines inset by the horizontal content edge. Callers drive it only through
 * update, which hides the whole root for Gone, or shows it and binds the message and button state
 * for Visible. Because init applies Gone, nothing appears until a Visible model arrives.
 */
package com.alvavia.usurvey.ui.view.content.empty.overlay

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.button.buttonWmText
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.textView

class ExplainedEmptyOverlayUI(override val ctx: Context) : Ui {

    private val text = textView(staticViewId("message")) {
        gravity = Gravity.CENTER

        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        setTypeface(Typefaces.REGULAR)
        setPadding(
            px(Dimens.CONTENT_EDGE_HORIZONTAL), 0,
            px(Dimens.CONTENT_EDGE_HORIZONTAL), 0
        )
    }

    val button = buttonWmText(staticViewId("button"))

    override val root = constraintLayout {
        setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackground(Backgrounds.CONTENT_SURFACE_OVERLAY)

        // Guidelines inset from each side give the text and button one shared horizontal band;
        // constraining both start and end to them centres the wrap-content button in that band.
        val leftBorderline = verticalGuideline(begin = px(Dimens.CONTENT_EDGE_HORIZONTAL))
        val rightBorderline = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))

        // A width of 0 means match constraints, so the text fills the space between the guidelines
        // and wraps inside it.
        add(text, lParams(width = 0, height = ViewGroup.LayoutParams.WRAP_CONTENT) {
            startToEndOf(leftBorderline)
            endToStartOf(rightBorderline)
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            // The text points down to the button and the button points up to the text, forming a
            // vertical chain, so the wrap-content root grows to hold both views plus their
            // margins.
            bottomToTopOf(button.root)
        })

        add(button, lParams(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            startToEndOf(leftBorderline)
            endToStartOf(rightBorderline)
            // The 8dp gap between message and button is converted to pixels for this context by
            // dip.
            topToBottomOf(text, dip(8))
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
        })
    }

    init {
        update(ExplainedEmptyOverlay.Model.Gone)
    }

    /**
     * Gone only hides the root and leaves the last text and button contents in place; only a
     * Visible model rebinds them.
     */
    fun update(model: ExplainedEmptyOverlay.Model) {
        when (model) {
            is ExplainedEmptyOverlay.Model.Gone -> {
                root.visibility = View.GONE
            }
            is ExplainedEmptyOverlay.Model.Visible -> {
                root.visibility = View.VISIBLE
                text.setText(model.text, true)
                button.update(model.button)
            }
        }
    }
}
