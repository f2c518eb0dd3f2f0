/*
 * Builds one list row that shows a Wi-Fi connection change. A "from" column of network, AP, signal
 * and channel texts sits on the start side, an arrow icon is centred, and a mirrored "to" column
 * sits on the end side. The private factory methods create the text views with shared styling. The
 * root ConstraintLayout then stacks each column as a packed vertical chain between inset
 * guidelines. A barrier under both channel texts and a spacer below it set the row height, and
 * update fills the eight texts from a model.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.connection

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.R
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
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * The view fields are declared above root because property initializers run in declaration order.
 * root's init block calls addView with them, so moving them below root would pass null views.
 */
class WifiConnectionChangeItemUI(override val ctx: Context) : Ui {

    /**
     * The from column uses START gravity, so its text lines up toward the outer edge. The to
     * column below mirrors it with END.
     */
    private val fromNetworkName: TextView = networkNameText(staticViewId("fromNetworkName")) {
        it.gravity = Gravity.START
    }
    private val fromApName: TextView = apNameText(staticViewId("fromApName")) {
        it.gravity = Gravity.START
    }
    private val fromSignal: TextView = signalText(staticViewId("fromSignal")) {
        it.gravity = Gravity.START
    }
    private val fromChannel: TextView = channelText(staticViewId("fromChannel")) {
        it.gravity = Gravity.START
    }

    /**
     * The arrow between the columns is drawn from a drawable tinted with the primary icon colour.
     */
    private val iconDivider: ImageView = imageView(staticViewId("iconDivider")) {
        setImage(Image.Res(R.drawable.ic_arrow_right_24).tinted(AppTheme.Color.ICON_PRIMARY))
    }

    private val toNetworkName: TextView = networkNameText(staticViewId("toNetworkName")) {
        it.gravity = Gravity.END
    }
    private val toApName: TextView = apNameText(staticViewId("toApName")) {
        // Only the destination AP name is bold. configure runs after apNameText's defaults, so
        // this typeface overrides them.
        it.setTypeface(Typefaces.BOLD)
        it.gravity = Gravity.END
    }
    private val toSignal: TextView = signalText(staticViewId("toSignal")) {
        it.gravity = Gravity.END
    }
    private val toChannel: TextView = channelText(staticViewId("toChannel")) {
        it.gravity = Gravity.END
    }

    override val root: ConstraintLayout = ConstraintLayout(ctx).apply {
        setLayoutParams(matchParent, wrapContent)

        // Guidelines inset the content. begin measures from the top or start edge, and end
        // measures from the bottom or end edge.
        val topGl = horizontalGuideline(begin = px(Dimens.CONTENT_EDGE_VERTICAL))
        val bottomGl = horizontalGuideline(end = px(Dimens.CONTENT_EDGE_VERTICAL))
        val startGl = verticalGuideline(begin = px(Dimens.CONTENT_EDGE_HORIZONTAL))
        val endGl = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))

        // The barrier follows whichever channel text sits lower. Both chains end on it, and the
        // spacer hangs from it, so the taller column decides the height.
        val barrier = barrier(BarrierType.bottom, fromChannel, toChannel)

        // Width wraps the text but constrainedWidth stops it at the icon, so long names ellipsize
        // instead of overlapping. A bias of 0 keeps short text at the start guideline.
        addView(fromNetworkName, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(topGl)
            bottomToTopOf(fromApName)

            startToEndOf(startGl)
            endToStartOf(iconDivider)

            // The chain style is read from the chain head. Setting CHAIN_PACKED here keeps all
            // four from texts together, directly below the top guideline.
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            horizontalBias = 0f
            constrainedWidth = true
        })
        addView(fromApName, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(fromNetworkName)
            bottomToTopOf(fromSignal)

            startToEndOf(startGl)
            endToStartOf(iconDivider)

            horizontalBias = 0f
            constrainedWidth = true
        })
        addView(fromSignal, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(fromApName)
            bottomToTopOf(fromChannel)

            startToEndOf(startGl)
            endToStartOf(iconDivider)

            horizontalBias = 0f
            constrainedWidth = true
        })
        addView(fromChannel, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(fromSignal)
            bottomToTopOf(barrier)

            startToEndOf(startGl)
            endToStartOf(iconDivider)

            horizontalBias = 0f
            constrainedWidth = true
        })
        // The icon is constrained to all four parent edges, so it sits at the centre. Each column
        // therefore gets roughly half the width minus half the icon.
        addView(iconDivider, lParams(width = px(Dimens.ICON_COMMON), height = px(Dimens.ICON_COMMON)) {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        addView(toNetworkName, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(topGl)
            bottomToTopOf(toApName)

            startToEndOf(iconDivider)
            endToStartOf(endGl)

            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            // A bias of 1 pushes short destination text against the end guideline.
            horizontalBias = 1f
            constrainedWidth = true
        })
        addView(toApName, lParams(width = wrapContent, height = wrapContent) {
            // The to column adds a 2dp gap above each item after the first. The from column has no
            // such margins.
            topToBottomOf(toNetworkName, dip(2))
            bottomToTopOf(toSignal)

            startToEndOf(iconDivider)
            endToStartOf(endGl)

            horizontalBias = 1f
            constrainedWidth = true
        })
        addView(toSignal, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(toApName, dip(2))
            bottomToTopOf(toChannel)

            startToEndOf(iconDivider)
            endToStartOf(endGl)

            horizontalBias = 1f
            constrainedWidth = true
        })
        addView(toChannel, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(toSignal, dip(2))
            bottomToTopOf(barrier)

            startToEndOf(iconDivider)
            endToStartOf(endGl)

            horizontalBias = 1f
            constrainedWidth = true
        })

        // Spacer keeping the bottom edge below the lowest text
        addView(
            view(::View, staticViewId("bottomView")),
            lParams(
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ) {
                // The spacer's height comes from its constraints. It runs from the barrier down to
                // the bottom guideline, so the wrap-content root grows to include the bottom inset
                // below the lowest text.
                topToBottomOf(barrier)
                bottomToTopOf(bottomGl)
            }
        )
    }

    /**
     * Each side of the model supplies network, ap, signal and channel, which map one-to-one onto
     * the four texts of that column.
     */
    fun update(model: WifiConnectionChange.Model) {
        fromNetworkName.setText(model.from.network, true)
        fromApName.setText(model.from.ap, true)
        fromSignal.setText(model.from.signal, true)
        fromChannel.setText(model.from.channel, true)

        toNetworkName.setText(model.to.network, true)
        toApName.setText(model.to.ap, true)
        toSignal.setText(model.to.signal, true)
        toChannel.setText(model.to.channel, true)
    }

    /**
     * Every factory builds a TextView with the given id, applies shared styling, then calls
     * configure last. Per-field tweaks such as gravity or typeface therefore win over the
     * defaults. Network names are caption size, bold and secondary colour, and are cut to one line
     * with an end ellipsis.
     */
    private fun networkNameText(id: Int, configure: (TextView) -> Unit = {}) = textView(id) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTypeface(Typefaces.BOLD)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        configure(this)
    }

    /**
     * AP names use the larger title size and may wrap to two lines before ellipsizing.
     */
    private fun apNameText(id: Int, configure: (TextView) -> Unit = {}) = textView(id) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        configure(this)
    }

    /**
     * Signal text is bold caption size and keeps the default text colour.
     */
    private fun signalText(id: Int, configure: (TextView) -> Unit = {}) = textView(id) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTypeface(Typefaces.BOLD)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        configure(this)
    }

    /**
     * Channel text is caption size in the secondary colour, limited to one line.
     */
    private fun channelText(id: Int, configure: (TextView) -> Unit = {}) = textView(id) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        configure(this)
    }
}
