package com.alvavia.usurvey.ui.view.list

import android.content.Context
import android.widget.TextView
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize

/**
 * Compact variant: small text, small vertical padding and no horizontal padding, so it sits flush
 * in its container.
 */
class KeyValueSingleLineCompactItemUI(ctx: Context) : BaseKeyValueSingleLineItemUI(ctx) {

    override val setupKeyView: TextView.() -> Unit = {
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setTextColor(colorKeyDefault)
    }

    override val setupValueView: TextView.() -> Unit = {
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setTextColor(colorValueDefault)
    }

    override fun getLayoutPaddingTop(): Dimension = Dimens.CONTENT_ITEM_VERTICAL_SMALL

    override fun getLayoutPaddingBottom(): Dimension = Dimens.CONTENT_ITEM_VERTICAL_SMALL

    /**
     * Zero start and end padding leaves horizontal spacing to the parent layout.
     */
    override fun getLayoutPaddingStart(): Dimension = Dimension.Dp(0)

    override fun getLayoutPaddingEnd(): Dimension = Dimension.Dp(0)

}
