/*
 * Builds a NetworkInfoUI, sets its root id, then applies the init block.
 */
package com.alvavia.usurvey.ui.view.network

import splitties.views.dsl.core.Ui

inline fun Ui.networkInfo(id: Int, init: NetworkInfoUI.() -> Unit = {}): NetworkInfoUI = NetworkInfoUI(ctx)
        .apply { root.id = id }
        .apply(init)
