/*
 * Defines the badge models as three styles. Each carries text plus text and background colours
 * that default to its own theme attributes.
 */
package com.alvavia.usurvey.ui.view.badge

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Text

object SimpleBadge {

    /**
     * Sealed, so a when over Model covers exactly Rounded, Outlined and Rectangle. The subclasses
     * differ only in their default colour attributes.
     */
    sealed class Model {
        abstract val text: Text
        abstract val textColor: CommonColor
        abstract val backgroundColor: CommonColor

        /**
         * Passing explicit colours overrides the theme attributes for that badge alone.
         */
        data class Rounded(
            override val text: Text,
            override val textColor: CommonColor = CommonColor.Attr(R.attr.badgeRoundedTextColor),
            override val backgroundColor: CommonColor = CommonColor.Attr(R.attr.badgeRoundedBg)
        ) : Model()

        data class Outlined(
            override val text: Text,
            override val textColor: CommonColor = CommonColor.Attr(R.attr.badgeOutlineTextColor),
            override val backgroundColor: CommonColor = CommonColor.Attr(R.attr.badgeOutlineBg)
        ) : Model()

        data class Rectangle(
            override val text: Text,
            override val textColor: CommonColor = CommonColor.Attr(R.attr.badgeRectangleTextColor),
            override val backgroundColor: CommonColor = CommonColor.Attr(R.attr.badgeRectangleBg)
        ) : Model()

    }

}
