/*
 * Builds a note row that shows an icon beside message text inside a ConstraintLayout, and switches
 * it between hidden and shown through InfoNoteView.Model. The init block creates the icon and
 * message views before the root, because the root's constraints refer to their ids. It ends by
 * applying the Gone model, so a new row starts hidden. Content changes only through update: a
 * Visible model shows the root, draws a background whose thin start strip takes the model color,
 * tints the icon with that same color and sets the message.
 */
package com.alvavia.usurvey.ui.view.note

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.view
import splitties.views.existingOrNewId

class InfoNoteUI(override val ctx: Context) : Ui {

    override val root: ConstraintLayout

    private val icon: ImageView
    private val message: MaterialTextView

    init {
        // Both child views are built before the root so the root can read their ids through
        // existingOrNewId when it wires the constraints.
        icon = view<ImageView>(staticViewId("icon")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        message = view(::MaterialTextView, staticViewId("message")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
            setTextColor(AppTheme.Color.TEXT_PRIMARY)
            gravity = Gravity.START
        }
        root = constraintLayout(View.NO_ID) {
            setLayoutParams(MATCH_PARENT, WRAP_CONTENT)

            // The icon is anchored between this guideline and the message's start, so it sits in
            // the space left by the message's start margin.
            val guideline = verticalGuideline(px(Dimens.CONTENT_EDGE_HORIZONTAL_20))
            // Constraining the icon's top and bottom to the message centres the icon vertically on
            // the text, however many lines the text takes.
            addView(icon, lParams(px(Dimens.ICON_COMMON), px(Dimens.ICON_COMMON)) {
                topToTop = message.existingOrNewId
                bottomToBottom = message.existingOrNewId
                startToEnd = guideline.existingOrNewId
                endToStart = message.existingOrNewId
                endMargin = dip(16)
            })
            // A width of 0 means match constraints: the message stretches between the parent edges
            // less its margins, and its wrap-content height sets the row's height.
            addView(message, lParams(0, WRAP_CONTENT) {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startMargin = px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN)
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)
            })
        }

        // Starting from Gone makes the row hidden until a caller passes a Visible model.
        update(InfoNoteView.Model.Gone)
    }

    // Rounded fill in the given color, covered by a surface layer inset 2dp from the start,
    // so only a thin colored strip shows on the start edge.
    private fun bg(color: CommonColor): Image {
        // The same 6dp radius is used for the colored layer and the surface layer, so their
        // rounded corners line up.
        val defaultRadius = Dimension.Dp(6).asPx(ctx).toFloat()
        return Image.Drawable(
            LayerDrawable(
                arrayOf(
                    GradientDrawable().apply {
                        setColor(color.toColorInt(ctx))
                        cornerRadius = defaultRadius
                    },
                    GradientDrawable().apply {
                        setColor(AppTheme.Color.SURFACE_TERNARY.asCommon().toColorInt(ctx))
                        // The pairs run top-left, top-right, bottom-right, bottom-left, so only
                        // the right corners are rounded and the colored strip meets the surface
                        // with a straight edge.
                        cornerRadii = floatArrayOf(0f, 0f, defaultRadius, defaultRadius, defaultRadius, defaultRadius, 0f, 0f)
                    }
                )
            ).apply {
                // Layer 1 is the surface layer; moving its left edge in by 2dp leaves 2dp of the
                // colored layer showing.
                setLayerInset(1, Dimension.Dp(2).asPx(ctx), 0, 0, 0)
            }
        )
    }

    fun update(model: InfoNoteView.Model) {
        when (model) {
            is InfoNoteView.Model.Gone -> root.setGone()
            is InfoNoteView.Model.Visible -> {
                root.setVisible()
                root.setBackground(bg(model.color))
                // The icon gets the same color as the background strip, so the two always match.
                icon.setImage(model.icon.tinted(model.color))
                message.setText(model.message, false)
            }
        }
    }
}
