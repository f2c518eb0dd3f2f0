/*
 * Builds a two-row Wi-Fi connection summary inside a ConstraintLayout with the Splitties DSL, then
 * fills it from a DeviceConnectionInfoHorizontal.Model. The top row holds the AP icon with AP
 * title and name, then a channel column and a client count column, each split off by a thin
 * vertical divider. A full-width divider sits between the rows. The bottom row holds signal, Wi-Fi
 * mode, PHY speed (with its icon) and Wi-Fi experience. The views are created as fields, the root
 * wires them together by their ids, and init hides the panel until update gets a model that
 * carries data.
 */
package com.alvavia.usurvey.ui.view.device.connection

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.divider.divider
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class DeviceInfoHorizontalUI constructor(override val ctx: Context) : Ui {

    /**
     * Its size comes only from the constraints in root; FIT_CENTER keeps the whole image visible
     * inside that box.
     */
    private val apIcon = imageView(staticViewId("apIcon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * The text of this title comes from the model in update, unlike titles built with a fixed
     * string resource.
     */
    private val apTitle = newTitle(staticViewId("ap"))
    private val apName = newValue(staticViewId("apName"))

    private val wifiExpDivider = divider(staticViewId("wifiExpDivider"))
    private val wifiExpTitle = newTitle(staticViewId("wifiExpTitle")) { setText(R.string.wifi_experience) }
    private val wifiExpValue = newValue(staticViewId("wifiExp"))

    private val clientsDivider = divider(staticViewId("clientsDivider"))
    private val clientsCountTitle = newTitle(staticViewId("clientsTitle")) { setText(R.string.device_info_ap_client_count) }
    private val clientsCountValue = newValue(staticViewId("clients"))

    /**
     * Splits the two rows; it is also a link in the vertical chain that spans the whole layout
     * height.
     */
    private val horizontalDivider = divider(staticViewId("horizontalDivider"))

    private val wifiModeDivider = divider(staticViewId("wifiModeDivider"))
    private val signalTitle = newTitle(staticViewId("signalTitle")) { setText(R.string.device_info_signal) }
    private val signalValue = newValue(staticViewId("signal"))
    private val wifiModeTitle = newTitle(staticViewId("wifiModeTitle")) { setText(R.string.device_info_wifi_mode) }
    private val wifiModeValue = newValue(staticViewId("wifiModeValue"))

    private val phySpeedDivider = divider(staticViewId("phySpeedDivider"))
    private val phySpeedTitle = newTitle(staticViewId("phySpeedTitle")) { setText(R.string.device_info_phy_speed) }
    private val phySpeedIcon = imageView(staticViewId("phySpeedIcon")) { scaleType = ImageView.ScaleType.CENTER_INSIDE }
    private val phySpeedValue = newValue(staticViewId("phySpeed"))

    private val channelDivider = divider(staticViewId("channelDivider"))
    /**
     * Like apTitle, this title has no fixed text; update sets it from model.channelTitle.
     */
    private val channelTitle = newTitle(staticViewId("channelTitle"))
    private val channelValue = newValue(staticViewId("channel"))

    /**
     * Converts dp to px with truncation, e.g. density 2.0 gives 16 and density 1.33 gives 10. Both
     * margins are declared before root because the root lambda reads them while the properties are
     * being initialized; moved below root, they would still be 0 when the constraints are built.
     */
    private val horizontalItemMargin = (8 * ctx.resources.displayMetrics.density).toInt()
    private val verticalItemMargin = (4 * ctx.resources.displayMetrics.density).toInt()

    override val root = constraintLayout(staticViewId("horizontalDeviceInfoContainer")) {

        // Size 0 means match constraints: the vertical span runs from the top of apTitle to the
        // bottom of apName, and the 1:1 ratio keeps the icon square beside that text pair.
        add(apIcon, lParams(width = 0, height = 0) {
            topToTop = apTitle.existingOrNewId
            bottomToBottom = apName.existingOrNewId
            startToStart = PARENT_ID
            dimensionRatio = "H,1:1"
        })

        // Its mutual start/end links with channelDivider, channelTitle, clientsDivider and
        // clientsCountTitle form a horizontal chain. Space left after the icon, the fixed-width
        // dividers and the margins is shared by weight 2:2:1, so 500 px leftover gives 200, 200
        // and 100.
        add(apTitle, lParams(width = 0, height = wrapContent) {
            topToTop = PARENT_ID
            topMargin = verticalItemMargin
            bottomToTop = apName.existingOrNewId
            startToEnd = apIcon.existingOrNewId
            startMargin = horizontalItemMargin
            endToStart = channelDivider.existingOrNewId
            endMargin = horizontalItemMargin
            horizontalWeight = 2f
        })

        // The links apTitle, apName, horizontalDivider, signalTitle and signalValue form a
        // vertical chain from the parent top to the parent bottom, and this chain sets the height
        // of both rows.
        add(apName, lParams(width = 0, height = wrapContent) {
            topToBottom = apTitle.existingOrNewId
            topMargin = verticalItemMargin
            bottomToTop = horizontalDivider.existingOrNewId
            bottomMargin = verticalItemMargin
            startToStart = apTitle.existingOrNewId
            endToEnd = apTitle.existingOrNewId
        })

        // Spans the AP text block, inset by verticalItemMargin at both ends, so the divider is
        // shorter than the text beside it.
        add(channelDivider, lParams(width = px(Dimens.DIVIDER), height = 0) {
            topToTop = apTitle.existingOrNewId
            topMargin = verticalItemMargin
            bottomToBottom = apName.existingOrNewId
            bottomMargin = verticalItemMargin
            startToEnd = apTitle.existingOrNewId
            endToStart = channelTitle.existingOrNewId
        })

        // The channel and client columns have only baseline constraints vertically, so their text
        // lines up with apTitle and apName.
        add(channelTitle, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = apTitle.existingOrNewId
            startToEnd = channelDivider.existingOrNewId
            startMargin = horizontalItemMargin
            endToStart = clientsDivider.existingOrNewId
            endMargin = horizontalItemMargin
            horizontalWeight = 2f
        })

        add(channelValue, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = apName.existingOrNewId
            startToStart = channelTitle.existingOrNewId
            endToEnd = channelTitle.existingOrNewId
        })

        // It copies the top and bottom of channelDivider, which already holds the inset, so it
        // needs no margins of its own.
        add(clientsDivider, lParams(width = px(Dimens.DIVIDER), height = 0) {
            topToTop = channelDivider.existingOrNewId
            bottomToBottom = channelDivider.existingOrNewId
            startToEnd = channelTitle.existingOrNewId
            endToStart = clientsCountTitle.existingOrNewId
        })

        add(clientsCountTitle, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = apTitle.existingOrNewId
            startToEnd = clientsDivider.existingOrNewId
            startMargin = horizontalItemMargin
            endToEnd = PARENT_ID
            endMargin = horizontalItemMargin
            horizontalWeight = 1f
        })

        add(clientsCountValue, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = apName.existingOrNewId
            startToStart = clientsCountTitle.existingOrNewId
            endToEnd = clientsCountTitle.existingOrNewId
        })

        // Spans the full width less horizontalItemMargin on each side. The left and right margins
        // are equal, so layout direction does not change where it sits.
        add(horizontalDivider, lParams(width = 0, height = px(Dimens.DIVIDER)) {
            topToBottom = apName.existingOrNewId
            bottomToTop = signalTitle.existingOrNewId
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            leftMargin = horizontalItemMargin
            rightMargin = horizontalItemMargin
        })

        // This chain starts at the parent start and runs through the bottom row to wifiExpTitle.
        // All four titles have weight 1, so they share the leftover width equally: 400 px gives
        // 100 each.
        add(signalTitle, lParams(width = 0, height = wrapContent) {
            topToBottom = horizontalDivider.existingOrNewId
            topMargin = verticalItemMargin
            bottomToTop = signalValue.existingOrNewId
            startToStart = PARENT_ID
            startMargin = horizontalItemMargin
            endToStart = wifiModeDivider.existingOrNewId
            endMargin = horizontalItemMargin
            horizontalWeight = 1f
        })

        add(signalValue, lParams(width = 0, height = wrapContent) {
            topToBottom = signalTitle.existingOrNewId
            topMargin = verticalItemMargin
            bottomToBottom = PARENT_ID
            bottomMargin = verticalItemMargin
            startToStart = signalTitle.existingOrNewId
            endToEnd = signalTitle.existingOrNewId
        })

        // The height runs from the top of signalTitle to the bottom of signalValue, inset by
        // verticalItemMargin.
        add(wifiModeDivider, lParams(width = px(Dimens.DIVIDER), height = 0) {
            topToTop = signalTitle.existingOrNewId
            topMargin = verticalItemMargin
            bottomToBottom = signalValue.existingOrNewId
            bottomMargin = verticalItemMargin
            startToEnd = signalTitle.existingOrNewId
            endToStart = wifiModeTitle.existingOrNewId
        })

        add(wifiModeTitle, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = signalTitle.existingOrNewId
            startToEnd = wifiModeDivider.existingOrNewId
            startMargin = horizontalItemMargin
            endToStart = phySpeedDivider.existingOrNewId
            endMargin = horizontalItemMargin
            horizontalWeight = 1f
        })

        add(wifiModeValue, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = signalValue.existingOrNewId
            startToStart = wifiModeTitle.existingOrNewId
            endToEnd = wifiModeTitle.existingOrNewId
        })

        add(phySpeedDivider, lParams(width = px(Dimens.DIVIDER), height = 0) {
            topToTop = wifiModeDivider.existingOrNewId
            topMargin = verticalItemMargin
            bottomToBottom = wifiModeDivider.existingOrNewId
            bottomMargin = verticalItemMargin
            startToEnd = wifiModeTitle.existingOrNewId
            endToStart = phySpeedTitle.existingOrNewId
        })

        add(phySpeedTitle, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = signalTitle.existingOrNewId
            startToEnd = phySpeedDivider.existingOrNewId
            startMargin = horizontalItemMargin
            endToStart = wifiExpDivider.existingOrNewId
            endMargin = horizontalItemMargin
            horizontalWeight = 1f
        })

        // Square, with its height tied to the phySpeedValue text and its start at the start of the
        // PHY speed column. phySpeedValue then begins after it, so the icon takes part of that
        // column's width.
        add(phySpeedIcon, lParams(width = 0, height = 0) {
            topToTop = phySpeedValue.existingOrNewId
            bottomToBottom = phySpeedValue.existingOrNewId
            startToStart = phySpeedTitle.existingOrNewId
            dimensionRatio = "H,1:1"
        })

        // The baseline of signalValue sets its vertical place. It ends at the end of
        // phySpeedTitle, so the icon and the value together stay inside that column.
        add(phySpeedValue, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = signalValue.existingOrNewId
            startToEnd = phySpeedIcon.existingOrNewId
            // A 2 dp gap after the icon, e.g. 6 px at density 3.0, computed from the layout's own
            // context.
            startMargin = (2 * context.resources.displayMetrics.density).toInt()
            endToEnd = phySpeedTitle.existingOrNewId
        })

        // Copies the vertical span of wifiModeDivider.
        add(wifiExpDivider, lParams(width = px(Dimens.DIVIDER), height = 0) {
            topToTop = wifiModeDivider.existingOrNewId
            bottomToBottom = wifiModeDivider.existingOrNewId
            startToEnd = phySpeedTitle.existingOrNewId
            endToStart = wifiExpTitle.existingOrNewId
        })

        add(wifiExpTitle, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = signalTitle.existingOrNewId
            startToEnd = wifiExpDivider.existingOrNewId
            startMargin = horizontalItemMargin
            endToEnd = PARENT_ID
            endMargin = horizontalItemMargin
            horizontalWeight = 1f
        })

        add(wifiExpValue, lParams(width = 0, height = wrapContent) {
            baselineToBaseline = signalValue.existingOrNewId
            startToStart = wifiExpTitle.existingOrNewId
            endToEnd = wifiExpTitle.existingOrNewId
        })
    }

    /**
     * This must come after root is declared, because update sets root.visibility. Using
     * Unavailable makes the panel start as GONE, taking no space.
     */
    init {
        update(DeviceConnectionInfoHorizontal.Model.Unavailable)
    }

    /**
     * Builds a single-line title in the small caption size and the secondary colour, ending in an
     * ellipsis when too long. setup runs last, so a caller can override these defaults or add
     * text.
     */
    private fun newTitle(id: Int, setup: TextView.() -> Unit = {}) = textView(id) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION_SMALL)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setLines(1)
        setEllipsize(TextUtils.TruncateAt.END)
        setup()
    }

    /**
     * The same as newTitle, but with the larger caption size and the primary colour, for values.
     */
    private fun newValue(id: Int, setup: TextView.() -> Unit = {}) = textView(id) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        setLines(1)
        setEllipsize(TextUtils.TruncateAt.END)
        setup()
    }

    /**
     * The only way data reaches the views. WifiExtended shows the panel and writes every
     * model-driven field; titles with fixed strings are never touched. Unavailable hides the
     * panel. WifiSimple changes nothing, so the panel keeps the visibility and contents it had
     * before.
     */
    fun update(model: DeviceConnectionInfoHorizontal.Model) {
        when (model) {
            is DeviceConnectionInfoHorizontal.Model.WifiExtended -> {
                // Makes the panel visible again after an earlier Unavailable. The fields below are
                // overwritten each time.
                root.visibility = View.VISIBLE
                apIcon.setImage(model.apIcon)
                apTitle.setText(model.apTitle, false)
                apName.setText(model.apName, false)
                wifiExpValue.setText(model.wifiExperience, false)
                clientsCountValue.setText(model.clientCount, false)
                wifiModeValue.setText(model.ieeeMode, false)
                phySpeedIcon.setImage(model.phySpeedIcon)
                phySpeedValue.setText(model.phySpeed, false)
                signalValue.setText(model.signal, false)
                channelTitle.setText(model.channelTitle, false)
                channelValue.setText(model.channel, false)
            }
            is DeviceConnectionInfoHorizontal.Model.Unavailable -> {
                // GONE rather than INVISIBLE, so the surrounding layout closes the space. The old
                // text and images remain in the views until the next WifiExtended.
                root.visibility = View.GONE
            }
            is DeviceConnectionInfoHorizontal.Model.WifiSimple -> Unit
        }
    }

}
