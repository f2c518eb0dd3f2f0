package com.alvavia.usurvey.ui.discovery.detail

import kotlin.jvm.internal.Ref

internal class VisibilityToggle(
    private val visible: Ref.BooleanRef,
    private val visibleLinksCount: Ref.IntRef,
    private val visibleInMenu: Ref.BooleanRef
) : (Boolean) -> Unit {
    /**
     * The shared counter is advanced only when value is true, because && short-circuits, so hidden
     * links take no slot.
     */
    override fun invoke(value: Boolean) {
        // The first three enabled links are shown directly, further ones go to the menu
        visible.element = value && visibleLinksCount.element++ < 3
        visibleInMenu.element = value && visible.element.not()
    }
}
