/*
 * Builds a rounded search bar: a search icon tinted with the disabled icon color and a single-line
 * text input inside a ConstraintLayout with a rounded, filled background. The text field sets the
 * bar's height through its own size plus 2dp above and below. The icon is pinned to the field's
 * top and bottom and kept square, so it scales with the field. Both views are created before root
 * because Kotlin runs property initializers in declaration order, and root's block adds them.
 */
package com.alvavia.usurvey.ui.view.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.view.View
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.bottomPadding
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.topPadding

class IosSearchView(override val ctx: Context) : Ui {

    companion object {
        private const val HORIZONTAL_MARGIN_DP = 8
        private const val CORNER_RADIUS_DP = 8
    }

    val icon = imageView { id = staticViewId("searchIcon") }
        .apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImage(Icons.SEARCH.tinted(AppTheme.Color.ICON_DISABLED))
        }

    /**
     * Top and bottom padding of 6dp, together with the text size, set the field's height, and that
     * height drives the whole bar and the icon.
     */
    val searchView = view(::TextInputEditText) {
        id = staticViewId("search")
        hint = context.getString(R.string.search)
        setBackground(Backgrounds.SURFACE_SECONDARY)
        inputType = InputType.TYPE_CLASS_TEXT
        maxLines = 1
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        topPadding = dip(6)
        bottomPadding = dip(6)
    }

    override val root: View = constraintLayout {
        // The root carries no id here, so a caller such as Ui.searchView can assign one.
        id = View.NO_ID
        background = getBgDrawable()
        // Both dimensions use match constraints: the height spans the search field minus 4dp at
        // each end, and the ratio then derives the width.
        add(icon, lParams(width = matchConstraints, height = matchConstraints) {
            startOfParent(margin = dip(HORIZONTAL_MARGIN_DP))
            topToTopOf(searchView, margin = dip(4))
            bottomToBottomOf(searchView, margin = dip(4))
            // The "W" prefix makes width the derived side, so width equals the constrained height.
            dimensionRatio = "W,1:1"
        })
        // The field takes whatever width is left between the icon plus 8dp and the parent end
        // minus 8dp.
        add(searchView, lParams(width = matchConstraints, height = wrapContent) {
            topOfParent(margin = dip(2))
            bottomOfParent(margin = dip(2))
            startToEndOf(icon, margin = dip(HORIZONTAL_MARGIN_DP))
            endOfParent(margin = dip(HORIZONTAL_MARGIN_DP))
        })
    }

    private fun getBgDrawable(): Drawable = GradientDrawable().apply {
        // The dp radius is scaled by display density and truncated to whole pixels, for example 8
        // × 1.33 = 10.64, which becomes 10.0.
        cornerRadius = (CORNER_RADIUS_DP * ctx.resources.displayMetrics.density).toInt().toFloat()
        setColor(AppTheme.Color.SURFACE_SECONDARY.asCommon().toColorInt(ctx))
    }
}
