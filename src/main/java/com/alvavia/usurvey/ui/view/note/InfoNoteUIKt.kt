/*
 * Creates an InfoNoteUI with this Ui's context, assigns the id to its root, then runs init on it.
 */
@file:JvmName("InfoNoteUIKt")

package com.alvavia.usurvey.ui.view.note

import splitties.views.dsl.core.Ui

fun Ui.noteView(
    id: Int,
    init: InfoNoteUI.() -> Unit = {}
): InfoNoteUI {
    return InfoNoteUI(ctx).also {
        it.root.id = id
        it.init()
    }
}
