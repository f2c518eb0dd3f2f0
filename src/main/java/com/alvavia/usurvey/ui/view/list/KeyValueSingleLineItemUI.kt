/*
 * Sets up the full-size single-line key-value row by overriding the same hooks of
 * BaseKeyValueSingleLineItemUI as the compact variant. Key and value use the title text size with
 * their default colors. Large vertical padding and the content edge inset on both sides give it a
 * roomier layout than KeyValueSingleLineCompactItemUI.
 */
package com.alvavia.usurvey.ui.view.list

import android.content.Context
import android.widget.TextView
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize

class KeyValueSingleLineItemUI(ctx: Context) : BaseKeyValueSingleLineItemUI(ctx) {

    override val setupKeyView: TextView.() -> Unit = {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTextColor(colorKeyDefault)
    }

    override val setupValueView: TextView.() -> Unit = {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTextColor(colorValueDefault)
    }

    override val layoutPaddingTop: Dimension get() = Dimens.CONTENT_ITEM_VERTICAL_LARGE

    override val layoutPaddingBottom: Dimension get() = Dimens.CONTENT_ITEM_VERTICAL_LARGE

    override val layoutPaddingStart: Dimension get() = Dimens.CONTENT_EDGE_HORIZONTAL

    override val layoutPaddingEnd: Dimension get() = Dimens.CONTENT_EDGE_HORIZONTAL

}
