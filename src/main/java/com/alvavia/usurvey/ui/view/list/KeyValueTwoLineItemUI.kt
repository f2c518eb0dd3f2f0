/*
 * Builds a two-line list row in a ConstraintLayout: an icon, a single-line key title and a value
 * that may wrap beneath it. The child views are created and styled as fields and placed in the
 * init block, so they must be declared before that block for the layout to find them built. update
 * binds a KeyValue.Item on each call, setting the icon, both texts and colours, link handling and
 * the row background from the model. Both link handling and the background are set in either
 * branch of the clickable check, so a row bound again with a different item does not keep the
 * earlier item's state.
 */
package com.alvavia.usurvey.ui.view.list

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.view

class KeyValueTwoLineItemUI(override val ctx: Context) : Ui {

    companion object {
        /**
         * Both sizes are in dp and pass through dip(), so a 24 dp icon is 48 px at 2x density.
         */
        private const val ITEM_VERTICAL_MARGIN_DP = 10
        private const val ICON_DIMENS_DP = 24
    }

    /**
     * Assigned in init only after the child view fields above exist, because the layout block adds
     * those views.
     */
    override val root: ConstraintLayout

    private val icon: ImageView = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val key: MaterialTextView = view(::MaterialTextView, staticViewId("key")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    private val value: MaterialTextView = view(::MaterialTextView, staticViewId("value")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setLineHeight(dip(20))

        gravity = Gravity.START
    }

    init {
        root = constraintLayout {
            setLayoutParams(MATCH_PARENT, WRAP_CONTENT)

            // Vertical guideline at the content edge inset; the icon starts here and the key
            // column starts further in, at the list start margin.
            val guideline = verticalGuideline(px(Dimens.CONTENT_EDGE_HORIZONTAL))

            // Spanning from the key's top to the value's bottom centres the icon vertically on the
            // two-line block, with a 16 dp gap before the key.
            add(icon, lParams(dip(ICON_DIMENS_DP), dip(ICON_DIMENS_DP)) {
                topToTopOf(key); bottomToBottomOf(value)
                startToEndOf(guideline)
                endToStartOf(key, dip(16))
            })

            // Width 0 means match constraints, so the key fills the space between its start margin
            // and the end inset. Together with the value it forms a packed vertical chain with 10
            // dp above.
            add(key, lParams(width = 0, height = WRAP_CONTENT) {
                startOfParent(px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN))
                endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                topOfParent(dip(ITEM_VERTICAL_MARGIN_DP))
                bottomToTopOf(value)
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })

            // The value takes the key's horizontal bounds and sits 1 dp below it, closing the
            // chain with 10 dp at the bottom.
            add(value, lParams(width = 0, height = WRAP_CONTENT) {
                startToStartOf(key); endToEndOf(key); topToBottomOf(key, dip(1))
                bottomOfParent(dip(ITEM_VERTICAL_MARGIN_DP))
            })
        }
    }

    /**
     * These getters read the theme colour again on each access and are used when the model gives
     * no colour.
     */
    private val colorKeyDefault: CommonColor get() = AppTheme.Color.TEXT_PRIMARY.asCommon()
    private val colorValueDefault: CommonColor get() = AppTheme.Color.TEXT_SECONDARY.asCommon()

    fun update(model: KeyValue.Item) {
        icon.setImage(model.icon)

        key.setText(model.key.text, false)
        key.setTextColor(model.key.color ?: colorKeyDefault)

        value.setText(model.value.text, true)
        // A clickable row turns link handling off on the value. Only non-clickable rows get
        // tappable web URLs and selectable text.
        if (model.clickable) {
            value.linksClickable = false
            value.movementMethod = null
        } else {
            // Any Throwable raised while enabling links is swallowed, so update still goes on to
            // set the value colour and background.
            try {
                value.linksClickable = true
                value.movementMethod = LinkMovementMethod.getInstance()
                value.setTextIsSelectable(true)
                Linkify.addLinks(value, Linkify.WEB_URLS)
            } catch (ignore: Throwable) {
            }
        }

        value.setTextColor(model.value.color ?: colorValueDefault)

        // Only clickable rows get the selectable item background. Otherwise it is cleared to null.
        if (model.clickable) {
            root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
        } else {
            root.background = null
        }
    }
}
