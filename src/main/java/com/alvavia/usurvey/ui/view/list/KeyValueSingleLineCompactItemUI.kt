/*
 * Sets up the compact single-line key-value row by overriding the hooks of
 * BaseKeyValueSingleLineItemUI. Key and value both use the small common text size with their
 * default colors. Vertical padding is small and horizontal padding is zero.
 * KeyValueSingleLineCompactAdapter uses it for its result rows.
 */
package com.alvavia.usurvey.ui.view.list

import android.content.Context
import android.widget.TextView
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize

class KeyValueSingleLineCompactItemUI(ctx: Context) : BaseKeyValueSingleLineItemUI(ctx) {

    override val setupKeyView: TextView.() -> Unit = {
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setTextColor(colorKeyDefault)
    }

    override val setupValueView: TextView.() -> Unit = {
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setTextColor(colorValueDefault)
    }

    override val layoutPaddingTop: Dimension get() = Dimens.CONTENT_ITEM_VERTICAL_SMALL

    override val layoutPaddingBottom: Dimension get() = Dimens.CONTENT_ITEM_VERTICAL_SMALL

    /**
     * The compact row has no start or end padding, unlike KeyValueSingleLineItemUI, which insets
     * both sides by the content edge.
     */
    override val layoutPaddingStart: Dimension get() = Dimension.Dp(0)

    override val layoutPaddingEnd: Dimension get() = Dimension.Dp(0)

}
