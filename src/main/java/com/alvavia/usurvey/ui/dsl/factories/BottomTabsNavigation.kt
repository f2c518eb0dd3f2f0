/*
 * Creates an AHBottomNavigation on the Ui's context, sets its id, runs the init block and returns
 * it without adding it to a parent.
 */
package com.alvavia.usurvey.ui.dsl.factories

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

fun Ui.bottomTabsNavigation(viewId: Int, init: AHBottomNavigation.() -> Unit): AHBottomNavigation {
    val view = AHBottomNavigation(ctx.wrapCtxIfNeeded(0))
    view.id = viewId
    view.init()
    return view
}
