/*
 * Adds the pixel value of the bottom-sheet top inset to the view's current top padding. Each call
 * adds it again.
 */
package com.alvavia.usurvey.ui.util.view

import android.view.View
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px

fun View.applyBottomSheetInsets() {
    setPadding(
        paddingLeft,
        paddingTop + px(Dimens.BOTTOM_SHEET_TOP_INSET),
        paddingRight,
        paddingBottom
    )
}
