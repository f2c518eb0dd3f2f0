/*
 * Builds three styled button wrappers for the Splitties Ui DSL: filled, text-only and outlined.
 * Each builder gives DefaultWMButton a lambda that makes a MaterialButton through a DSL factory,
 * with a view id from staticViewId("button" plus the given id), and applies one private style
 * function. It then assigns the raw id to btn.root and runs the caller's init block. All three
 * styles turn off all-caps, zero the letter spacing and take text size from a dimension resource.
 */
package com.alvavia.usurvey.ui.view.button

import com.google.android.material.button.MaterialButton
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.factories.buttonCollored
import com.alvavia.usurvey.ui.dsl.factories.buttonOutlined
import com.alvavia.usurvey.ui.dsl.factories.buttonText
import com.alvavia.usurvey.ui.model.CommonColorStateList
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Colors
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.Ui

fun Ui.buttonWmColored(
    id: Int,
    init: DefaultWMButton.() -> Unit = {}
): DefaultWMButton {
    val btn = DefaultWMButton(
        ctx,
        { buttonCollored(staticViewId("button$id")) { withWMStyleColored() } }
    )
    // The raw id is set after construction and is separate from the staticViewId value; init runs
    // last, so the caller's block already sees this id.
    btn.root.id = id
    btn.init()
    return btn
}

fun Ui.buttonWmText(
    id: Int,
    init: DefaultWMButton.() -> Unit = {}
): DefaultWMButton {
    val btn = DefaultWMButton(
        ctx,
        { buttonText(staticViewId("button$id")) { withWMStyleText() } }
    )
    btn.root.id = id
    btn.init()
    return btn
}

fun Ui.buttonWmOutline(
    id: Int,
    init: DefaultWMButton.() -> Unit = {}
): DefaultWMButton {
    val btn = DefaultWMButton(
        ctx,
        { buttonOutlined(staticViewId("button$id")) { withWMStyleOutlined() } }
    )
    btn.root.id = id
    btn.init()
    return btn
}

private fun MaterialButton.withWMStyleColored() {
    isAllCaps = false

    setTextSize(Dimension.Res(R.dimen.wm_button_text_size))

    // The ENABLED state maps to the primary background and any other state falls back to the
    // disabled color, so a disabled button shows BTN_PRIMARY_DISABLED_BG.
    backgroundTintList = CommonColorStateList(
        default = AppTheme.Color.BTN_PRIMARY_DISABLED_BG.asCommon(),
        states = listOf(CommonColorStateList.State(AppTheme.Color.BTN_PRIMARY_BG.asCommon(), setOf(CommonColorStateList.ViewState.ENABLED)))
    ).toColorStateList(context)

    rippleColor = CommonColorStateList(AppTheme.Color.ACCENT.asCommon()).toColorStateList(context)

    // Text color follows the same enabled/disabled split as the background above.
    setTextColor(
        CommonColorStateList(
            AppTheme.Color.BTN_PRIMARY_DISABLED_TEXT.asCommon(),
            listOf(CommonColorStateList.State(AppTheme.Color.BTN_PRIMARY_TEXT.asCommon(), setOf(CommonColorStateList.ViewState.ENABLED)))
        ).toColorStateList(context)
    )

    letterSpacing = 0f
    setTypeface(Typefaces.BOLD)
}

private fun MaterialButton.withWMStyleText() {
    isAllCaps = false

    // The text and outlined styles both use the secondary text size and the regular typeface,
    // unlike the bold filled style.
    setTextSize(Dimension.Res(R.dimen.wm_button_secondary_text_size))
    rippleColor = CommonColorStateList(AppTheme.Color.ACCENT.asCommon()).toColorStateList(context)
    setTextColor(Colors.TEXT_BUTTON_SECONDARY.toColorStateList(context))
    letterSpacing = 0f
    setTypeface(Typefaces.REGULAR)
}

/**
 * Sets no ripple, tint or text color here, unlike the other two styles.
 */
private fun MaterialButton.withWMStyleOutlined() {
    isAllCaps = false

    setTextSize(Dimension.Res(R.dimen.wm_button_secondary_text_size))
    setTypeface(Typefaces.REGULAR)
    letterSpacing = 0f
}
