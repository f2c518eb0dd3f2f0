/*
 * Creates the overlay for another Ui and sets the given id on its root before running init.
 */
package com.alvavia.usurvey.ui.view.content.empty.overlay

import splitties.views.dsl.core.Ui

inline fun Ui.explainedEmptyOverlay(id: Int, init: ExplainedEmptyOverlayUI.() -> Unit = {}): ExplainedEmptyOverlayUI =
    ExplainedEmptyOverlayUI(ctx)
        .also { it.root.id = id }
        .apply(init)
