/*
 * Builds one row of a BLE signal list in code with a ConstraintLayout. The left column holds a
 * connection icon over a state label. The middle holds a title over a subtitle, with the current
 * and best signal values right-aligned on the baselines of those two lines and a signal-strength
 * bar under the subtitle. The views are created once as fields and placed in root, and update only
 * pushes a BleSignalAdapter.Item.Result into them, so it can be called again on the same views
 * with a new model.
 */
package com.alvavia.usurvey.ui.app.wireless.ble.list

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.extensions.viewmodel.textWithUnits
import com.alvavia.usurvey.ui.model.Text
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
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicator
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicatorUI

import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.baselineToBaselineOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class BleSignalAdapterItemUI(override val ctx: Context) : Ui {

    /**
     * CENTER_INSIDE only scales the image down when it is larger than the fixed-width icon column
     * set in root, and never scales it up.
     */
    private val connectionIcon = imageView(staticViewId("connectionIcon")) {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * The label is centred and held to one ellipsized line because its width is tied to the narrow
     * icon column.
     */
    private val connectionState = textView(staticViewId("connectionState")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION_SMALL)
        setTypeface(Typefaces.MEDIUM)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
    }

    private val title = textView(staticViewId("title")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    private val subtitle = textView(staticViewId("subtitle")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTypeface(Typefaces.THIN)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    /**
     * The signal text is wrap-content with no ellipsizing, so when space runs out it keeps its
     * full width and the title shrinks instead.
     */
    private val signal = textView(staticViewId("signal")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        maxLines = 1
        gravity = Gravity.END
    }

    private val signalBest = textView(staticViewId("signalBest")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        maxLines = 1
        gravity = Gravity.END
    }

    /**
     * The indicator is its own Ui, so its root needs a static id because the constraints and the
     * barrier below refer to it by id.
     */
    private val signalIndicator: SignalStrengthIndicatorUI = SignalStrengthIndicatorUI(ctx).apply {
        root.id = staticViewId("signalIndicator")
    }

    override val root = constraintLayout(View.NO_ID) {
        setLayoutParams(matchParent, wrapContent)

        // The guidelines set a 12dp top inset, an 8dp bottom inset, and an end edge at the
        // horizontal content inset that both signal texts and the bar align to.
        val guideTopHeaderBlock = horizontalGuideline(begin = dip(12))
        val guideBottomTitle = horizontalGuideline(end = dip(8))
        val guideFillerEnd = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))

        setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)

        // The barrier sits below whichever of the indicator bar, icon or state label reaches
        // lowest, so both columns end on one line whatever their heights.
        val barrierIconLabelBottom = barrier(BarrierType.bottom,
                signalIndicator.root, connectionIcon, connectionState)

        // The icon and state label form a packed vertical chain between the top guideline and the
        // barrier, so they stay together as one block.
        add(connectionIcon, lParams(px(Dimens.COLUMN_ICON_START_DEFAULT), wrapContent) {
            startOfParent()
            topToBottomOf(guideTopHeaderBlock)
            bottomToTopOf(connectionState)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        add(connectionState, lParams(matchConstraints, wrapContent) {
            topToBottomOf(connectionIcon)
            bottomToTopOf(barrierIconLabelBottom)
            // The label takes the icon column's width minus an 8dp margin on each side.
            startToStartOf(connectionIcon, dip(8))
            endToEndOf(connectionIcon, dip(8))
        })

        add(title, lParams(matchConstraints, wrapContent) {
            topToBottomOf(guideTopHeaderBlock)
            bottomToTopOf(subtitle)
            startToEndOf(connectionIcon)
            // Because the title's width is matched between the icon and the signal text, a long
            // title ellipsizes rather than pushing the signal value off the row.
            endToStartOf(signal, dip(8))
        })

        add(signal, lParams(wrapContent, wrapContent) {
            // Baseline alignment keeps the signal value on the title's text line even though the
            // two use different text sizes.
            baselineToBaselineOf(title)
            endToStartOf(guideFillerEnd)
        })

        add(subtitle, lParams(matchConstraints, wrapContent) {
            topToBottomOf(title, dip(2))
            bottomToTopOf(signalIndicator.root)
            startToStartOf(title)
            endToStartOf(signalBest, dip(8))
        })

        add(signalBest, lParams(wrapContent, wrapContent) {
            baselineToBaselineOf(subtitle)
            endToStartOf(guideFillerEnd)
        })

        // The bar starts under the title's start edge and runs to the end guideline, beneath both
        // the subtitle and the best-signal value.
        add(signalIndicator, lParams(matchConstraints, wrapContent) {
            topToBottomOf(subtitle, dip(2))
            bottomToTopOf(barrierIconLabelBottom)
            startToStartOf(title)
            endToStartOf(guideFillerEnd)
        })

        // Empty spacer keeping the bottom padding below the tallest column
        add(view(::View, staticViewId("bottomView")), lParams(matchConstraints, matchConstraints) {
            // Spanning from the barrier to the bottom guideline, this view makes the row's height
            // the taller column plus the 8dp bottom inset.
            topToBottomOf(barrierIconLabelBottom)
            bottomToTopOf(guideBottomTitle)
        })
    }

    fun update(model: BleSignalAdapter.Item.Result) {
        connectionIcon.setImage(model.connectionIcon)
        connectionState.setText(model.connectionState, visibilityControl = true)
        title.setText(model.title, visibilityControl = false)
        subtitle.setText(model.subtitle, visibilityControl = false)
        // The signal text is built from model.signal with two sizes passed in, the item-title size
        // and the caption size.
        signal.setText(model.signal.textWithUnits(Dimens.TEXT_SIZE_ITEM_TITLE, Dimens.TEXT_SIZE_CAPTION), visibilityControl = false)
        // The best value is given twice: as the plain dbm string and as a format lambda that
        // inserts that same string into a string resource. For example, dbm -60 yields "-60",
        // which the lambda formats with the resource from the context it is given.
        signalBest.setText(Text.Factory(
                model.signalBest.dbm.toString(),
                format = { ctx -> ctx.getString(R.string.fragment_wifi_list_cell_rssi_best_format).format(model.signalBest.dbm.toString()) }),
                visibilityControl = false)
        // The indicator receives the current and best signal together in one model, so it is
        // refreshed from the same Result as the text views.
        signalIndicator.update(SignalStrengthIndicator.Model(model.signal, model.signalBest))
    }
}
