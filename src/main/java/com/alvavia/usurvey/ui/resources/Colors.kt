/*
 * Holds shared color values: a few fixed color resources wrapped in CommonColor.Res, and two state
 * lists built from AppTheme roles. Every value is created lazily on first access.
 */
package com.alvavia.usurvey.ui.resources

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.CommonColorStateList

object Colors {

    val TRANSPARENT: CommonColor by lazy { CommonColor.Res(R.color.wifiman_transparent) }
    val PRIMARY: CommonColor by lazy { CommonColor.Res(R.color.colorPrimary) }
    val ACCENT: CommonColor by lazy { CommonColor.Res(R.color.colorAccent) }

    /**
     * The default applies when no listed state matches, so the text stays TEXT_SECONDARY unless
     * the view is selected.
     */
    val TEXT_SECONDARY_SELECTABLE: CommonColorStateList by lazy {
        CommonColorStateList(
            default = AppTheme.Color.TEXT_SECONDARY.asCommon(),
            states = listOf(
                CommonColorStateList.State(AppTheme.Color.TEXT_HIGHLIGHT.asCommon(), setOf(CommonColorStateList.ViewState.SELECTED))
            )
        )
    }

    /**
     * With ENABLED as the only listed state, the default doubles as the disabled color.
     */
    val TEXT_BUTTON_SECONDARY: CommonColorStateList by lazy {
        CommonColorStateList(
            default = AppTheme.Color.BTN_SECONDARY_DISABLED_TEXT.asCommon(),
            states = listOf(
                CommonColorStateList.State(AppTheme.Color.BTN_SECONDARY_TEXT.asCommon(), setOf(CommonColorStateList.ViewState.ENABLED)),
            )
        )
    }

    val SIGNAL_HEADER_TEXT_COLOR: CommonColor by lazy { CommonColor.Res(R.color.wifiman_white_a80) }
    val SIGNAL_HEADER_ICON_COLOR: CommonColor by lazy { CommonColor.Res(R.color.default_icon_primary_inverse) }
}
