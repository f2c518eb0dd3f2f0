/*
 * Holds the app's shared UI sizes as Dimension values, grouped by use: edges, item spacing, text,
 * elevation, icons, logos and forms. Most are fixed Dp numbers, while a few wrap an Android dimen
 * resource or theme attribute id, so their real size is not set here. Each property is lazy, so
 * its Dimension is built on first read and reused after that.
 */
package com.alvavia.usurvey.ui.resources

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Dimension

object Dimens {
    /**
     * Vertical edge spacing rises in 8 dp steps: 8, 16, 24 and 32.
     */
    val CONTENT_EDGE_VERTICAL_SMALL: Dimension by lazy { Dimension.Dp(8) }
    val CONTENT_EDGE_VERTICAL: Dimension by lazy { Dimension.Dp(16) }
    val CONTENT_EDGE_VERTICAL_LARGE: Dimension by lazy { Dimension.Dp(24) }
    val CONTENT_EDGE_VERTICAL_EXTRA_LARGE: Dimension by lazy { Dimension.Dp(32) }
    /**
     * Horizontal names don't order cleanly: SMALL_EXTRA is 4, and _20 sits between 16 and
     * SEMI_LARGE at 24.
     */
    val CONTENT_EDGE_HORIZONTAL_SMALL_EXTRA: Dimension by lazy { Dimension.Dp(4) }
    val CONTENT_EDGE_HORIZONTAL_SMALL: Dimension by lazy { Dimension.Dp(8) }
    val CONTENT_EDGE_HORIZONTAL: Dimension by lazy { Dimension.Dp(16) }
    val CONTENT_EDGE_HORIZONTAL_20: Dimension by lazy { Dimension.Dp(20) }
    val CONTENT_EDGE_HORIZONTAL_SEMI_LARGE: Dimension by lazy { Dimension.Dp(24) }
    val CONTENT_EDGE_HORIZONTAL_LARGE: Dimension by lazy { Dimension.Dp(32) }

    val CONTENT_ITEM_VERTICAL_SMALL: Dimension by lazy { Dimension.Dp(4) }
    val CONTENT_ITEM_VERTICAL: Dimension by lazy { Dimension.Dp(8) }
    val CONTENT_ITEM_VERTICAL_10: Dimension by lazy { Dimension.Dp(10) }
    val CONTENT_ITEM_VERTICAL_12: Dimension by lazy { Dimension.Dp(12) }
    val CONTENT_ITEM_VERTICAL_LARGE: Dimension by lazy { Dimension.Dp(16) }
    val CONTENT_ITEM_VERTICAL_EXTRA_LARGE: Dimension by lazy { Dimension.Dp(24) }
    val CONTENT_ITEM_HORIZONTAL_SMALL: Dimension by lazy { Dimension.Dp(4) }
    val CONTENT_ITEM_HORIZONTAL: Dimension by lazy { Dimension.Dp(8) }

    val DIVIDER: Dimension by lazy { Dimension.Dp(1) }

    /**
     * Several text sizes share a number, such as COMMON and REFERENCE at 14 and both ACTION_BAR
     * entries at 20, so changing one leaves its twin untouched.
     */
    val TEXT_SIZE_SUPER_TITLE: Dimension by lazy { Dimension.Dp(34) }
    val TEXT_SIZE_PAGE_TITLE: Dimension by lazy { Dimension.Dp(24) }
    val TEXT_SIZE_ITEM_TITLE: Dimension by lazy { Dimension.Dp(16) }
    val TEXT_SIZE_TITLE: Dimension by lazy { Dimension.Dp(20) }
    val TEXT_SIZE_COMMON: Dimension by lazy { Dimension.Dp(14) }
    val TEXT_SIZE_COMMON_SMALL: Dimension by lazy { Dimension.Dp(13) }
    val TEXT_SIZE_CAPTION: Dimension by lazy { Dimension.Dp(12) }
    val TEXT_SIZE_CAPTION_SMALL: Dimension by lazy { Dimension.Dp(10) }
    val TEXT_SIZE_REFERENCE: Dimension by lazy { Dimension.Dp(14) }
    val TEXT_SIZE_ACTION_BAR: Dimension by lazy { Dimension.Dp(20) }
    val TEXT_SIZE_ACTION_BAR_HEAVY: Dimension by lazy { Dimension.Dp(20) }

    val ELEVATION_TOOLBAR_COMMON: Dimension by lazy { Dimension.Dp(4) }
    val ELEVATION_MINIMAL: Dimension by lazy { Dimension.Dp(1) }

    val ICON_COMMON_SMALL: Dimension by lazy { Dimension.Dp(16) }
    val ICON_COMMON: Dimension by lazy { Dimension.Dp(24) }

    /**
     * These sizes come from R.dimen entries, so the numbers live in resource files.
     */
    val COLUMN_LIST_DEFAULT_ICON_DIMEN: Dimension by lazy { Dimension.Res(R.dimen.list_column_default_icon_width) }
    val COLUMN_LIST_DEFAULT_START_MARGIN: Dimension by lazy { Dimension.Res(R.dimen.list_column_default_content_start_margin) }

    val LOGO_MAIN: Dimension by lazy { Dimension.Dp(96) }
    val LOGO_BOTTOM: Dimension by lazy { Dimension.Dp(48) }

    /**
     * Holds the platform actionBarSize attribute, so its size depends on the theme it is resolved
     * against.
     */
    val ACTION_BAR_SIZE: Dimension by lazy { Dimension.Attr(android.R.attr.actionBarSize) }

    val STATUS_BAR_HEIGHT: Dimension by lazy { Dimension.Dp(24) }

    /**
     * Shares its dimen resource with the content edge margin, so editing that resource also moves
     * this inset.
     */
    val BOTTOM_SHEET_TOP_INSET: Dimension by lazy { Dimension.Res(R.dimen.content_edge_vertical_margin) }

    val BADGES_SPACING_HORIZONTAL_DEFAULT: Dimension by lazy { Dimension.Dp(4) }
    val BADGES_SPACING_VERTICAL_DEFAULT: Dimension by lazy { Dimension.Dp(2) }

    /**
     * Form screens have their own spacing here, though several numbers match the general values.
     */
    object Forms {
        val SECTION_VERTICAL_PADDING: Dimension by lazy { Dimension.Dp(16) }
        val SECTION_DIVIDER: Dimension by lazy { Dimension.Dp(1) }
        val VERTICAL_PADDING: Dimension by lazy { Dimension.Dp(8) }
        val VERTICAL_PADDING_LARGE: Dimension by lazy { Dimension.Dp(16) }
        val HORIZONTAL_PADDING: Dimension by lazy { Dimension.Dp(16) }
        val HORIZONTAL_PADDING_SMALL: Dimension by lazy { Dimension.Dp(8) }
    }
}
