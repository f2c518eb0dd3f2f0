/*
 * Builds a compact card for the most recent speed test: a one-line title with the date, then one
 * row with the download and upload values, each after an arrow icon and a caption. All child views
 * are fields, placed into one ConstraintLayout, where two barriers bracket the value row so the
 * title sits above it and a filler view lies below. The init block passes the unavailable model to
 * update, so the card starts gone until a caller supplies an available model. Each later update
 * either hides the whole root, or shows it and rewrites the title and both values, collapsing a
 * pair's icon and caption when its value is hidden.
 */
package com.alvavia.usurvey.ui.view.speedtest.last

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * The card is built once in the constructor, and its content changes only through update.
 */
class LastSpeedtestVerticalInfoUI(override val ctx: Context) : Ui {

    /**
     * A single line ending in an ellipsis keeps a long date label from pushing the value row down.
     */
    private val title = textView {
        id = staticViewId("title")
        setTextSize(titleSize)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
    private val downIcon = imageView {
        id = staticViewId("downIcon")
        setImage(Icons.ARROW_DOWN.tinted(AppTheme.Color.ICON_SECONDARY))
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val downTitle = textView {
        id = staticViewId("downTitle")
        setTextSize(subtitleSize)
        setText(Text.Resource(R.string.speedtest_last_down), true)
    }
    private val down = textView {
        id = staticViewId("down")
        setTextSize(speedSize)
        setTextColor(AppTheme.Color.SPEEDTEST_DOWNLOAD)
    }
    private val upIcon = imageView {
        id = staticViewId("upIcon")
        setImage(Icons.ARROW_UP.tinted(AppTheme.Color.ICON_SECONDARY))
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val upTitle = textView {
        id = staticViewId("upTitle")
        setTextSize(subtitleSize)
        setText(Text.Resource(R.string.speedtest_last_up), true)
    }
    private val up = textView {
        id = staticViewId("up")
        setTextSize(speedSize)
        setTextColor(AppTheme.Color.SPEEDTEST_UPLOAD)
    }

    override val root: ConstraintLayout = constraintLayout {

        setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Barriers enclosing the row of speed values below the title
        val barrierTop: Barrier = barrier(
            BarrierType.TOP,
            downTitle, down, upTitle, up
        )

        // This barrier follows the lowest bottom edge of the four text views, so the row is as
        // tall as its tallest text.
        val barrierBottom: Barrier = barrier(
            BarrierType.BOTTOM,
            downTitle, down, upTitle, up
        )

        // Using wrapContent with constrainedWidth keeps the title inside its start and end
        // constraints, so long text is cut with the ellipsis instead of spilling past the card.
        add(title, lParams(wrapContent, wrapContent) {
            startOfParent()
            endOfParent()
            topOfParent()
            bottomToTopOf(barrierTop, dip(2))
            constrainedWidth = true
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        // The height is taken from the caption's top and bottom, and "H,1:1" makes the width equal
        // to it, giving a square icon as tall as the caption text.
        add(downIcon, lParams(matchConstraints, matchConstraints) {
            startOfParent()
            endToStartOf(downTitle)
            topToTopOf(downTitle)
            bottomToBottomOf(downTitle)

            dimensionRatio = "H,1:1"

            // The six row views are linked in both directions from start to end of the parent, so
            // this view is the chain head; packed with a 0.5 bias, the whole row is centred
            // horizontally.
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            horizontalBias = 0.5f
        })

        add(downTitle, lParams(wrapContent, wrapContent) {
            startToEndOf(downIcon, dip(2))
            endToStartOf(down)
            topToBottomOf(barrierTop)
            bottomToBottomOf(barrierBottom)
        })

        add(down, lParams(wrapContent, wrapContent) {
            startToEndOf(downTitle, dip(4))
            endToStartOf(upIcon)
            topToBottomOf(barrierTop)
            bottomToBottomOf(barrierBottom)
        })

        add(upIcon, lParams(matchConstraints, matchConstraints) {
            // This 16dp gap is the only spacing between the download group and the upload group.
            startToEndOf(down, dip(16))
            endToStartOf(upTitle)
            topToTopOf(upTitle)
            bottomToBottomOf(upTitle)

            dimensionRatio = "H,1:1"
        })

        add(upTitle, lParams(wrapContent, wrapContent) {
            startToEndOf(upIcon, dip(2))
            endToStartOf(up)
            topToBottomOf(barrierTop)
            bottomToBottomOf(barrierBottom)
        })

        add(up, lParams(wrapContent, wrapContent) {
            startToEndOf(upTitle, dip(4))
            endOfParent()
            topToBottomOf(barrierTop)
            bottomToBottomOf(barrierBottom)
        })

        // This filler fills whatever space lies between the value row and the parent's bottom
        // edge.
        add(view(::View, staticViewId("bottomView")), lParams(matchConstraints, matchConstraints) {
            topToBottomOf(barrierBottom)
            bottomOfParent()
        })
    }

    /**
     * This block must come after root, because init blocks and property initializers run in
     * declaration order and update touches root.
     */
    init {
        update(LastSpeedtestInfo.Model.Unavailable)
    }

    /**
     * These sizes are getter-only properties with no backing field, so the field initializers
     * above can read them even though they are declared later.
     */
    private val titleSize: Dimension
        get() = Dimens.TEXT_SIZE_COMMON

    private val subtitleSize: Dimension
        get() = Dimens.TEXT_SIZE_CAPTION

    private val speedSize: Dimension
        get() = Dimens.TEXT_SIZE_CAPTION

    fun update(model: LastSpeedtestInfo.Model) {

        // A model that is neither Unavailable nor Available leaves every view as it was.
        if (model is LastSpeedtestInfo.Model.Unavailable) {
            root.setGone()
        } else if (model is LastSpeedtestInfo.Model.Available) {

            root.setVisible()

            // The label is built later from a context: the title string, a colon, then the date
            // text. The hash of the date is passed to the factory as a string alongside it.
            title.setText(
                Text.Factory(model.date.hashCode().toString()) { context ->
                    "${context.getString(R.string.speedtest_last_title)}: ${model.date.stringValue(context)}"
                },
                false
            )
            // A hidden download value sets its caption and icon to GONE. The packed chain then
            // re-centres the remaining views, so only the upload group shows.
            downTitle.visibility = if (model.download !is Text.Hidden) View.VISIBLE else View.GONE
            downIcon.visibility = if (model.download !is Text.Hidden) View.VISIBLE else View.GONE
            down.setText(model.download, true)
            // The upload pair follows the same rule, so when both values are hidden only the title
            // stays visible.
            upTitle.visibility = if (model.upload !is Text.Hidden) View.VISIBLE else View.GONE
            upIcon.visibility = if (model.upload !is Text.Hidden) View.VISIBLE else View.GONE
            up.setText(model.upload, true)
        }
    }
}
