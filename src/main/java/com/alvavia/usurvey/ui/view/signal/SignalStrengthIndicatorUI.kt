/*
 * Builds a horizontal signal bar with a marker for the best reading, laid out in a
 * ConstraintLayout root. Both views are created at construction, and update can then be called any
 * number of times. Each call sets the bar's fill from the current signal's ratio and tints its
 * fill and background. The marker is shown and slid along the bar by constraint bias when a best
 * value exists, and hidden when it does not.
 */
package com.alvavia.usurvey.ui.view.signal

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.alvavia.lib.utils.view.setInvisible
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.staticViewId
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.inflate
import splitties.views.dsl.core.view

class SignalStrengthIndicatorUI(override val ctx: Context) : Ui, SignalStrengthUiMixin {

    /**
     * Progress is scaled against 10000 rather than 100, so ratios keep fine resolution.
     */
    private val progress: MaterialProgressBar = inflate(R.layout.view_signal_list_progress_horizontal, staticViewId("progress")) {
        max = 10000
    }

    /**
     * The marker stays hidden until update receives a non-null best value.
     */
    private val bestIndicator: View = view(::View, staticViewId("bestIndicator")) {
        setBackground(Image.Color(CommonColor.Attr(R.attr.colorSignalStrengthBarBestIndicator)))
        setInvisible()
    }

    override val root: ConstraintLayout = constraintLayout {

        // Binding the marker's start and end to the bar makes bias 0 sit at the bar's start and 1
        // at its end.
        add(bestIndicator, lParams(px(Dimension.Res(R.dimen.signal_list_progress_best_indicator_width)), px(Dimension.Res(R.dimen.signal_list_progress_best_indicator_height))) {
            topOfParent()
            bottomOfParent()
            startToStartOf(progress)
            endToEndOf(progress)
            // horizontal bias marks the best signal position along the progress bar
            horizontalBias = 0f
        })

        // The bar stretches between the parent's edges, and its bottom edge lines up with the
        // marker's bottom.
        add(progress, lParams(matchConstraints, px(Dimension.Res(R.dimen.signal_list_progress_height))) {
            bottomToBottomOf(bestIndicator)
            startOfParent()
            endOfParent()
        })
    }

    fun update(model: SignalStrengthIndicator.Model) {
        // The ratio is multiplied by max and truncated, so 0.42 becomes 4200 of 10000.
        progress.progress = (model.signal.percentRatio * progress.max).toInt()
        progress.supportProgressTintList = ColorStateList.valueOf(model.signal.color.toColorInt(progress.context))
        progress.supportProgressBackgroundTintList = ColorStateList.valueOf(model.signal.colorLight.toColorInt(progress.context))

        if (model.best != null) {
            bestIndicator.setVisible()
            // Cloning the root's current constraints first keeps every other constraint, so
            // applyTo changes only the marker's bias.
            ConstraintSet()
                    .apply {
                        clone(root)
                        setHorizontalBias(bestIndicator.id, model.best.percentRatio.toFloat())
                    }
                    .applyTo(root)
        } else {
            // With no best value the marker is hidden, and its last bias is left as it was.
            bestIndicator.setInvisible()
        }
    }

}
