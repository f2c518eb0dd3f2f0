/*
 * Creates an IosSearchView for this Ui's context, sets its root id, then runs init.
 */
@file:JvmName("IosSearchViewKt")

package com.alvavia.usurvey.ui.view.search

import splitties.views.dsl.core.Ui

fun Ui.searchView(
    id: Int,
    init: IosSearchView.() -> Unit = {}
): IosSearchView {
    return IosSearchView(ctx)
        .apply { root.id = id }
        .apply(init)
}
