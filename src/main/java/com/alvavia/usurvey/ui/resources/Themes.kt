/*
 * Wraps three style resources in CommonTheme values so app bar variants are referenced as shared
 * constants.
 */
package com.alvavia.usurvey.ui.resources

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonTheme

object Themes {
    val APP_BAR = CommonTheme(R.style.Header)
    val APP_BAR_MENU_HIGHLIGHTED = CommonTheme(R.style.Header_MenuHighlighted)
    val APP_BAR_DARK = CommonTheme(R.style.Header_Dark)
}
