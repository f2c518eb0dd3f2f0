/*
 * Builds a three-column Wi-Fi stats panel in a ConstraintLayout and fills it from a
 * WifiConnectionStats.Model.Default. The columns are signal, Wi-Fi mode and PHY speed, and each
 * shows a title above a value. Property initializers create the views, and the init block then
 * places them. The three titles form one weighted horizontal chain with a divider between each
 * pair. The other columns line up with the signal column by baseline. A barrier under the tallest
 * value sets where the dividers and a bottom spacer end. update writes only the three value texts.
 */
package com.alvavia.usurvey.ui.view.device.connection

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.divider.divider

import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.add
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class WifiConnectionStatsDefaultUI(
    override val ctx: Context
) : BaseWifiConnectionStatsUI<WifiConnectionStats.Model.Default>() {

    /**
     * Copies mode, rates and signal from the model into the matching value views. The titles get
     * their text once, at construction, and are not touched here.
     */
    override fun update(model: WifiConnectionStats.Model.Default) {
        wifiModeValue.setText(model.mode, false)
        phySpeedValue.setText(model.rates, false)
        signalValue.setText(model.signal, false)
    }

    /**
     * These views are declared above init on purpose. Kotlin runs property initializers and init
     * blocks in source order, so the views must already exist when init adds them to root.
     */
    private val signalTitle = newTitle(staticViewId("signalTitle")) {
        setText(R.string.device_info_signal)
    }

    private val signalValue = newValue(staticViewId("signal"))

    private val wifiModeTitle = newTitle(staticViewId("wifiModeTitle")) {
        setText(R.string.device_info_wifi_mode)
    }

    private val wifiModeValue = newValue(staticViewId("wifiModeValue"))

    private val phySpeedTitle = newTitle(staticViewId("phySpeedTitle")) {
        setText(R.string.device_info_phy_speed)
    }

    private val phySpeedValue = newValue(staticViewId("phySpeed"))

    /**
     * Assigned once in init rather than at declaration, so that it can use the title and value
     * views declared above.
     */
    override val root: ConstraintLayout

    init {
        root = constraintLayout {
            id = staticViewId("horizontalDeviceInfoContainer")

            val revealFirstColumnDivider = divider(staticViewId("dividerFirst"))
            val revealSecondColumnDivider = divider(staticViewId("dividerSecond"))

            // bottom edge of the tallest value text
            val barrier = barrier(BarrierType.bottom, signalValue, wifiModeValue, phySpeedValue)

            // empty spacer below the values, the dividers stretch down to it
            val bottomView = view(::View, staticViewId("bottomView"))

            // This view heads both chains. Horizontally, signalTitle, the first divider,
            // wifiModeTitle, the second divider and phySpeedTitle link start to end between the
            // parent edges. Vertically, it pairs with signalValue.
            add(signalTitle, lParams(
                width = matchConstraints,
                height = wrapContent
            ) {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = verticalItemMargin

                val oldBottomMargin = bottomMargin
                val oldGoneBottomMargin = goneBottomMargin
                bottomToTop = signalValue.existingOrNewId
                bottomMargin = oldBottomMargin
                goneBottomMargin = oldGoneBottomMargin
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = revealFirstColumnDivider.existingOrNewId
                marginEnd = horizontalItemMargin

                // chain params
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                // The weights 1, 1 and 2 on the three titles split the width left after the
                // fixed-width dividers and the margins. With 400px left, the signal and Wi-Fi mode
                // columns get 100px each and PHY speed gets 200px.
                horizontalWeight = 1f
                // A zero bias with the packed vertical style keeps this title and its value
                // stacked together at the top.
                verticalBias = 0f
            })

            add(signalValue, lParams(
                width = matchConstraints,
                height = wrapContent
            ) {
                topToBottom = signalTitle.existingOrNewId
                topMargin = verticalItemMargin

                // Ends the vertical chain at the barrier. When another column's value wraps onto
                // more lines, the barrier moves lower, and the zero bias keeps this value at the
                // top instead of centering it.
                bottomToTop = barrier.existingOrNewId
                startToStart = signalTitle.existingOrNewId
                endToEnd = signalTitle.existingOrNewId

                verticalBias = 0f
            })

            add(revealFirstColumnDivider, lParams(
                width = px(Dimens.DIVIDER),
                height = matchConstraints
            ) {
                // Spans from the top of the titles down to bottomView, whose top is the barrier,
                // so the divider grows with the tallest value.
                topToTop = signalTitle.existingOrNewId

                val oldTopMargin = topMargin
                topMargin = oldTopMargin

                val oldBottomMargin = bottomMargin
                bottomToTop = bottomView.existingOrNewId
                bottomMargin = oldBottomMargin

                startToEnd = signalTitle.existingOrNewId
                endToStart = wifiModeTitle.existingOrNewId
            })

            add(wifiModeTitle, lParams(
                width = matchConstraints,
                height = wrapContent
            ) {
                // Baseline alignment keeps this title's text on the same line as signalTitle
                // whatever its height. The value views below align with signalValue in the same
                // way.
                baselineToBaseline = signalTitle.existingOrNewId

                marginStart = horizontalItemStartMargin

                startToEnd = revealFirstColumnDivider.existingOrNewId
                endToStart = revealSecondColumnDivider.existingOrNewId

                marginEnd = horizontalItemMargin

                horizontalWeight = 1f
                verticalBias = 0f
            })

            add(wifiModeValue, lParams(
                width = matchConstraints,
                height = wrapContent
            ) {
                baselineToBaseline = signalValue.existingOrNewId

                startToStart = wifiModeTitle.existingOrNewId
                endToEnd = wifiModeTitle.existingOrNewId
            })

            add(revealSecondColumnDivider, lParams(
                width = px(Dimens.DIVIDER),
                height = matchConstraints
            ) {
                val oldTopMargin = topMargin
                // Copies its top and bottom from the first divider, so the two dividers always
                // cover the same height.
                topToTop = revealFirstColumnDivider.existingOrNewId
                topMargin = oldTopMargin

                val oldBottomMargin = bottomMargin
                bottomToBottom = revealFirstColumnDivider.existingOrNewId
                bottomMargin = oldBottomMargin

                startToEnd = wifiModeTitle.existingOrNewId
                endToStart = phySpeedTitle.existingOrNewId
            })

            add(phySpeedTitle, lParams(
                width = matchConstraints,
                height = wrapContent
            ) {
                baselineToBaseline = signalTitle.existingOrNewId

                startToEnd = revealSecondColumnDivider.existingOrNewId

                marginStart = horizontalItemStartMargin

                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                horizontalWeight = 2f
                verticalBias = 0f
            })

            add(phySpeedValue, lParams(
                width = matchConstraints,
                height = wrapContent
            ) {
                baselineToBaseline = signalValue.existingOrNewId

                startToStart = phySpeedTitle.existingOrNewId
                endToEnd = phySpeedTitle.existingOrNewId
            })

            // Fills the space from the barrier to the parent bottom, less verticalItemMargin. This
            // gives the dividers an anchor that sits below every value.
            add(bottomView, lParams(
                width = matchConstraints,
                height = matchConstraints
            ) {
                topToBottom = barrier.existingOrNewId

                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = verticalItemMargin
            })
        }
    }

}
