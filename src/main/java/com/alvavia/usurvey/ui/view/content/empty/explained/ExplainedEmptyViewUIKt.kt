/*
 * Builds an ExplainedEmptyViewUI from the parent Ui's context, sets its root id, then runs init.
 */
@file:JvmName("ExplainedEmptyViewUIKt")

package com.alvavia.usurvey.ui.view.content.empty.explained

import splitties.views.dsl.core.Ui

inline fun Ui.explainedEmptyUI(
    id: Int,
    init: ExplainedEmptyViewUI.() -> Unit = {}
): ExplainedEmptyViewUI = ExplainedEmptyViewUI(ctx).apply {
    root.id = id
    init()
}
