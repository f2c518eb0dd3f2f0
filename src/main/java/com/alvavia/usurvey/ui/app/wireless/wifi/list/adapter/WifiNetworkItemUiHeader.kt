/*
 * Builds the static header row above the Wi-Fi list: three bold caption titles in a horizontal
 * LinearLayout. Its companion object holds the column weights and spacing that the item rows also
 * read, so changing a value here moves the header and every row column together.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.px
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.horizontalLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.textView
import splitties.views.startPadding

class WifiNetworkItemUiHeader(override val ctx: Context) : Ui {

    companion object {

        /**
         * The weights sum to 100, so each is the column's share in percent of the width left after
         * padding, e.g. 45 of 360 px is 162 px.
         */
        const val COLUMN_WEIGHT_SSID = 45f
        const val COLUMN_WEIGHT_CHANNELS = 30f
        const val COLUMN_WEIGHT_SIGNAL = 25f

        /**
         * A getter, so every access reads Dimens.CONTENT_ITEM_HORIZONTAL_SMALL afresh instead of
         * storing it.
         */
        val COLUMN_SPACE_DP: Dimension
            get() = Dimens.CONTENT_ITEM_HORIZONTAL_SMALL
    }

    private val ssid = headerTitle(Text.Resource(R.string.wifi_list_header_ssid), isFirst = true)

    private val channels = headerTitle(Text.Resource(R.string.wifi_list_header_channels))

    private val signal = headerTitle(Text.Resource(R.string.wifi_list_header_signal)).apply { this.gravity = Gravity.END or Gravity.CENTER_VERTICAL }

    /**
     * Declared after the titles because properties initialise in order; vertical padding is 12 dp
     * here, against 10 dp in the item rows.
     */
    override val root: LinearLayout = ctx.horizontalLayout {
        id = View.NO_ID
        setLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            px(Dimens.CONTENT_EDGE_HORIZONTAL),
            dip(12),
            px(Dimens.CONTENT_EDGE_HORIZONTAL),
            dip(12)
        )
        addView(
            ssid,
            lParams(width = 0, height = WRAP_CONTENT, weight = COLUMN_WEIGHT_SSID)
        )
        addView(
            channels,
            lParams(width = 0, height = WRAP_CONTENT, weight = COLUMN_WEIGHT_CHANNELS)
        )
        addView(
            signal,
            lParams(width = 0, height = WRAP_CONTENT, weight = COLUMN_WEIGHT_SIGNAL)
        )
    }

    private fun headerTitle(title: Text, isFirst: Boolean = false): TextView = ctx.textView {
        this.id = View.NO_ID
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        this.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        setText(title, false)
        // Only non-first titles get the start gap, matching the item cells so each title sits over
        // its column.
        if (!isFirst) {
            px(COLUMN_SPACE_DP).also { startPadding = it }
        }
    }
}
