/*
 * Builds one two-line list row in code, inside a ConstraintLayout: an icon placed off a start
 * guideline, a bold key line, and a secondary value line beneath it. The key and value are chained
 * together vertically. The views are created once, with the object. update then resets the icon,
 * texts, colors, link handling and background from a KeyValue.Item, and can run again each time
 * the row shows another item.
 */
package com.alvavia.usurvey.ui.view.list

import android.content.Context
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
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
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
import splitties.views.dsl.constraintlayout.matchConstraints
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
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class KeyValueTwoLineAdapterItemUI(override val ctx: Context) : Ui {

    private val icon: ImageView = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val key: MaterialTextView = view(::MaterialTextView, staticViewId("key")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        setTypeface(Typefaces.BOLD)

        lineHeight = dip(24)

        gravity = Gravity.START
    }

    private val value: MaterialTextView = view(::MaterialTextView, staticViewId("value")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)

        gravity = Gravity.START
    }

    override val root: ConstraintLayout = constraintLayout(View.NO_ID) {
        setLayoutParams(matchParent, wrapContent)

        // The guideline gives the icon the same start inset that the key uses as its end margin.
        val guideline = verticalGuideline(px(Dimens.CONTENT_EDGE_HORIZONTAL_20))

        // The icon is stretched between the top of the key and the bottom of the value. With a
        // fixed square size and verticalBias 0, it rests at the top of that span when the two
        // lines are taller than the icon.
        add(icon, lParams(px(Dimens.ICON_COMMON), px(Dimens.ICON_COMMON)) {
            topToTopOf(key)
            bottomToBottomOf(value)
            startToEndOf(guideline)
            endToStartOf(key, dip(16))
            verticalBias = 0f
        })

        // The key opens a packed vertical chain with the value, so the two lines stay together.
        // CONTENT_ITEM_VERTICAL spacing sits above the key and below the value. The
        // matchConstraints width lets long text wrap between the margins.
        add(key, lParams(matchConstraints, wrapContent) {
            startOfParent(px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN))
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL_20))
            topOfParent(px(Dimens.CONTENT_ITEM_VERTICAL))
            bottomToTopOf(value)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        add(value, lParams(matchConstraints, wrapContent) {
            // The value takes its horizontal bounds from the key, so both lines wrap at the same
            // width, and it sits 4dp below the key.
            startToStartOf(key)
            endToEndOf(key)
            topToBottomOf(key, dip(4))
            bottomOfParent(px(Dimens.CONTENT_ITEM_VERTICAL))
        })

    }

    /**
     * These are getters, so the theme color is read again on every update instead of being stored
     * once.
     */
    private val colorKeyDefault: CommonColor
        get() = AppTheme.Color.TEXT_PRIMARY.asCommon()

    private val colorValueDefault: CommonColor
        get() = AppTheme.Color.TEXT_SECONDARY.asCommon()


    fun update(model: KeyValue.Item) {

        icon.setImage(model.icon)

        key.setText(model.key.text, false)
        // A null color falls back to the theme default, so a reused row never keeps a color set
        // for an earlier item.
        key.setTextColor(model.key.color ?: colorKeyDefault)

        value.setText(model.value.text, true)
        // On a clickable row the value gives up link handling, so the text view itself does not
        // claim the taps. On a row that is not clickable, web URLs in the value become tappable
        // links and the text becomes selectable.
        when {
            model.clickable -> {
                value.linksClickable = false
                value.movementMethod = null
            }
            else -> {
                // Any throwable raised while setting up links is swallowed, so a failure there
                // does not stop the colors and background below from being applied.
                @Suppress("TooGenericExceptionCaught")
                try {
                    value.linksClickable = true
                    value.movementMethod = LinkMovementMethod.getInstance()
                    value.setTextIsSelectable(true)
                    Linkify.addLinks(value, Linkify.WEB_URLS)
                } catch (e: Throwable) {
                    // NOP
                }
            }
        }
        value.setTextColor(model.value.color ?: colorValueDefault)

        // Both branches set the background, so a recycled row never keeps the selectable
        // background from an earlier clickable item.
        when {
            model.clickable -> root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
            else -> root.background = null
        }
    }

}
