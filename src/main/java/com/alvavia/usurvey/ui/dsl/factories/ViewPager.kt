/*
 * Builds a ViewPager2, or with the legacy variant an androidx ViewPager, on the Ui's wrapped
 * context, assigning the id before the caller's init block runs.
 */
package com.alvavia.usurvey.ui.dsl.factories

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

inline fun Ui.viewPager(viewId: Int, init: ViewPager2.() -> Unit = {}): ViewPager2 {
    return ViewPager2(ctx.wrapCtxIfNeeded(0)).apply {
        this.id = viewId
        // The id is already set here, so init may rely on it.
        init()
    }
}

inline fun Ui.viewPagerLegacy(id: Int, init: ViewPager.() -> Unit = {}): ViewPager {
    return ViewPager(ctx.wrapCtxIfNeeded(0)).apply {
        this.id = id
        init()
    }
}
