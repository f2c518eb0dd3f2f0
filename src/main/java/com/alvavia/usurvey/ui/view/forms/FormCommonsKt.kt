/*
 * Applies the standard form item padding: the horizontal dimension on the left and right, and the
 * vertical dimension on the top and bottom, each converted with px.
 */
@file:JvmName("FormCommonsKt")

package com.alvavia.usurvey.ui.view.forms

import android.view.View
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px

fun View.withDefaultFormItemPadding() {
    setPadding(
        px(Dimens.Forms.HORIZONTAL_PADDING),
        px(Dimens.Forms.VERTICAL_PADDING),
        px(Dimens.Forms.HORIZONTAL_PADDING),
        px(Dimens.Forms.VERTICAL_PADDING)
    )
}
