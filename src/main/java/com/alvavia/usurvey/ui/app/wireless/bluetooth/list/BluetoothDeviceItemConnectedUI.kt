/*
 * Builds and fills the list row for a Bluetooth device in the connected state. The root
 * ConstraintLayout stacks the title (with badges beside it), then the subtitle, then the signal
 * indicator, and puts the icon in a column at the start. Guidelines fix the top inset, the bottom
 * inset and the end edge. A barrier tracks whichever of the icon or the signal indicator ends
 * lower, so the row's height follows the taller column. update lets the base class bind the model,
 * then sets the signal indicator to the fixed Connected strength.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.list

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicator
import splitties.dimensions.dip
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.add
import splitties.views.dsl.core.view

class BluetoothDeviceItemConnectedUI(
    override val ctx: Context
) : BaseBluetoothDeviceItemUI<BluetoothDeviceAdapter.Item.DeviceConnected>() {

    override val root: ConstraintLayout = constraintLayout {
        setLayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // The top guideline sits 12dp from the top and the bottom guideline 8dp from the bottom.
        // The vertical guideline sits CONTENT_EDGE_HORIZONTAL from the end, and the signal
        // indicator stops at it.
        val topGuideline = horizontalGuideline(dip(12))
        val bottomGuideline = horizontalGuideline(end = dip(8))
        val edgeGuideline = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))

        this.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)

        // The barrier is set to the bottom of both the signal indicator and the icon, so it moves
        // to whichever of the two reaches lower.
        val bottomBarrier = barrier(BarrierType.bottomOfViews, signalIndicator.root, icon)

        add(
            icon,
            lParams(width = px(Dimens.COLUMN_LIST_DEFAULT_ICON_DIMEN), height = px(Dimens.COLUMN_LIST_DEFAULT_ICON_DIMEN)) {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                setMarginStart(px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL))
                topToBottomOf(topGuideline)
                bottomToTopOf(bottomBarrier)
                // The packed chain style keeps the icon's vertical chain tight between the top
                // guideline and the barrier rather than spreading it out.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        add(
            title,
            lParams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
                topToBottomOf(topGuideline)
                bottomToTopOf(subtitle)
                setMarginStart(px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN))
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                setMarginEnd(marginEnd)
                // The title's end points at the badges and the badges' start points at the title,
                // which forms a horizontal chain. The packed style and a bias of 0 keep the pair
                // together at the start.
                endToStart = badgesContainer.root.existingOrNewId
                horizontalBias = 0F
                // constrainedWidth lets a long WRAP_CONTENT title shrink inside its constraints
                // instead of running under the badges.
                constrainedWidth = true
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        add(
            badgesContainer,
            lParams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
                topToTopOf(title)
                bottomToBottomOf(title)
                startToEndOf(title)
                setMarginStart(dip(4))
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                setMarginEnd(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                horizontalBias = 0F
                constrainedWidth = true
            }
        )

        add(
            subtitle,
            lParams(width = 0, height = WRAP_CONTENT) {
                topToBottomOf(title)
                topMargin = dip(2)
                bottomToTopOf(signalIndicator.root)
                startToStartOf(title)
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                setMarginEnd(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            }
        )

        add(
            signalIndicator,
            lParams(width = 0, height = WRAP_CONTENT) {
                topToBottomOf(subtitle)
                topMargin = dip(2)
                bottomToTopOf(bottomBarrier)
                startToStartOf(title)
                endToStart = edgeGuideline.existingOrNewId
            }
        )

        // Empty spacer filling the space between the content and the bottom guideline
        add(view(::View, staticViewId("bottomView")), lParams(0, 0) {
            // The spacer runs from the barrier down to the bottom guideline, so the row's wrapped
            // height reaches below the lower of the two columns.
            topToBottomOf(bottomBarrier)
            bottomToTopOf(bottomGuideline)
        })
    }

    override fun update(model: BluetoothDeviceAdapter.Item.DeviceConnected) {
        super.update(model)

        // The model's own values are not used here; every connected row shows the Connected
        // strength, with null as the second model argument.
        signalIndicator.update(SignalStrengthIndicator.Model(BluetoothSignalStrength.Connected, null))
    }

}
