/*
 * Creates an InternetInfoUI, gives its root the given id, then runs init on it.
 */
package com.alvavia.usurvey.ui.view.network

import splitties.views.dsl.core.Ui

fun Ui.internetInfo(id: Int, init: InternetInfoUI.() -> Unit = {}): InternetInfoUI {
    val view = InternetInfoUI(ctx)
    view.root.id = id
    view.init()
    return view
}
