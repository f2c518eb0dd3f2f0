/*
 * Renders a chart highlight as a horizontal row of a text bubble followed by a round dot, drawn by
 * a LineChart as its marker. refreshContent reads text and colors from a Marker highlight, then
 * measures and lays out the view so its widths are known. On each draw, the x position sets a fade
 * alpha near the chart's right content edge, and the canvas is shifted so the dot's center sits on
 * the highlighted point. refreshContent must run before draw because the offset reads the measured
 * sizes.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Dimension.Dp
import com.alvavia.usurvey.ui.model.Dimension.Res
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

@SuppressLint("ViewConstructor")
class ObsaTixChartMarker(
        private val chart: LineChart
) : LinearLayout(chart.context), IMarker {

    /**
     * The paint starts white, and refreshContent tints it with each highlight's bgColor.
     */
    private val dotDrawable = ShapeDrawable()
            .apply {
                shape = OvalShape()
                paint.color = Color.WHITE
            }

    private val dot = imageView {
                id = staticViewId("dot")
                scaleType = ImageView.ScaleType.FIT_CENTER
                background = dotDrawable
            }

    private val label = textView {
        id = staticViewId("label")
    }

    /**
     * The same instance is mutated and returned by every getOffset call.
     */
    private var mOffset: MPPointF = MPPointF()

    /**
     * Null turns the fade off; the default is 4dp converted to pixels.
     */
    var fadeInOnPx: Float? = Dp(4).asPx(context).toFloat()
    /**
     * The property can only be written, and reading it throws. Assigning null turns the fade off.
     */
    var fadeInOn: Dimension?
        get() = throw IllegalStateException("can't read fade in treshold")
        set(value) { fadeInOnPx = value?.let { it.asPx(context).toFloat() } }
    var fadeInAlpha = 1f

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // The label is added first, so it sits to the left of the dot in the horizontal row.
        addView(label, lParams(wrapContent, wrapContent) { marginStart = dip(1) })
        addView(dot, lParams(px(Res(R.dimen.signal_mapper_highlight_dot_dimen)), px(Res(R.dimen.signal_mapper_highlight_dot_dimen))))
    }

    private fun setupDimensions() {
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Unspecified specs let the view take its wrap-content size, and layout then gives it
        // bounds. Without these steps the width and height used in getOffset stay zero, because
        // the view is never attached to a hierarchy.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    // Alpha drops linearly from 1 to 0 across the last fadeInOnPx pixels before the chart's right content edge
    private fun setupFadeIn(posX: Float) {
        // The denominator reduces to fadeInOnPx. With right=500 and fadeInOnPx=10, posX=495 gives
        // (495-490)/10=0.5, so the alpha is 0.5. posX=480 gives a negative value, so the alpha
        // stays 1.
        fun interpolate(x: Float) = (x - (chart.contentRect.right - fadeInOnPx!!)) / ((chart.contentRect.right - (chart.contentRect.right - fadeInOnPx!!)))

        fadeInAlpha = when {
            // The null case is checked first, so interpolate's non-null assertions only run when a
            // threshold is set.
            fadeInOnPx == null -> 1f
            else -> interpolate(posX).let { alpha -> if (alpha < 0) 1f else 1 - alpha }
        }

        dot.alpha = fadeInAlpha
        label.alpha = fadeInAlpha
    }

    // Centers the dot on the highlighted point, with the label to its left
    override fun getOffset(): MPPointF {
        // With a 10px dot and a 60px label, x is -65, which puts the dot's center at posX.
        mOffset.x = -(dot.width / 2f) - label.width
        mOffset.y = -(height / 2f)
        return mOffset
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // This is the only callback that receives the draw position, so the fade is updated here.
        setupFadeIn(posX)
        return offset
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Only Marker carries text and colors, so any other Highlight throws
        // IllegalStateException.
        if (highlight !is Marker) error("just SignalChartMapperMarker supported")

        dotDrawable.setTint(highlight.bgColor.toColorInt(context))
        label.setText(highlight.text)
        label.setTextColor(highlight.textColor)
        label.setBackground(Image.Res(R.drawable.bg_bubble_right).tinted(highlight.bgColor))
        // The view is measured again because new label text changes its width, and with it the
        // offset.
        setupDimensions()
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        // Saving and restoring keeps the translation from affecting what the chart draws
        // afterwards.
        val saveId = canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

    /**
     * A Highlight with y fixed at -1 that carries display content into refreshContent.
     */
    class Marker(
            x: Float,
            dataSetIndex: Int,
            val text: Text,
            val bgColor: CommonColor,
            val textColor: CommonColor
    ) : Highlight(x, dataSetIndex, -1)
}
