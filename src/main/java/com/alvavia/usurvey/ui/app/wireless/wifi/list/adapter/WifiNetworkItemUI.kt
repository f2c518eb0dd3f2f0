/*
 * Builds one Wi-Fi list row in code with the Splitties view DSL: an SSID cell with an open-network
 * icon and badges, then channels and signal cells, in a horizontal LinearLayout. The views are
 * created once, and update rebinds text, typeface, icon visibility and badges from each Result, so
 * one instance can serve many items. Column weights and spacing come from WifiNetworkItemUiHeader
 * so the rows line up under it.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.app.wireless.wifi.WifiBadgeCreators
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.badge.LineBadgeContainer
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiSecurityType
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.horizontalLayout
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.textView
import splitties.views.startPadding

class WifiNetworkItemUI(override val ctx: Context) : Ui, SignalStrengthUiMixin {

    companion object {
        private const val SECURITY_ICON_DIMENS_DP = 16
    }

    /**
     * The apply block runs after valueText, so this two-line limit replaces the single line set
     * there; as the first column, the SSID gets no start padding.
     */
    private val ssid: TextView = valueText(staticViewId("ssid"), isFirst = true).apply { maxLines = 2 }

    private val securityIcon: ImageView = ctx.imageView(staticViewId("securityIcon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.ic_locker_unlock_24).tinted(AppTheme.Color.ICON_SECONDARY))
    }

    private val channels: TextView = valueText(staticViewId("channels"))

    /**
     * Gravity END replaces the START set in valueText, right-aligning the signal text.
     */
    private val signal: TextView = valueText(staticViewId("signal")).apply { this.gravity = Gravity.END or Gravity.CENTER_VERTICAL }

    /**
     * Properties initialise top to bottom, so this container and root must stay below the views
     * they add, or those views would still be null.
     */
    private val ssidBadgeContainer: LineBadgeContainer = LineBadgeContainer(ctx) {
        addView(ssid)
        addView(
            securityIcon,
            ctx.dip(SECURITY_ICON_DIMENS_DP),
            ctx.dip(SECURITY_ICON_DIMENS_DP)
        )
    }.apply { root.id = staticViewId("ssidBadgeContainer") }

    /**
     * Only these two views switch typeface in update; signal keeps its default.
     */
    private val allTextViews = listOf(ssid, channels)

    override val root: LinearLayout = ctx.horizontalLayout {
        id = View.NO_ID
        setLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            px(Dimens.CONTENT_EDGE_HORIZONTAL),
            dip(10),
            px(Dimens.CONTENT_EDGE_HORIZONTAL),
            dip(10)
        )

        // A width of 0 with a weight splits the row 45:30:25, e.g. 360 px left after padding gives
        // 162, 108 and 90 px, matching the header columns.
        add(
            ssidBadgeContainer,
            lParams(width = 0, height = WRAP_CONTENT, weight = WifiNetworkItemUiHeader.COLUMN_WEIGHT_SSID)
        )
        addView(
            channels,
            lParams(width = 0, height = WRAP_CONTENT, weight = WifiNetworkItemUiHeader.COLUMN_WEIGHT_CHANNELS)
        )
        addView(
            signal,
            lParams(width = 0, height = WRAP_CONTENT, weight = WifiNetworkItemUiHeader.COLUMN_WEIGHT_SIGNAL)
        )
    }

    private fun valueText(id: Int, isFirst: Boolean = false): TextView = ctx.textView {
        this.id = id
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        this.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        this.maxLines = 1
        this.ellipsize = TextUtils.TruncateAt.END
        if (!isFirst)
            // Only later columns get the start gap, so the first column starts at the row's edge
            // padding, as in the header.
            px(WifiNetworkItemUiHeader.COLUMN_SPACE_DP).also { startPadding = it }
    }

    fun update(model: WifiNetworkAdapter.Item.Result) {
        ssid.setText(model.ssid, false)
        channels.setText(model.channels, false)
        signal.setText(model.signal.textWithUnits(Dimens.TEXT_SIZE_ITEM_TITLE, Dimens.TEXT_SIZE_CAPTION), false)

        // Both cases are set explicitly, so a reused row does not keep the previous item's bold
        // text.
        allTextViews.forEach { it.setTypeface(if (model.linked) Typefaces.BOLD else Typefaces.REGULAR) }

        // The icon shows only for OPEN security and is hidden for every other type.
        securityIcon.isVisible = model.security == WifiSecurityType.OPEN

        // Badges are added in order, linked first and then AX if any mode in the list is AX; an
        // unlinked network with no AX mode gets an empty list.
        ssidBadgeContainer.update(sequence {
            if (model.linked)
                yield(WifiBadgeCreators.linked())
            if (model.ieeeMode.any { it == IeeeMode.AX })
                yield(WifiBadgeCreators.wifiType(IeeeMode.AX))
        }.toList())
    }
}
