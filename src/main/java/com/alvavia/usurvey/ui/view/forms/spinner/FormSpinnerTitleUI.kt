/*
 * Builds the collapsed spinner view as a vertical LinearLayout that stacks a small caption in
 * secondary colour above a bold value in primary colour, both full width. The title and subtitle
 * properties store a Text and forward it to their TextView through setText. Their initial
 * Text.Hidden does not trigger the setters, so the views stay untouched until a value is assigned.
 */
package com.alvavia.usurvey.ui.view.forms.spinner

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class FormSpinnerTitleUI(
    override val ctx: Context
) : Ui {

    var title: Text = Text.Hidden
        set(value) {
            field = value
            titleView.setText(field, true)
        }

    var subtitle: Text = Text.Hidden
        set(value) {
            field = value
            subtitleView.setText(field, false)
        }

    /**
     * These are lateinit because they are assigned inside the root builder. They are set once
     * construction finishes, so the title and subtitle setters can use them from then on.
     */
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView

    override val root: View = linearLayout {
        id = View.NO_ID
        orientation = LinearLayout.VERTICAL

        titleView = add(textView {
            id = staticViewId("spinner_item_title")
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            setTextColor(AppTheme.Color.TEXT_SECONDARY.asCommon())
        }, lParams(width = matchParent, height = wrapContent))

        subtitleView = add(textView {
            id = staticViewId("spinner_item_title")
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            setTypeface(Typefaces.BOLD)
            setTextColor(AppTheme.Color.TEXT_PRIMARY.asCommon())
        }, lParams(width = matchParent, height = wrapContent) {
            // dip(6) converts 6 dp to pixels for the screen density, for example 12 px at density
            // 2.0.
            topMargin = dip(6)
        })
    }
}
