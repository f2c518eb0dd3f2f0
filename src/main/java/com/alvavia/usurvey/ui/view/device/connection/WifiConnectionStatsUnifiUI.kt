/*
 * Builds a two-row Wi-Fi connection stats panel in a ConstraintLayout and fills it from a
 * `WifiConnectionStats.Model.Unifi` model. The top row holds an access-point icon, the AP title
 * and name, then channel and client-count columns. The bottom row, below a full-width divider,
 * holds signal, Wi-Fi mode, PHY speed and Wi-Fi experience columns. Every view is created once as
 * a property and then positioned inside `root` by id-based constraints. `update` only rewrites
 * content, so the layout is never rebuilt.
 */
package com.alvavia.usurvey.ui.view.device.connection

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.divider.divider
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

/**
 * Supplies `root` and `update` to `BaseWifiConnectionStatsUI`; `newTitle`, `newValue`, the margins
 * and `ctx` usage come from that base.
 */
class WifiConnectionStatsUnifiUI(override val ctx: Context) : BaseWifiConnectionStatsUI<WifiConnectionStats.Model.Unifi>() {

    /**
     * FIT_CENTER scales the image to fit inside the view while keeping its aspect ratio, so any
     * icon size fits the square slot set up in `root`.
     */
    private val apIcon: ImageView = imageView(staticViewId("apIcon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Unlike most titles here, this one has no fixed string; `update` sets its text from the
     * model.
     */
    private val apTitle: TextView = newTitle(staticViewId("ap"))
    private val apName: TextView = newValue(staticViewId("apName"))

    private val wifiExpDivider: View = divider(staticViewId("wifiExpDivider"))
    private val wifiExpTitle: TextView = newTitle(staticViewId("wifiExpTitle")) {
        setText(R.string.wifi_experience)
    }
    private val wifiExpValue: TextView = newValue(staticViewId("wifiExp"))

    private val clientsDivider: View = divider(staticViewId("clientsDivider"))
    private val clientsCountTitle: TextView = newTitle(staticViewId("clientsTitle")) {
        setText(R.string.device_info_ap_client_count)
    }
    private val clientsCountValue: TextView = newValue(staticViewId("clients"))

    /**
     * Separates the top row from the bottom row and is also a link in the vertical chain built in
     * `root`.
     */
    private val horizontalDivider: View = divider(staticViewId("horizontalDivider"))

    private val wifiModeDivider: View = divider(staticViewId("wifiModeDivider"))

    private val signalTitle: TextView = newTitle(staticViewId("signalTitle")) {
        setText(R.string.device_info_signal)
    }
    private val signalValue: TextView = newValue(staticViewId("signal"))

    private val wifiModeTitle: TextView = newTitle(staticViewId("wifiModeTitle")) {
        setText(R.string.device_info_wifi_mode)
    }
    private val wifiModeValue: TextView = newValue(staticViewId("wifiModeValue"))

    private val phySpeedDivider: View = divider(staticViewId("phySpeedDivider"))
    private val phySpeedTitle: TextView = newTitle(staticViewId("phySpeedTitle")) {
        setText(R.string.device_info_phy_speed)
    }
    private val phySpeedValue: TextView = newValue(staticViewId("phySpeed"))

    private val channelDivider: View = divider(staticViewId("channelDivider"))
    /**
     * Its label also comes from the model, through `model.channelTitle`, rather than from a string
     * resource.
     */
    private val channelTitle: TextView = newTitle(staticViewId("channelTitle"))
    private val channelValue: TextView = newValue(staticViewId("channel"))


    /**
     * Kotlin initializes properties in declaration order, so every view declared above already
     * exists when this block runs. Declaring `root` earlier would make these constraints read
     * uninitialized views.
     */
    override val root: ConstraintLayout = constraintLayout(staticViewId("horizontalDeviceInfoContainer")) {

        // Zero width and height with a 1:1 ratio keep the icon square. Its top and bottom follow
        // the AP title and name, so its size tracks the height of those two text lines.
        add(apIcon, lParams(0, 0) {
            topToTop = apTitle.existingOrNewId
            bottomToBottom = apName.existingOrNewId
            startToStart = ConstraintSet.PARENT_ID
            dimensionRatio = "H,1:1"
        })

        // Heads two chains. Vertically, `apTitle`, `apName`, `horizontalDivider`, `signalTitle`
        // and `signalValue` link top to bottom; packed style with bias 0 stacks them at the top.
        // Horizontally, `apTitle`, `channelDivider`, `channelTitle`, `clientsDivider` and
        // `clientsCountTitle` link to the parent end. The weights 2, 2 and 1 split the leftover
        // width. For example, 500px left after dividers and margins gives 200, 200 and 100px.
        add(apTitle, lParams(0, wrapContent) {
            topToTop = ConstraintSet.PARENT_ID
            topMargin = verticalItemMargin
            bottomToTop = apName.existingOrNewId
            startToEnd = apIcon.existingOrNewId
            marginStart = horizontalItemStartMargin
            endToStart = channelDivider.existingOrNewId
            marginEnd = horizontalItemMargin
            verticalChainStyle = ConstraintSet.CHAIN_PACKED
            verticalBias = 0f
            horizontalWeight = 2f
        })

        // Shares the title's start and end, so the name column is exactly as wide as the weighted
        // title. The bottom margin keeps a gap above the horizontal divider.
        add(apName, lParams(0, wrapContent) {
            topToBottom = apTitle.existingOrNewId
            topMargin = verticalItemMargin
            bottomToTop = horizontalDivider.existingOrNewId
            bottomMargin = verticalItemMargin
            startToStart = apTitle.existingOrNewId
            endToEnd = apTitle.existingOrNewId
        })

        // Height 0 stretches the divider from the AP title's top to the AP name's bottom, inset by
        // `verticalItemMargin` at each end. It stays thin at the `Dimens.DIVIDER` width.
        add(channelDivider, lParams(px(Dimens.DIVIDER), 0) {
            topToTop = apTitle.existingOrNewId
            topMargin = verticalItemMargin
            bottomToBottom = apName.existingOrNewId
            bottomMargin = verticalItemMargin
            startToEnd = apTitle.existingOrNewId
            endToStart = channelTitle.existingOrNewId
        })

        // Baseline alignment keeps this label's text on the same line as the AP title instead of
        // depending on its own vertical constraints.
        add(channelTitle, lParams(0, wrapContent) {
            baselineToBaseline = apTitle.existingOrNewId
            startToEnd = channelDivider.existingOrNewId
            marginStart = horizontalItemStartMargin
            endToStart = clientsDivider.existingOrNewId
            marginEnd = horizontalItemMargin
            horizontalWeight = 2f
        })

        // Each value column reuses its title's horizontal bounds and its row's baseline, so values
        // line up under titles and across columns.
        add(channelValue, lParams(0, wrapContent) {
            baselineToBaseline = apName.existingOrNewId
            startToStart = channelTitle.existingOrNewId
            endToEnd = channelTitle.existingOrNewId
        })

        // Copies `channelDivider`'s already-inset top and bottom, so it needs no margins of its
        // own to match that length.
        add(clientsDivider, lParams(px(Dimens.DIVIDER), 0) {
            topToTop = channelDivider.existingOrNewId
            bottomToBottom = channelDivider.existingOrNewId
            startToEnd = channelTitle.existingOrNewId
            endToStart = clientsCountTitle.existingOrNewId
        })

        // The chain ends at the parent end, with no end margin, so this column reaches the right
        // edge.
        add(clientsCountTitle, lParams(0, wrapContent) {
            baselineToBaseline = apTitle.existingOrNewId
            startToEnd = clientsDivider.existingOrNewId
            marginStart = horizontalItemStartMargin
            endToEnd = ConstraintSet.PARENT_ID
            horizontalWeight = 1f
        })

        add(clientsCountValue, lParams(0, wrapContent) {
            baselineToBaseline = apName.existingOrNewId
            startToStart = clientsCountTitle.existingOrNewId
            endToEnd = clientsCountTitle.existingOrNewId
        })

        // Spans the full width. Bias 0 keeps it directly under the top row when the chain has
        // spare vertical space.
        add(horizontalDivider, lParams(0, px(Dimens.DIVIDER)) {
            topToBottom = apName.existingOrNewId
            bottomToTop = signalTitle.existingOrNewId
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            verticalBias = 0f
        })

        // Starts the bottom row at the parent edge. It uses `horizontalItemMargin` rather than the
        // start margin that follows each divider, and there is no icon to its left.
        add(signalTitle, lParams(0, wrapContent) {
            topToBottom = horizontalDivider.existingOrNewId
            topMargin = verticalItemMargin
            bottomToTop = signalValue.existingOrNewId
            startToStart = ConstraintSet.PARENT_ID
            marginStart = horizontalItemMargin
            endToStart = wifiModeDivider.existingOrNewId
            marginEnd = horizontalItemMargin
            horizontalWeight = 1f
        })

        // Pins to the parent bottom and closes the vertical chain, so the container's height wraps
        // both rows.
        add(signalValue, lParams(0, wrapContent) {
            topToBottom = signalTitle.existingOrNewId
            topMargin = verticalItemMargin
            bottomToBottom = ConstraintSet.PARENT_ID
            bottomMargin = verticalItemMargin
            startToStart = signalTitle.existingOrNewId
            endToEnd = signalTitle.existingOrNewId
        })

        // Spans the signal title and value with the same inset as the top-row dividers. The other
        // bottom-row dividers align to this one.
        add(wifiModeDivider, lParams(px(Dimens.DIVIDER), 0) {
            topToTop = signalTitle.existingOrNewId
            topMargin = verticalItemMargin
            bottomToBottom = signalValue.existingOrNewId
            bottomMargin = verticalItemMargin
            startToEnd = signalTitle.existingOrNewId
            endToStart = wifiModeTitle.existingOrNewId
        })

        // Equal weights of 1 on all four bottom-row titles split that row into equal quarters.
        add(wifiModeTitle, lParams(0, wrapContent) {
            baselineToBaseline = signalTitle.existingOrNewId
            startToEnd = wifiModeDivider.existingOrNewId
            marginStart = horizontalItemStartMargin
            endToStart = phySpeedDivider.existingOrNewId
            marginEnd = horizontalItemMargin
            horizontalWeight = 1f
        })

        add(wifiModeValue, lParams(0, wrapContent) {
            baselineToBaseline = signalValue.existingOrNewId
            startToStart = wifiModeTitle.existingOrNewId
            endToEnd = wifiModeTitle.existingOrNewId
        })

        add(phySpeedDivider, lParams(px(Dimens.DIVIDER), 0) {
            topToTop = wifiModeDivider.existingOrNewId
            topMargin = verticalItemMargin
            bottomToBottom = wifiModeDivider.existingOrNewId
            bottomMargin = verticalItemMargin
            startToEnd = wifiModeTitle.existingOrNewId
            endToStart = phySpeedTitle.existingOrNewId
        })

        add(phySpeedTitle, lParams(0, wrapContent) {
            baselineToBaseline = signalTitle.existingOrNewId
            startToEnd = phySpeedDivider.existingOrNewId
            marginStart = horizontalItemStartMargin
            endToStart = wifiExpDivider.existingOrNewId
            marginEnd = horizontalItemMargin
            horizontalWeight = 1f
        })

        add(phySpeedValue, lParams(0, wrapContent) {
            baselineToBaseline = signalValue.existingOrNewId
            startToStart = phySpeedTitle.existingOrNewId
            endToEnd = phySpeedTitle.existingOrNewId
        })

        // Matches `wifiModeDivider`'s top and bottom directly, without extra margins.
        add(wifiExpDivider, lParams(px(Dimens.DIVIDER), 0) {
            topToTop = wifiModeDivider.existingOrNewId
            bottomToBottom = wifiModeDivider.existingOrNewId
            startToEnd = phySpeedTitle.existingOrNewId
            endToStart = wifiExpTitle.existingOrNewId
        })

        // Ends the bottom row's horizontal chain at the parent end.
        add(wifiExpTitle, lParams(0, wrapContent) {
            baselineToBaseline = signalTitle.existingOrNewId
            startToEnd = wifiExpDivider.existingOrNewId
            marginStart = horizontalItemStartMargin
            endToEnd = ConstraintSet.PARENT_ID
            horizontalWeight = 1f
        })

        add(wifiExpValue, lParams(0, wrapContent) {
            baselineToBaseline = signalValue.existingOrNewId
            startToStart = wifiExpTitle.existingOrNewId
            endToEnd = wifiExpTitle.existingOrNewId
        })
    }

    /**
     * Copies each model field into its view and loads the AP icon. It can be called repeatedly,
     * and it touches only content, never constraints. Titles with fixed string resources are left
     * alone; only `apTitle` and `channelTitle` change here.
     */
    override fun update(model: WifiConnectionStats.Model.Unifi) {

        apIcon.setImage(model.apIcon)

        apTitle.setText(model.apTitle, false)
        apName.setText(model.apName, false)

        wifiExpValue.setText(model.wifiExperience, false)

        clientsCountValue.setText(model.clientCount, false)

        wifiModeValue.setText(model.ieeeMode, false)

        phySpeedValue.setText(model.phySpeed, false)

        signalValue.setText(model.signal, false)

        channelTitle.setText(model.channelTitle, false)
        channelValue.setText(model.channel, false)
    }

}
