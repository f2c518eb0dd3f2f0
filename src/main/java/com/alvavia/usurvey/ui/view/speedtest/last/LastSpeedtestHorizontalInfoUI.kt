/*
 * Builds a one-row summary of the last speed test with the Splitties view DSL: a title and date
 * block on the left, then a download block and an upload block, each showing an arrow icon, a
 * caption and a speed value. The init block first creates every child view, then wraps them in
 * containers, and finally places those containers in the root ConstraintLayout, because the root's
 * constraints refer to the containers' ids. update hides or shows the whole row and fills in the
 * date and speeds from a LastSpeedtestInfo.Model.
 */
package com.alvavia.usurvey.ui.view.speedtest.last

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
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
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class LastSpeedtestHorizontalInfoUI(override val ctx: Context) : Ui {

    /**
     * Getters, so both sizes are read from Dimens on each access; titleSize is used for captions
     * and subtitleSize for values.
     */
    private val titleSize: Dimension
        get() = Dimens.TEXT_SIZE_COMMON
    private val subtitleSize: Dimension
        get() = Dimens.TEXT_SIZE_CAPTION

    /**
     * Every view field is assigned exactly once in init, and update later only changes its text
     * and visibility.
     */
    private val title: TextView
    private val date: TextView
    private val titleContainer: ConstraintLayout

    private val downIcon: ImageView
    private val downTitle: TextView
    private val down: TextView
    /**
     * Public container views whose visibility update switches per model, so a hidden speed removes
     * its whole block.
     */
    val downloadContainer: View

    private val upIcon: ImageView
    private val upTitle: TextView
    private val up: TextView
    val uploadContainer: View

    override val root: ConstraintLayout

    init {
        title = textView(staticViewId("title")) {
            setTextColor(AppTheme.Color.TEXT_HINT)
            setTextSize(titleSize)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            setText(Text.Resource(R.string.speedtest_last_title), true)
        }

        date = textView(staticViewId("data")) {
            setTextSize(subtitleSize)
        }

        titleContainer = constraintLayout(staticViewId("titleContainer")) {
            // The barrier sits at the end of whichever of title and date is wider, and both end
            // before it with bias 0, so the two rows stay start-aligned inside the width of the
            // wider one.
            val rightBarrier = barrier(BarrierType.end, title, date)
            add(title, lParams(wrapContent, wrapContent) {
                startToStart = PARENT_ID
                endToStart = rightBarrier.existingOrNewId
                topToTop = PARENT_ID
                bottomToTop = date.existingOrNewId

                horizontalBias = 0f
            })
            add(date, lParams(wrapContent, wrapContent) {
                startToStart = PARENT_ID
                endToStart = rightBarrier.existingOrNewId
                topToBottom = title.existingOrNewId
                bottomToBottom = PARENT_ID

                topMargin = dip(ROW_MARGIN_DP)

                horizontalBias = 0f
            })

            // Empty view filling the space behind the barrier
            add(view(::View, staticViewId("endView")), lParams {
                startToEnd = rightBarrier.existingOrNewId
                endToEnd = PARENT_ID
            })
        }

        downIcon = imageView(staticViewId("downIcon")) {
            setImage(Icons.ARROW_DOWN.tinted(AppTheme.Color.ICON_SECONDARY))
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        downTitle = textView(staticViewId("downTitle")) {
            setTextColor(AppTheme.Color.TEXT_HINT)
            setTextSize(titleSize)
            setText(Text.Resource(R.string.speedtest_last_down), true)
        }
        down = textView(staticViewId("down")) {
            setTextSize(subtitleSize)
            setTextColor(AppTheme.Color.SPEEDTEST_DOWNLOAD)
        }
        downloadContainer = newSpeedContainer(staticViewId("downloadContainer"), downIcon, downTitle, down)

        upIcon = imageView(staticViewId("upIcon")) {
            setImage(Icons.ARROW_UP.tinted(AppTheme.Color.ICON_SECONDARY))
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        upTitle = textView(staticViewId("upTitle")) {
            setTextColor(AppTheme.Color.TEXT_HINT)
            setTextSize(titleSize)
            setText(Text.Resource(R.string.speedtest_last_up), true)
        }
        up = textView(staticViewId("up")) {
            setTextSize(subtitleSize)
            setTextColor(AppTheme.Color.SPEEDTEST_UPLOAD)
        }
        uploadContainer = newSpeedContainer(staticViewId("uploadContainer"), upIcon, upTitle, up)

        root = constraintLayout {
            setLayoutParams(matchParent, wrapContent)
            // The barrier follows the bottom of the tallest of the three blocks; each block ends
            // above it and the bottomView sits below it, so the root's wrap-content height covers
            // the tallest block.
            val bottomBarrier = barrier(BarrierType.bottom, titleContainer, downloadContainer, uploadContainer)
            add(titleContainer, lParams(wrapContent, wrapContent) {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
                bottomToTop = bottomBarrier.existingOrNewId
            })
            add(downloadContainer, lParams(wrapContent, wrapContent) {
                // Download and upload reference each other in both directions, forming a
                // horizontal chain that runs from the title block's end to the parent end.
                startToEnd = titleContainer.existingOrNewId
                endToStart = uploadContainer.existingOrNewId
                topToTop = titleContainer.existingOrNewId
                bottomToTop = bottomBarrier.existingOrNewId

                // ROW_MARGIN_DP is in dp; dip converts it to pixels, so 2 dp becomes 6 px at a
                // density of 3.
                marginStart = dip(ROW_MARGIN_DP)

                horizontalBias = 0f
            })
            add(uploadContainer, lParams(wrapContent, wrapContent) {
                startToEnd = downloadContainer.existingOrNewId
                endToEnd = PARENT_ID
                topToTop = titleContainer.existingOrNewId
                bottomToTop = bottomBarrier.existingOrNewId

                marginStart = dip(ROW_MARGIN_DP)
            })
            // Empty view filling the space below the barrier
            add(view(::View, staticViewId("bottomView")), lParams {
                topToBottom = bottomBarrier.existingOrNewId
                bottomToBottom = PARENT_ID
            })
        }

        // Runs while the row is being built, so it stays gone until update receives an Available
        // model.
        update(LastSpeedtestInfo.Model.Unavailable)
    }

    /**
     * Builds one speed block, with the icon and caption on the top row and the speed value below
     * them. The id is passed in so the root layout can constrain against this block.
     */
    private fun newSpeedContainer(id: Int, icon: ImageView, title: TextView, speed: TextView): View {
        return constraintLayout {
            this.id = id
            setLayoutParams(wrapContent, wrapContent)
            val rightBarrier = barrier(BarrierType.end, title, speed)
            // lParams without sizes leaves the icon sized by its constraints; its top and bottom
            // follow the title, and the 1:1 ratio keeps it square at the caption's height.
            add(icon, lParams {
                startToStart = PARENT_ID
                endToStart = title.existingOrNewId
                topToTop = title.existingOrNewId
                bottomToBottom = title.existingOrNewId

                dimensionRatio = "H,1:1"
                // Icon and title link to each other both ways, forming a packed chain, and bias 0
                // pins the pair to the start.
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                horizontalBias = 0f
            })
            add(title, lParams(wrapContent, wrapContent) {
                startToEnd = icon.existingOrNewId
                endToStart = rightBarrier.existingOrNewId
                topToTop = PARENT_ID
                bottomToTop = speed.existingOrNewId

                // Lets the wrap-content caption be limited by its start and end constraints
                // instead of overflowing past the barrier.
                constrainedWidth = true
            })
            add(speed, lParams(wrapContent, wrapContent) {
                // The speed value starts at the parent's start, so it sits under the icon as well
                // as the caption.
                startToStart = PARENT_ID
                endToStart = rightBarrier.existingOrNewId
                topToBottom = title.existingOrNewId
                bottomToBottom = PARENT_ID

                topMargin = dip(ROW_MARGIN_DP)
            })

            // Empty view filling the space behind the barrier
            add(view(::View, staticViewId("endView")), lParams {
                startToEnd = rightBarrier.existingOrNewId
                endToEnd = PARENT_ID
            })
        }
    }

    /**
     * Unavailable hides the whole row. Available shows it and sets the date and both speeds. A
     * speed given as Text.Hidden hides only its own block, and its text is still passed to
     * setText.
     */
    fun update(model: LastSpeedtestInfo.Model) {
        when (model) {
            is LastSpeedtestInfo.Model.Unavailable -> root.setGone()
            is LastSpeedtestInfo.Model.Available -> {
                root.setVisible()

                date.setText(model.date, false)

                downloadContainer.visibility = if (model.download !is Text.Hidden) View.VISIBLE else View.GONE
                down.setText(model.download, true)

                uploadContainer.visibility = if (model.upload !is Text.Hidden) View.VISIBLE else View.GONE
                up.setText(model.upload, true)
            }
        }
    }

    companion object {
        /**
         * Shared gap used between title and date, between caption and speed, and before each speed
         * block.
         */
        private const val ROW_MARGIN_DP = 2
    }
}
