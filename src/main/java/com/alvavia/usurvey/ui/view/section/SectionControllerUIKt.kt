/*
 * Creates a SectionControllerUI from the receiver's context, sets the id of its root view, and
 * then runs the optional init block.
 */
package com.alvavia.usurvey.ui.view.section

import splitties.views.dsl.core.Ui

fun <Section : SectionController.Section> Ui.sectionController(id: Int, init: SectionControllerUI<Section>.() -> Unit = {}): SectionControllerUI<Section> {
    val ui = SectionControllerUI<Section>(ctx)
    ui.root.id = id
    init(ui)
    return ui
}
