/*
 * Builds a NetworkTopologyUI in this Ui's context, sets its root id, then runs init, so init can
 * read or override that id.
 */
package com.alvavia.usurvey.ui.view.network

import androidx.annotation.IdRes
import splitties.views.dsl.core.Ui

fun Ui.networkTopology(
    @IdRes id: Int,
    init: NetworkTopologyUI.() -> Unit = {}
): NetworkTopologyUI {
    return NetworkTopologyUI(ctx)
        .apply { root.id = id }
        .apply(init)
}
