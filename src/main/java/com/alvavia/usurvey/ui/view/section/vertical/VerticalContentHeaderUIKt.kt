/*
 * Builds a header on this Ui's context, sets its root id, then applies init.
 */
package com.alvavia.usurvey.ui.view.section.vertical

import splitties.views.dsl.core.Ui

inline fun Ui.verticalContentHeader(
    id: Int,
    init: VerticalContentHeaderUI.() -> Unit = {}
): VerticalContentHeaderUI {
    return VerticalContentHeaderUI(ctx).also { it.root.id = id }.apply(init)
}
