/*
 * Builds the list row for one Bluetooth device and fills it from an adapter item. The row lays out
 * an icon at the start, a title with badges beside it, a signal value pinned to the end of the
 * title line, a subtitle with the best signal value, and a signal indicator underneath. update()
 * calls the base class update first, then writes both signal texts and passes both readings to the
 * indicator.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.list

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicator
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.baselineToBaselineOf
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class BluetoothDeviceItemUI(override val ctx: Context) : BaseBluetoothDeviceItemUI<BluetoothDeviceAdapter.Item.Device>(),
    SignalStrengthUiMixin {

    /**
     * Guidelines fix the row's insets: 12dp from the top, 8dp from the bottom, and the horizontal
     * content edge at the end, which the right-hand column aligns to.
     */
    override val root = constraintLayout {
        setLayoutParams(matchParent, wrapContent)

        val topGuideline = horizontalGuideline(begin = dip(12))
        val bottomGuideline = horizontalGuideline(end = dip(8))
        val endGuideline = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))
        setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
        // Bottom edge of the icon and the signal indicator, whichever is lower
        val barrier = barrier(BarrierType.bottomOfViews, signalIndicator.root, icon)
        // The icon is held between the top guideline and the barrier, so it sits vertically within
        // the band the text column occupies.
        add(icon, lParams(
            px(Dimens.COLUMN_LIST_DEFAULT_ICON_DIMEN),
            px(Dimens.COLUMN_LIST_DEFAULT_ICON_DIMEN)
        ) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL))

            topToBottomOf(topGuideline)
            bottomToTopOf(barrier)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        // With zero horizontal bias and constrainedWidth, the title stays left-aligned and shrinks
        // instead of overlapping the badges. Its two-way link with badgesContainer forms a packed
        // horizontal chain, so the badges follow right after the text.
        add(title, lParams(wrapContent, wrapContent) {
            topToBottomOf(topGuideline)
            bottomToTopOf(subtitle)
            startOfParent(px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN))
            endToStartOf(badgesContainer.root)
            horizontalBias = 0.0f
            constrainedWidth = true
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        // Ending 8dp before the signal value lets a long badge row be narrowed by constrainedWidth
        // rather than run over the number.
        add(badgesContainer, lParams(wrapContent, wrapContent) {
            topToTopOf(title)
            bottomToBottomOf(title)
            startToEndOf(title, dip(4))
            endToStartOf(signal, dip(8))
            horizontalBias = 0.0f
            constrainedWidth = true
        })

        // Baseline-aligned with the title and anchored to the end guideline, so the width of this
        // text sets how much room the title and badges have.
        add(signal, lParams(wrapContent, wrapContent) {
            baselineToBaselineOf(title)

            endToStartOf(endGuideline)
        })

        // The title, subtitle and indicator link top-to-bottom, forming a vertical chain between
        // the top guideline and the barrier. The subtitle's width spans from the title's start to
        // 8dp before signalBest.
        add(subtitle, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, wrapContent) {
            topToBottomOf(title, dip(2))
            bottomToTopOf(signalIndicator.root)
            startToStartOf(title)
            endToStartOf(signalBest, dip(8))
        })
        add(signalBest, lParams(wrapContent, wrapContent) {
            baselineToBaselineOf(subtitle)

            endToStartOf(endGuideline)
        })
        // Spans from the title's start to the end guideline, so the indicator uses the full
        // text-column width.
        add(signalIndicator, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, wrapContent) {
            topToBottomOf(subtitle, dip(2))
            bottomToTopOf(barrier)
            startToStartOf(title)
            endToStartOf(endGuideline)
        })

        // Spacer between the barrier and the bottom guideline
        add(view(::View, staticViewId("bottomView")), lParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ) {
            // The spacer's height runs from the barrier down to the bottom guideline, so the row's
            // measured height reaches past the lower of the icon and indicator.
            topToBottomOf(barrier)
            bottomToTopOf(bottomGuideline)
        })
    }

    /**
     * super.update runs first, then this fills only the signal views that this subclass adds.
     */
    override fun update(model: BluetoothDeviceAdapter.Item.Device) {
        super.update(model)

        // The current reading is formatted with the item-title and caption text sizes.
        signal.setText(
            model.signal.textWithUnits(
                Dimens.TEXT_SIZE_ITEM_TITLE,
                Dimens.TEXT_SIZE_CAPTION
            ),
            false
        )
        // The best reading is drawn in the secondary text color, so it reads as less prominent
        // than the current value.
        signalBest.setText(
            model.signalBest.textWithUnits(
                color = AppTheme.Color.TEXT_SECONDARY.asCommon()
            ),
            false
        )

        // The indicator receives the current and best readings together in one model.
        signalIndicator.update(
            SignalStrengthIndicator.Model(
                model.signal,
                model.signalBest
            )
        )
    }
}
