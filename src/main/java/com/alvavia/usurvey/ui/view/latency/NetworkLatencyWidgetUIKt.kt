/*
 * Creates the widget with the receiver's context, sets the given id on its root, then runs init.
 */
package com.alvavia.usurvey.ui.view.latency

import splitties.views.dsl.core.Ui

inline fun Ui.networkLatencyWidget(id: Int, init: NetworkLatencyWidgetUI.() -> Unit = {}): NetworkLatencyWidgetUI {
    return NetworkLatencyWidgetUI(ctx).apply {
        root.id = id
        init()
    }
}
