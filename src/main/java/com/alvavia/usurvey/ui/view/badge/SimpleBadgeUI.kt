/*
 * Builds a single-line, bold, centered 11sp TextView badge and restyles it from a
 * SimpleBadge.Model. update picks padding, background and text style by the model's variant
 * (Rounded, Outlined or Rectangle), then sets the text with affectsVisibility = true. The
 * constructor runs update with a Rounded model holding hidden text, so no styling is applied until
 * a model with visible text arrives.
 */
package com.alvavia.usurvey.ui.view.badge

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import android.graphics.drawable.GradientDrawable
import splitties.dimensions.dip
import splitties.views.centerText
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view
import splitties.views.horizontalPadding
import splitties.views.verticalPadding

internal class SimpleBadgeUI(override val ctx: Context) : Ui {

    private val text: TextView = ctx.view<TextView> {
        // No id is set here; the badge() helper assigns one to root after construction.
        id = View.NO_ID
        setTypeface(Typefaces.BOLD)
        maxLines = 1
        centerText()
        setTextSize(Dimension.Sp(11))
    }

    /**
     * Root is the same TextView, so the whole badge is this one view.
     */
    override val root: TextView = text

    init {
        update(SimpleBadge.Model.Rounded(Text.Hidden))
    }

    fun update(model: SimpleBadge.Model) {
        // Hidden text keeps the previous styling; only the text itself is updated
        if (model.text !is Text.Hidden) {
            updateDimensions(model)
            updateBackground(model)
            updateText(model)
        }
        // Runs for every model, Hidden included, so the text is always refreshed even when styling
        // is skipped.
        text.setText(model.text, affectsVisibility = true)
    }

    /**
     * Vertical padding is 2dp for all variants; Rounded gets 8dp horizontally, Outlined and
     * Rectangle get 5dp.
     */
    private fun updateDimensions(model: SimpleBadge.Model) {
        when (model) {
            is SimpleBadge.Model.Rounded -> {
                text.verticalPadding = ctx.dip(2)
                text.horizontalPadding = ctx.dip(8)
            }
            is SimpleBadge.Model.Outlined,
            is SimpleBadge.Model.Rectangle -> {
                text.verticalPadding = ctx.dip(2)
                text.horizontalPadding = ctx.dip(5)
            }
        }
    }

    /**
     * Each call installs a new GradientDrawable. Rounded and Rectangle are filled with
     * backgroundColor, with 10dp and 4dp corners. Outlined has no fill and draws a 1dp stroke in
     * backgroundColor with 4dp corners.
     */
    private fun updateBackground(model: SimpleBadge.Model) {
        when (model) {
            is SimpleBadge.Model.Rounded -> {
                text.background = GradientDrawable().apply {
                    cornerRadius = ctx.dip(10).toFloat()
                    setColor(model.backgroundColor.toColorInt(ctx))
                }
            }
            is SimpleBadge.Model.Outlined -> {
                text.background = GradientDrawable().apply {
                    cornerRadius = ctx.dip(4).toFloat()
                    setStroke(ctx.dip(1), model.backgroundColor.toColorInt(ctx))
                }
            }
            is SimpleBadge.Model.Rectangle -> {
                text.background = GradientDrawable().apply {
                    cornerRadius = ctx.dip(4).toFloat()
                    setColor(model.backgroundColor.toColorInt(ctx))
                }
            }
        }
    }

    /**
     * Only Rounded shows its text in all caps; every variant takes its text color from
     * model.textColor.
     */
    private fun updateText(model: SimpleBadge.Model) {
        when (model) {
            is SimpleBadge.Model.Rounded -> {
                text.isAllCaps = true
                text.setTextColor(model.textColor)
            }
            is SimpleBadge.Model.Outlined -> {
                text.isAllCaps = false
                text.setTextColor(model.textColor)
            }
            is SimpleBadge.Model.Rectangle -> {
                text.isAllCaps = false
                text.setTextColor(model.textColor)
            }
        }
    }
}
