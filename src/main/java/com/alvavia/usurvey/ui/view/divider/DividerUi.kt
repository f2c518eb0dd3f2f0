/*
 * Builds a reusable divider: a ConstraintLayout container with match-parent width and wrap-content
 * height, holding a single view drawn with the divider background. The height and four margins are
 * kept in properties, and each setter stores its value and then reapplies all five values to the
 * divider's layout params. The params object is the same instance passed to addView, so changes
 * are made in place on the attached view's params rather than by replacing them.
 */
package com.alvavia.usurvey.ui.view.divider

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.wrapContent

class DividerUi(override val ctx: Context) : Ui {

    /**
     * Height in pixels, defaulting to the DIVIDER dimension from asPx. Property initializers do
     * not run setters, so neither this default nor the zero margins reach the params until some
     * property is assigned.
     */
    var height: Int = Dimens.DIVIDER.asPx(ctx)
        set(value) {
            field = value
            updateDividerMargins()
        }

    var marginStart: Int = 0
        set(value) {
            field = value
            updateDividerMargins()
        }

    var marginEnd: Int = 0
        set(value) {
            field = value
            updateDividerMargins()
        }

    var marginTop: Int = 0
        set(value) {
            field = value
            updateDividerMargins()
        }

    var marginBottom: Int = 0
        set(value) {
            field = value
            updateDividerMargins()
        }

    val dividerView: View
    val dividerLayoutParams: ConstraintLayout.LayoutParams
    override val root: View

    init {
        val rootViewId = staticViewId("divider_container")
        val layout = constraintLayout(rootViewId) {
            setLayoutParams(matchParent, wrapContent)
        }
        dividerView = divider(staticViewId("divider"))
        // Starts with the container's current height; the configured height is applied in updateDividerMargins
        dividerLayoutParams = layout.lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, layout.height) {
            topOfParent()
            bottomOfParent()
        }
        layout.addView(dividerView, dividerLayoutParams)
        root = layout
    }

    /**
     * This is the only place that sets the start and end constraints. Until it first runs, the
     * MATCH_CONSTRAINT width has no horizontal anchors, and top and bottom are reset here with
     * their margins.
     */
    private fun updateDividerMargins() {
        dividerLayoutParams.apply {
            this.height = this@DividerUi.height
            startOfParent(this@DividerUi.marginStart)
            endOfParent(this@DividerUi.marginEnd)
            topOfParent(this@DividerUi.marginTop)
            bottomOfParent(this@DividerUi.marginBottom)
        }
    }
}
