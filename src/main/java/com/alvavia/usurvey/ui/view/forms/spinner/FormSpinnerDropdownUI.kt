/*
 * Builds a single padded TextView that serves as one spinner dropdown row. It is styled with
 * common text size, primary colour and the popup background, and assigning title pushes the text
 * into it.
 */
package com.alvavia.usurvey.ui.view.forms.spinner

import android.content.Context
import android.view.View

import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

class FormSpinnerDropdownUI(
    override val ctx: Context
) : Ui {

    var title: Text = Text.Hidden
        set(value) {
            field = value
            // Passes false here, while FormSpinnerTitleUI passes true for its own title; that flag
            // is the only difference between the two calls.
            titleView.setText(field, false)
        }

    val titleView = textView {
        id = View.NO_ID
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_PRIMARY.asCommon())
    }

    /**
     * apply returns titleView itself, so root and titleView are the same object and no wrapper
     * layout exists.
     */
    override val root: View = titleView.apply {
        setBackground(Backgrounds.POPUP)
        setPadding(
            px(Dimens.CONTENT_EDGE_HORIZONTAL),
            px(Dimens.CONTENT_ITEM_VERTICAL_LARGE),
            px(Dimens.CONTENT_EDGE_HORIZONTAL),
            px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)
        )
    }
}
