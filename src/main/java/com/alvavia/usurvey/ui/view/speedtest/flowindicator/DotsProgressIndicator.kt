/*
 * Draws a row or column of small dot views and highlights one of them to show a progress ratio,
 * with an option to animate that ratio in a loop. Each public setter stores its value and then
 * rebuilds the dots, recolors them or restarts the animator, so a change takes effect at once. A
 * running ValueAnimator writes each frame into currentProgressRatio. That setter calls
 * updateWithProgress, which picks the highlighted dot and its alpha.
 */
package com.alvavia.usurvey.ui.view.speedtest.flowindicator

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.CommonColorStateList
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.asPx
import kotlin.math.roundToInt

class DotsProgressIndicator(context: Context) : LinearLayout(context) {

    companion object {
        private const val DEFAULT_INDICATOR_COUNT = 3
        private const val DEFAULT_INDICATOR_DIMENS_DP = 5
        private const val DEFAULT_INDICATOR_MARGIN_DP = 2
    }

    private var _orientation: Int = 0

    var indicatorCount = DEFAULT_INDICATOR_COUNT
        set(value) {
            field = value
            createIndicators()
            updateWithProgress()
        }
    /**
     * Sizes are fixed at construction from the dp constants, so dots created later by the count
     * setter use the same sizes.
     */
    private val indicatorMargin: Int = Dimension.Dp(DEFAULT_INDICATOR_MARGIN_DP).asPx(context)
    private val indicatorWidth: Int = Dimension.Dp(DEFAULT_INDICATOR_DIMENS_DP).asPx(context)
    private val indicatorHeight: Int = Dimension.Dp(DEFAULT_INDICATOR_DIMENS_DP).asPx(context)
    /**
     * Called once per new dot, so the default gives every dot its own ShapeDrawable and tinting
     * one does not tint the others. Changing it only affects dots added afterwards.
     */
    var indicatorCreator: () -> Drawable = {
        ShapeDrawable().apply {
            shape = OvalShape()
            paint.color = Color.WHITE
        }
    }
    var indicatorColor: CommonColor = CommonColor.Value(Color.BLACK)
        set(value) {
            field = value
            updateWithProgress()
        }
    var indicatorSelectedColor: CommonColor = CommonColor.Value(Color.BLACK)
        set(value) {
            field = value
            updateWithProgress()
        }
    /**
     * The setter restarts the animation rather than recoloring, so with AnimationType.NONE a new
     * alpha appears only at the next progress, count or color change.
     */
    var indicatorAlpha: Float = 0.3f
        set(value) {
            field = value
            updateProgressAnimation()
        }
    var indicatorSelectedAlpha: Float = 1f
        set(value) {
            field = value
            updateProgressAnimation()
        }

    var animationType: AnimationType = AnimationType.LEFT_TO_RIGHT
        set(value) {
            field = value
            updateProgressAnimation()
        }
    var animationDurationMillis: Long = 1500
        set(value) {
            field = value
            updateProgressAnimation()
        }
    /**
     * Null shows every dot unhighlighted. Any value outside 0..1, including NaN, throws
     * IllegalStateException from error().
     */
    var currentProgressRatio: Float? = null
        set(value) {
            if (value == null || value in 0f..1f) {
                field = value
                updateWithProgress()
            } else {
                error("progress ratio must be on 0..1 interval")
            }
        }
    /**
     * Held so the next restart or a detach can stop the loop. It is null when animationType is
     * NONE.
     */
    private var progressAnimator: ValueAnimator? = null

    init {
        // Dots are created before the first updateWithProgress, which reads children by index, and
        // the animator starts last so its first frame finds them in place.
        gravity = Gravity.CENTER
        setupDimensions()
        createIndicators()
        updateWithProgress()
        updateProgressAnimation()
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        _orientation = orientation
        setupDimensions()
    }

    private fun setupDimensions() {
        minimumHeight = indicatorHeight + indicatorMargin * 2
        // If the dp values convert to 5 px dots and 2 px margins, three dots give a width of 2 +
        // 3*(5+2) = 23 and a height of 5 + 2*2 = 9.
        minimumWidth = indicatorMargin + indicatorCount * (indicatorWidth + indicatorMargin) + indicatorWidth - indicatorWidth
    }

    private fun createIndicators() {
        val indicatorCount = indicatorCount

        // Extra dot views are removed from the end, so the remaining dots keep their indices.
        val childCount = super.getChildCount()
        if (indicatorCount < childCount) {
            removeViews(indicatorCount, childCount - indicatorCount)
        } else if (indicatorCount > childCount) {
            val orientation = orientation
            for (i in 0 until indicatorCount - childCount) {
                addIndicator(orientation)
            }
        }
    }

    private fun updateWithProgress() {
        val progressRatio = currentProgressRatio
        if (progressRatio == null) {
            for (i in 0 until indicatorCount) {
                val indicator = getChildAt(i)
                colorIndicator(indicator, indicatorColor)
                indicator.alpha = indicatorAlpha
            }
        } else {
            // Maps the ratio onto dot positions 0..indicatorCount-1 and rounds to the nearest.
            // With 5 dots, ratio 0.3 gives 4*0.3 = 1.2, so dot 1 is highlighted.
            val activeIndicatorIdx = ((indicatorCount - 1) * progressRatio).roundToInt()
            // calculate what fragment of an indicator we'll use
            // calculate interval start (on scale 0..indicatorCount-1)
            val intervalStart: Double = activeIndicatorIdx - 0.5
            // calculate interval end on the same scale
            val intervalEnd: Double = activeIndicatorIdx + 0.5
            // Interval bounds follow the rounding above, so the fraction stays within 0..1; with 3
            // dots at ratio 0.4 it is sinh((0.8-0.5)/1) ≈ 0.30.
            val intervalProgress: Float =
                (Math.sinh(((indicatorCount - 1) * progressRatio - intervalStart) / (intervalEnd - intervalStart))).toFloat()

            // Blends between the two alphas by intervalProgress. With the defaults 0.3 and 1 and
            // the 0.30 fraction above, the highlighted dot gets 0.3 + 0.30*0.7 ≈ 0.51.
            val alpha = indicatorAlpha + intervalProgress * (indicatorSelectedAlpha - indicatorAlpha)
            for (i in 0 until indicatorCount) {
                val indicator = getChildAt(i)
                if (activeIndicatorIdx == i) {
                    colorIndicator(indicator, indicatorSelectedColor)
                    indicator.alpha = alpha
                } else {
                    colorIndicator(indicator, indicatorColor)
                    indicator.alpha = indicatorAlpha
                }
            }
        }
    }

    /**
     * Margins go on both sides along the layout axis, so neighbouring dots are two margins apart
     * and each end has one margin.
     */
    protected fun addIndicator(orientation: Int) {
        val indicator = View(context)
        val indicatorParams = generateDefaultLayoutParams()

        indicatorParams.width = indicatorWidth
        indicatorParams.height = indicatorHeight

        if (orientation == HORIZONTAL) {
            indicatorParams.leftMargin = indicatorMargin
            indicatorParams.rightMargin = indicatorMargin
        } else {
            indicatorParams.topMargin = indicatorMargin
            indicatorParams.bottomMargin = indicatorMargin
        }

        indicator.background = indicatorCreator()
        addView(indicator, indicatorParams)
    }

    private fun colorIndicator(indicator: View, tint: CommonColor) {
        val drawable = indicator.background
        // Builds a ColorStateList from the CommonColor with the view's context and applies it as a
        // tint on the dot's existing background drawable.
        val c: ColorStateList = CommonColorStateList(tint).toColorStateList(context)
        DrawableCompat.setTintList(drawable, c)
        ViewCompat.setBackground(indicator, drawable)
    }

    private fun updateProgressAnimation() {
        cancelCurrentProgressAnim()

        // LEFT_TO_RIGHT jumps back to its start value after each pass, while
        // LEFT_TO_RIGHT_AND_BACK reverses direction so the highlight sweeps back and forth.
        val animator: ValueAnimator? = when (animationType) {
            AnimationType.NONE -> null
            AnimationType.LEFT_TO_RIGHT -> ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDurationMillis
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
            AnimationType.RIGHT_TO_LEFT -> ValueAnimator.ofFloat(1f, 0.1f).apply {
                duration = animationDurationMillis
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
            AnimationType.LEFT_TO_RIGHT_AND_BACK -> ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDurationMillis
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        }
        animator?.let {
            it.addUpdateListener {
                // Each frame feeds the animated value through the currentProgressRatio setter,
                // which recolors the dots.
                currentProgressRatio = it.animatedValue as Float
            }
            it.start()
        }
        progressAnimator = animator
    }

    private fun cancelCurrentProgressAnim() {
        progressAnimator?.let {
            // Listeners are removed before end() because end() jumps to the final value and
            // reports it, which would otherwise push one last progress update.
            it.removeAllUpdateListeners()
            it.end()
            progressAnimator = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator when the view leaves the window, so it no longer updates
        // these dots.
        cancelCurrentProgressAnim()
    }

    /**
     * NONE leaves currentProgressRatio for callers to set, and the other three run a repeating
     * ValueAnimator over it.
     */
    enum class AnimationType { NONE, LEFT_TO_RIGHT, RIGHT_TO_LEFT, LEFT_TO_RIGHT_AND_BACK }
}
