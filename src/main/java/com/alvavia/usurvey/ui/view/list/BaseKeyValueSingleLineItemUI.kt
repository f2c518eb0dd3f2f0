/*
 * Builds a reusable list row with a key label at the start and a value label at the end inside a
 * ConstraintLayout, and fills it from a KeyValue.Item through update. The two TextViews and the
 * root are created lazily. Because root's initializer references key and value, the first read of
 * root builds all three. Subclasses tune the row through the open setup lambdas, default colors
 * and paddings, which are read when the views are first built. A barrier under both labels makes
 * the row as tall as the taller label, with bottom padding added below it.
 */
package com.alvavia.usurvey.ui.view.list

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

abstract class BaseKeyValueSingleLineItemUI(override val ctx: Context) : Ui {

    /**
     * Each lambda runs last in its label's initializer, so a subclass can override any default set
     * before it.
     */
    protected open val setupKeyView: TextView.() -> Unit = {}
    protected open val setupValueView: TextView.() -> Unit = {}

    /**
     * The key label shows at most two lines and ends with an ellipsis. It is top-aligned so its
     * first line sits level with the value's first line.
     */
    private val key: TextView by lazy {
        textView {
            id = staticViewId("key")

            setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
            setTextColor(colorKeyDefault)

            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.START or Gravity.TOP

            setupKeyView()
        }

    }

    /**
     * The value label uses LinkMovementMethod so that links added by Linkify in update respond to
     * taps. It starts out selectable, and update may change that per item.
     */
    private val value: TextView by lazy {
        textView {
            id = staticViewId("value")

            setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
            setTextColor(colorValueDefault)
            gravity = Gravity.END or Gravity.TOP

            movementMethod = LinkMovementMethod.getInstance()
            setTextIsSelectable(true)

            setupValueView()
        }
    }

    override val root: ConstraintLayout by lazy {
        constraintLayout {
            setLayoutParams(matchParent, wrapContent)

            // The barrier follows the bottom of whichever label is taller. Both labels are bounded
            // by it, and the spacer view starts below it.
            val keyValueBarrier = barrier(BarrierType.BOTTOM, key, value)

            add(key, lParams(width = matchConstraint, height = wrapContent) {
                startToStart = PARENT_ID
                startMargin = px(layoutPaddingStart)
                // The key's end is anchored to the value's start, with a small gap between them.
                endToStart = value.existingOrNewId
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL)
                topToTop = PARENT_ID
                topMargin = px(layoutPaddingTop)
                bottomToTop = keyValueBarrier.existingOrNewId
                // A bias of 0 keeps the key at the top when the value is the taller label.
                verticalBias = 0f
            })

            // key column takes whatever width the value column leaves free
            val verticalGuideline = verticalGuideline(percent = 1f - MAX_VALUE_WIDTH_RATIO)

            // With constrainedWidth, the wrap-content value cannot extend past the guideline at
            // 0.34 of the row width, so it takes at most 66%. A horizontal bias of 1 keeps a
            // narrower value flush with the end.
            add(value, lParams(width = wrapContent, height = wrapContent) {
                startToEnd = verticalGuideline.existingOrNewId
                endToEnd = PARENT_ID
                endMargin = px(layoutPaddingEnd)
                topToTop = PARENT_ID
                topMargin = px(layoutPaddingTop)
                bottomToTop = keyValueBarrier.existingOrNewId
                constrainedWidth = true
                verticalBias = 0f
                horizontalBias = 1f
            })

            // This empty spacer fills the space from the barrier to the parent's bottom, and its
            // bottom margin acts as the row's bottom padding.
            add(View(ctx).apply {
                id = staticViewId("bottomView")
            }, lParams(width = matchConstraint, height = matchConstraint) {
                topToBottom = keyValueBarrier.existingOrNewId
                bottomToBottom = PARENT_ID
                bottomMargin = px(layoutPaddingBottom)
            })
        }
    }

    /**
     * The default text colors are applied when the views are built and are reused in update
     * whenever an item gives no color.
     */
    protected open val colorKeyDefault: CommonColor
        get() = AppTheme.Color.TEXT_PRIMARY.asCommon()

    protected open val colorValueDefault: CommonColor
        get() = AppTheme.Color.TEXT_SECONDARY.asCommon()

    /**
     * Each padding is converted with px when the root's constraints are created, so overrides take
     * effect only if they are ready before root is first read.
     */
    protected open val layoutPaddingTop: Dimension
        get() = Dimens.CONTENT_EDGE_VERTICAL

    protected open val layoutPaddingBottom: Dimension
        get() = Dimens.CONTENT_EDGE_VERTICAL

    protected open val layoutPaddingStart: Dimension
        get() = Dimens.CONTENT_EDGE_HORIZONTAL

    protected open val layoutPaddingEnd: Dimension
        get() = Dimens.CONTENT_EDGE_HORIZONTAL

    /**
     * Reads key, value and root, so calling update builds the views if they do not exist yet.
     * Every call resets every visual property, so a reused row keeps nothing from the previous
     * item.
     */
    fun update(model: KeyValue.Item) {
        key.setText(model.key.text)
        key.setTextColor(model.key.color ?: colorKeyDefault)

        value.setText(model.value.text)
        value.linksClickable = model.linksEnabled

        // Linkify turns web URLs in the value text into link spans. Any throwable it raises is
        // swallowed, and the text then stays plain.
        if (model.linksEnabled) {
            try {
                Linkify.addLinks(value, Linkify.WEB_URLS)
            } catch (ignore: Throwable) {}
        }

        value.setTextColor(model.value.color ?: colorValueDefault)

        // A clickable row turns off text selection on the value and shows the selectable
        // background. A non-clickable row turns selection back on and clears the background.
        root.isClickable = model.clickable
        if (model.clickable) {
            value.setTextIsSelectable(false)
            root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
        } else {
            value.setTextIsSelectable(true)
            root.background = null
        }
    }

    companion object {

        /**
         * The guideline is placed at 1 - 0.66 = 0.34 of the width, which caps the value column.
         */
        private const val MAX_VALUE_WIDTH_RATIO = 0.66f

    }

}
