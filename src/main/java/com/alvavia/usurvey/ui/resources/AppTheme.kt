/*
 * Gives each themed color role used by the UI one enum entry that stores the attribute id to read
 * it from. Entries draw on both this module's R.attr and the platform's android.R.attr. The only
 * way out is asCommon, which wraps the id in CommonColor.Attr. Nothing is resolved here: the color
 * is looked up later, against whatever the caller passes when converting it, as Backgrounds does
 * with toColorInt.
 */
package com.alvavia.usurvey.ui.resources

import androidx.annotation.AttrRes
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor

object AppTheme {

    /**
     * attr is private, so the raw id stays inside the enum and callers only ever get it wrapped by
     * asCommon.
     */
    enum class Color(@AttrRes private val attr: Int) {
        PRIMARY(R.attr.colorPrimary),
        PRIMARY_DARK(R.attr.colorPrimaryDark),
        SURFACE(R.attr.colorSurface),
        SURFACE_SECONDARY(R.attr.colorSurfaceSecondary),
        SURFACE_TERNARY(R.attr.colorSurfaceTernary),
        ON_SURFACE(R.attr.colorOnSurface),
        ACCENT(R.attr.colorAccent),
        ACCENT_GREEN(R.attr.colorAccentGreen),
        BUTTON_NORMAL(R.attr.colorButtonNormal),
        CONTROL_HIGHLIGHT(R.attr.colorControlHighlight),
        CONTROL_NORMAL(R.attr.colorControlNormal),
        /**
         * The text colors and WINDOW_BACKGROUND use platform attribute ids, while every other
         * entry uses an attribute id from this module's R.
         */
        TEXT_PRIMARY(android.R.attr.textColorPrimary),
        TEXT_PRIMARY_INVERSE(android.R.attr.textColorPrimaryInverse),
        TEXT_SECONDARY(android.R.attr.textColorSecondary),
        TEXT_SECONDARY_INVERSE(android.R.attr.textColorSecondaryInverse),
        TEXT_TERTIARY(android.R.attr.textColorTertiary),
        TEXT_TERTIARY_INVERSE(android.R.attr.textColorTertiaryInverse),
        TEXT_HINT(android.R.attr.textColorHint),
        TEXT_HINT_INVERSE(android.R.attr.textColorHintInverse),
        TEXT_HIGHLIGHT(android.R.attr.textColorHighlight),
        /**
         * The INVERSE entries point at their own attributes; they are not computed from the
         * matching non-inverse color.
         */
        ICON_HEAVY(R.attr.iconColorHeavy),
        ICON_HEAVY_INVERSE(R.attr.iconColorHeavyInverse),
        ICON_PRIMARY(R.attr.iconColorPrimary),
        ICON_PRIMARY_INVERSE(R.attr.iconColorPrimaryInverse),
        ICON_SECONDARY(R.attr.iconColorSecondary),
        ICON_SECONDARY_INVERSE(R.attr.iconColorSecondaryInverse),
        ICON_DISABLED(R.attr.iconColorDisabled),
        ICON_DISABLED_INVERSE(R.attr.iconColorDisabledInverse),
        ICON_FAVORITE(R.attr.iconColorFavorite),
        WINDOW_BACKGROUND(android.R.attr.windowBackground),
        DIVIDER(R.attr.bgListDivider),
        BG_NAVIGATION(R.attr.navbarBg),
        ITEM_NAVIGATION(R.attr.navbarItem),
        ITEM_SELECTED_NAVIGATION(R.attr.navbarItemSelected),
        LIST_SELECTION(R.attr.listSelection),
        LIST_DISABLED(R.attr.listDisabled),
        BTN_PRIMARY_BG(R.attr.btnPrimaryBg),
        BTN_PRIMARY_TEXT(R.attr.btnPrimaryText),
        BTN_PRIMARY_DISABLED_BG(R.attr.btnPrimaryDisabledBg),
        BTN_PRIMARY_DISABLED_TEXT(R.attr.btnPrimaryDisabledText),
        BTN_SECONDARY_TEXT(R.attr.btnSecondaryText),
        BTN_SECONDARY_DISABLED_TEXT(R.attr.btnSecondaryDisabledText),
        /**
         * Each speed test direction has a primary and a secondary attribute, kept as separate
         * entries rather than derived from one another.
         */
        SPEEDTEST_DOWNLOAD(R.attr.colorSpeedtestDownloadPrimary),
        SPEEDTEST_DOWNLOAD_SECONDARY(R.attr.colorSpeedtestDownloadSecondary),
        SPEEDTEST_UPLOAD(R.attr.colorSpeedtestUploadPrimary),
        SPEEDTEST_UPLOAD_SECONDARY(R.attr.colorSpeedtestUploadSecondary);

        fun asCommon(): CommonColor = CommonColor.Attr(attr)
    }

}
