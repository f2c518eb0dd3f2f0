/*
 * Shares three refs across calls so that, of the items reported visible, the first three show
 * directly and the rest go to the menu.
 */
package com.alvavia.usurvey.ui.discovery.detail

import kotlin.jvm.internal.Ref

class ListVisibilityInvoke(
        private val visible: Ref.BooleanRef,
        private val visibleLinksCount: Ref.IntRef,
        private val visibleInMenu: Ref.BooleanRef
) : (Boolean) -> Unit {

    override fun invoke(v: Boolean) {
        // The counter increments only when v is true, since && short-circuits; counts 0, 1 and 2
        // pass, so the fourth visible call gets false and moves to the menu.
        visible.element = v && (visibleLinksCount.element++ < 3)
        visibleInMenu.element = v && !visible.element
    }

}
