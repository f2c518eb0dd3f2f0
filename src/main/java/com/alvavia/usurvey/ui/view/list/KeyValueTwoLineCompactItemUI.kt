/*
 * Builds one two-line list row in a ConstraintLayout: an optional square icon, a single-line key
 * and a value line beneath it. update() fills the row from a KeyValue.Item. The item's clickable
 * flag decides how the row behaves: non-clickable rows get selectable value text with tappable web
 * links, and clickable rows instead get a selectable background with link handling turned off.
 */
package com.alvavia.usurvey.ui.view.list

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class KeyValueTwoLineCompactItemUI(override val ctx: Context) : Ui {

    companion object {
        /**
         * Used as the key's top margin and the value's bottom margin, so rows get 10dp of padding
         * above and below the text.
         */
        private const val ITEM_VERTICAL_MARGIN_DP = 10
    }

    private val icon = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val key = view(::MaterialTextView, staticViewId("key")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    private val value = view(::MaterialTextView, staticViewId("value")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setLineHeight(dip(20))
        gravity = Gravity.START
    }

    override val root = constraintLayout(View.NO_ID) {
        setLayoutParams(matchParent, wrapContent)

        // The icon starts at this guideline, which sits one content-edge inset in from the start.
        val guideline = verticalGuideline(px(Dimens.CONTENT_EDGE_HORIZONTAL))

        // The icon is square at ICON_COMMON on each side. It is centred vertically between the
        // key's top and the value's bottom, and horizontally between the guideline and the key's
        // start. It therefore sits in the gap left by the key's start margin.
        add(icon, lParams(px(Dimens.ICON_COMMON), px(Dimens.ICON_COMMON)) {
            topToTop = key.existingOrNewId
            bottomToBottom = value.existingOrNewId
            startToEnd = guideline.existingOrNewId
            endToStart = key.existingOrNewId
            marginEnd = dip(16)
        })

        // A width of 0 makes the key fill the space between parent start and end, less its
        // margins. With the packed chain, key and value stay together as one block.
        add(key, lParams(0, wrapContent) {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN)
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = dip(ITEM_VERTICAL_MARGIN_DP)
            bottomToTop = value.existingOrNewId
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        // The value reuses the key's start and end, so both lines share the same horizontal
        // bounds.
        add(value, lParams(0, wrapContent) {
            startToStart = key.existingOrNewId
            endToEnd = key.existingOrNewId
            topToBottom = key.existingOrNewId
            topMargin = dip(1)
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = dip(ITEM_VERTICAL_MARGIN_DP)
        })
    }

    fun update(model: KeyValue.Item) {
        icon.setImage(model.icon)

        key.setText(model.key.text, false)
        key.setTextColor(model.key.color ?: colorKeyDefault)

        // Linkify below works on whatever text is already in the view, so the text must be set
        // first.
        value.setText(model.value.text, true)
        // Any exception while enabling links or selection is swallowed. The value then keeps
        // whatever state it reached before the exception.
        if (!model.clickable) {
            try {
                value.setLinksClickable(true)
                value.movementMethod = LinkMovementMethod.getInstance()
                value.setTextIsSelectable(true)
                Linkify.addLinks(value, Linkify.WEB_URLS)
            } catch (err: Throwable) {
                // ignore
            }
        } else {
            // Dropping the movement method here stops the value text from handling link taps on
            // clickable rows.
            value.setLinksClickable(false)
            value.movementMethod = null
        }
        // A null colour falls back to the secondary text colour set at build time, so recycled
        // rows do not keep an earlier custom colour.
        value.setTextColor(model.value.color ?: colorValueDefault)

        // Only clickable rows get a selectable background. The background is cleared otherwise, so
        // recycled rows do not keep the earlier one.
        if (model.clickable) {
            root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
        } else {
            root.background = null
        }
    }

    /**
     * These getters convert the theme colour on every access rather than caching it.
     */
    private val colorKeyDefault: CommonColor
        get() = AppTheme.Color.TEXT_PRIMARY.asCommon()

    private val colorValueDefault: CommonColor
        get() = AppTheme.Color.TEXT_SECONDARY.asCommon()

}
