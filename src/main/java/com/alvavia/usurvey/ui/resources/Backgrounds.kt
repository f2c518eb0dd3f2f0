/*
 * Collects the app's backgrounds as either Image.Color values holding an unresolved color
 * reference, or Image.DrawableFactory values whose produceDrawable lambda builds a new drawable
 * from the argument it is handed. The factories resolve AppTheme colors with toColorInt on that
 * argument.
 */
package com.alvavia.usurvey.ui.resources

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.util.resources.obtainThemeAttrDrawable

object Backgrounds {

    val TRANSPARENT: Image = Image.Color(CommonColor.Value(Color.TRANSPARENT))
    val WINDOW: Image = Image.Color(CommonColor.Attr(android.R.attr.windowBackground))
    val SURFACE: Image = Image.Color(CommonColor.Attr(R.attr.colorSurface))
    val SURFACE_SECONDARY: Image = Image.Color(CommonColor.Attr(R.attr.colorSurfaceSecondary))
    val POPUP: Image = Image.Color(CommonColor.Attr(R.attr.popupMenuBackground))

    /**
     * With by lazy, the factory object is created on first access, but each drawable is still
     * built only when produceDrawable runs.
     */
    val DIVIDER: Image.DrawableFactory by lazy {
        Image.DrawableFactory(
            debugName = "divider",
            produceDrawable = { ColorDrawable(AppTheme.Color.DIVIDER.asCommon().toColorInt(it)) }
        )
    }

    val NAVIGATION: Image.DrawableFactory by lazy {
        Image.DrawableFactory(
            debugName = "navigation",
            produceDrawable = { ColorDrawable(AppTheme.Color.BG_NAVIGATION.asCommon().toColorInt(it)) }
        )
    }

    val ITEM_SELECTABLE_DEFAULT: Image.DrawableFactory by lazy {
        Image.DrawableFactory(
            debugName = "commmon_selectable_item_bg",
            produceDrawable = {
                StateListDrawable().apply {
                    // StateListDrawable uses the first state that matches. A selected row shows
                    // LIST_SELECTION even while enabled, and an enabled row that is not selected
                    // gets the theme's selectableItemBackground. WILD_CARD catches everything
                    // else, such as a disabled row.
                    addState(IntArray(1) { android.R.attr.state_selected }, ColorDrawable(AppTheme.Color.LIST_SELECTION.asCommon().toColorInt(it)))
                    addState(IntArray(1) { android.R.attr.state_enabled }, it.obtainThemeAttrDrawable(R.attr.selectableItemBackground))
                    addState(StateSet.WILD_CARD, ColorDrawable(AppTheme.Color.LIST_DISABLED.asCommon().toColorInt(it)))
                }
            }
        )
    }

    val CONTENT_SURFACE_OVERLAY: Image = Image.Color(CommonColor.Attr(R.attr.colorSurfaceOverlay))
    val CONTENT_OVERLAY: Image = Image.Color(CommonColor.Attr(R.attr.bgContentOverlay))
}
