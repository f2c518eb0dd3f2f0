/*
 * Builds a bold, accent-coloured, start-aligned text view that serves as a form section heading
 * and is the root. Callers change the heading only through update, which passes the Text and a
 * true flag to the setText binding.
 */
package com.alvavia.usurvey.ui.view.forms

import android.content.Context
import android.view.Gravity
import android.view.View
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

class FormSectionTitle(override val ctx: Context) : Ui {

    val titleView = textView {
        withDefaultFormItemPadding()
        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        setTextColor(AppTheme.Color.ACCENT.asCommon())
        setTypeface(Typefaces.BOLD)
    }

    override val root: View = titleView

    init {
        // Begins from Text.Hidden, so the view is set up through the same update path before any
        // caller supplies a title.
        update(Text.Hidden)
    }

    fun update(title: Text) {
        titleView.setText(title, true)
    }
}
