/*
 * Names the app's themed color attributes and exposes each one as a CommonColor. Each Color entry
 * stores an attribute id, taken either from the app's own R or from android.R. asCommon wraps that
 * id in CommonColor.Attr, so callers receive an attribute reference rather than a color value.
 */
package com.alvavia.usurvey.ui

import androidx.annotation.AttrRes
import com.alvavia.common.ui.util.CommonColor
import com.alvavia.usurvey.R

object AppTheme {

    /**
     * The attribute id is private, so asCommon is the only way to get it out of the enum.
     */
    enum class Color(@AttrRes private val attr: Int) {
        PRIMARY(R.attr.colorPrimary),
        PRIMARY_DARK(R.attr.colorPrimaryDark),
        ACCENT(R.attr.colorAccent),
        ACCENT_LIGHT(R.attr.colorAccentLight),
        BUTTON_NORMAL(R.attr.colorButtonNormal),
        CONTROL_HIGHLIGHT(R.attr.colorControlHighlight),
        CONTROL_NORMAL(R.attr.colorControlNormal),

        /**
         * Text colors mix framework attributes with app-defined ones such as
         * textColorPrimaryLight.
         */
        TEXT_PRIMARY(android.R.attr.textColorPrimary),
        TEXT_PRIMARY_INVERSE(android.R.attr.textColorPrimaryInverse),
        TEXT_PRIMARY_LIGHT(R.attr.textColorPrimaryLight),
        TEXT_PRIMARY_LIGHT_INVERSE(R.attr.textColorPrimaryLightInverse),
        TEXT_SECONDARY(android.R.attr.textColorSecondary),
        TEXT_SECONDARY_INVERSE(android.R.attr.textColorSecondaryInverse),
        TEXT_TERTIARY(android.R.attr.textColorTertiary),
        TEXT_TERTIARY_INVERSE(android.R.attr.textColorTertiaryInverse),

        TEXT_HINT(android.R.attr.textColorHint),
        TEXT_HINT_INVERSE(android.R.attr.textColorHintInverse),
        TEXT_HIGHLIGHT(android.R.attr.textColorHighlight),

        /**
         * Icon colors come from app attributes in normal and INVERSE pairs; ICON_FAVORITE has no
         * inverse.
         */
        ICON_HEAVY(R.attr.iconColorHeavy),
        ICON_HEAVY_INVERSE(R.attr.iconColorHeavyInverse),
        ICON_PRIMARY(R.attr.iconColorPrimary),
        ICON_PRIMARY_INVERSE(R.attr.iconColorPrimaryInverse),
        ICON_SECONDARY(R.attr.iconColorSecondary),
        ICON_SECONDARY_INVERSE(R.attr.iconColorSecondaryInverse),
        ICON_DISABLED(R.attr.iconColorDisabled),
        ICON_DISABLED_INVERSE(R.attr.iconColorDisabledInverse),
        ICON_FAVORITE(R.attr.iconColorFavorite);

        /**
         * Hands the raw attribute id to CommonColor.Attr; no context or theme is needed here.
         */
        fun asCommon(): CommonColor = CommonColor.Attr(attr)
    }
}
