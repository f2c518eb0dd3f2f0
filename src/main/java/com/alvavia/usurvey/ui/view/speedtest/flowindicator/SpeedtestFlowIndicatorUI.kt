/*
 * Builds one row of views in a ConstraintLayout: a source icon, a dot indicator and a destination
 * icon, then maps a flow-indicator model onto them. update hides the whole row for Hidden. For
 * Available it shows the row, sets both icons, the dot count and the idle color, then sets the
 * animation for Running or turns it off for Idle.
 */
package com.alvavia.usurvey.ui.view.speedtest.flowindicator

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.wrapContent

class SpeedtestFlowIndicatorUI(override val ctx: Context) : Ui {

    private val source = imageView(staticViewId("source")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val dest: ImageView = imageView(staticViewId("dest")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }


    /**
     * Unselected dots are drawn at 0.3 alpha and the selected dot fully opaque, so the moving dot
     * stands out.
     */
    private val indicator = dotIndicator(staticViewId("indicator")) {
        indicatorAlpha = 0.3f
        indicatorSelectedAlpha = 1f
    }

    // source icon | dots | destination icon, all centered on the source icon
    override val root: ConstraintLayout = constraintLayout {
        setLayoutParams(matchParent, wrapContent)
        // The three views form a horizontal chain from parent start to parent end; only source is
        // pinned to the parent's top and bottom, so its height sets the row height.
        add(source, lParams(dip(ICON_SIZE_DP), dip(ICON_SIZE_DP)) {
            topOfParent()
            bottomOfParent()
            startOfParent()
            // Gives a 4dp gap between the source icon and the dots.
            endToStartOf(indicator, dip(4))
        })
        add(indicator, lParams(wrapContent, wrapContent) {
            topToTopOf(source)
            bottomToBottomOf(source)
            startToEndOf(source)
            endToStartOf(dest)
        })
        add(dest, lParams(dip(ICON_SIZE_DP), dip(ICON_SIZE_DP)) {
            topToTopOf(source)
            bottomToBottomOf(source)
            startToEndOf(indicator)
            endOfParent()
        })
    }

    fun update(model: SpeedtestFlowIndicator.Model) {
        // setGone is used for Hidden, so the row takes no layout space at all.
        when (model) {
            is SpeedtestFlowIndicator.Model.Hidden -> root.setGone()
            is SpeedtestFlowIndicator.Model.Available -> {
                root.setVisible()
                source.setImage(model.source)
                dest.setImage(model.destination)

                indicator.indicatorCount = model.dotCount
                indicator.indicatorColor = model.idleColor

                // The second when picks the Available subtype; the icon, count and idle color set
                // above apply to both Running and Idle.
                when (model) {
                    is SpeedtestFlowIndicator.Model.Available.Running -> {
                        // The round-trip value, in milliseconds, becomes the dot animation
                        // duration.
                        indicator.animationDurationMillis = model.roundTripSpeedMillis.toLong()
                        // The running color is set only here; Idle leaves the last selected color
                        // in place.
                        indicator.indicatorSelectedColor = model.runningColor
                        indicator.animationType =
                            when (model.type) {
                                SpeedtestFlowIndicator.Type.RIGHT_TO_LEFT -> DotsProgressIndicator.AnimationType.RIGHT_TO_LEFT
                                SpeedtestFlowIndicator.Type.LEFT_TO_RIGHT -> DotsProgressIndicator.AnimationType.LEFT_TO_RIGHT
                            }
                    }

                    is SpeedtestFlowIndicator.Model.Available.Idle -> {
                        indicator.animationType = DotsProgressIndicator.AnimationType.NONE
                        // Idle also clears the progress ratio, while Running leaves it unchanged.
                        indicator.currentProgressRatio = null
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Both icons are 24dp square, converted to pixels with dip when the layout is built.
         */
        private const val ICON_SIZE_DP = 24
    }
}
