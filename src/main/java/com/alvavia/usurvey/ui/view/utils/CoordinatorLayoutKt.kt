/*
 * Adds a full-width view to a CoordinatorLayout, sized to the status bar height from Dimens. The
 * view is painted with the given color, which defaults to the theme's surface color.
 */
package com.alvavia.usurvey.ui.view.utils

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.views.dsl.core.wrapCtxIfNeeded

fun CoordinatorLayout.withStatusBarBackground(color: CommonColor = AppTheme.Color.SURFACE.asCommon()) {
    // The same fixed key is passed on every call, so each call gives the view the same id.
    val statusBarBackgroundId = staticViewId("statusbarBackground")
    val statusBarBackground = View(context.wrapCtxIfNeeded(0)).apply {
        id = statusBarBackgroundId
        setBackgroundColor(color.toColorInt(context))
    }
    // NO_GRAVITY and no anchor leave the view at the layout's top; calling this twice adds a
    // second view.
    addView(
        statusBarBackground,
        CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px(Dimens.STATUS_BAR_HEIGHT)).apply { gravity = Gravity.NO_GRAVITY }
    )
}
