/*
 * Draws a chart X axis whose ticks sit at a fixed list of frequencies instead of evenly spaced
 * values. Labels can alternate between two rows, chosen frequencies are drawn in a bold
 * theme-colored paint, and short marks cross the axis line at each tick. The constructor turns the
 * label list into a frequency-keyed map. computeAxisValues copies that map into the axis entries
 * and calls computeSize, which reserves height for one or two label rows. drawLabels and
 * renderAxisLine convert those entries to pixels through the transformer, so they rely on
 * computeAxisValues having run first, and highlightedFrequencies takes effect at the next draw.
 */
package com.alvavia.usurvey.ui.view.chart.channels

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.toColorInt

/**
 * labels is read only once, into labelMap, so the ticks are fixed for the renderer's lifetime.
 * showLabelIndicators, labelIndicatorHeightDp, isTwoRowsLabelEnabled and labelRowsPaddingDp are
 * read on every size or draw pass, but labelIndicatorWidthDp is read only when the indicator paint
 * is built.
 */
class FrequencySurveyXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    labels: List<LabelData> = DEFAULT_LABELS,
    val context: Context,
    var showLabelIndicators: Boolean = true,
    var labelIndicatorHeightDp: Float = DEFAULT_LABEL_INDICATOR_HEIGHT_DP,
    var labelIndicatorWidthDp: Float = DEFAULT_LABEL_IDICATOR_WIDTH_DP,
    var isTwoRowsLabelEnabled: Boolean = true,
    var labelRowsPaddingDp: Float = DEFAULT_LABEL_ROW_PADDING_DP,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * One tick: its X value in frequency units and the row for its label; any nonzero row goes to
     * the second row when two rows are enabled.
     */
    data class LabelData(val frequency: Int, val row: Int)

    /**
     * Keyed by frequency, so a duplicate frequency keeps the last LabelData while staying at its
     * first position; this insertion order becomes the order of the axis entries.
     */
    private val labelMap: Map<Int, LabelData> = labels.map { it.frequency to it }.toMap()

    /**
     * Resolved against the context theme each time initAxisLabelPaints runs.
     */
    private val highlightedColor: CommonColor.Attr = CommonColor.Attr(android.R.attr.textColorPrimary)
    /**
     * Held as a set for a hash lookup per label; the public property copies into and out of it, so
     * callers never hold this set itself.
     */
    private var highlightedFrequenciesSet: HashSet<Int> = hashSetOf()
    var highlightedFrequencies: List<Int>
        get() = highlightedFrequenciesSet.toList()
        set(value) {
            highlightedFrequenciesSet = value.toHashSet()
        }

    /**
     * Bold paint for highlighted labels; it is also the paint used to measure label size and
     * clipping width, so layout makes room for the wider bold text.
     */
    private val axisLabelPaintHihlighted = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stroke width comes from labelIndicatorWidthDp only here, at construction; setting that
     * property later leaves the width unchanged.
     */
    private val axisLabelIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = Utils.convertDpToPixel(labelIndicatorWidthDp)
        style = Paint.Style.STROKE
    }

    /**
     * Runs after the property initializers above, so the highlighted paint already exists when its
     * color is set.
     */
    init {
        initAxisLabelPaints()
    }

    /**
     * Resolves the theme color again on each call, and drawLabels calls it every pass. The bold
     * typeface set here is replaced by the axis typeface in computeSize and is restored at the
     * next drawLabels.
     */
    fun initAxisLabelPaints() {
        axisLabelPaintHihlighted.apply {
            color = highlightedColor.toColorInt(context)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    /**
     * min and max are ignored: the entries are always every label frequency, whatever the zoom or
     * data range, and ticks off screen are dropped later by isInBoundsX. computeSize runs here so
     * the label dimensions match the new entries.
     */
    override fun computeAxisValues(min: Float, max: Float) {
        mAxis.mEntryCount = labelMap.size
        mAxis.mEntries = labelMap.values.map { it.frequency.toFloat() }.toFloatArray()
        computeSize()
    }

    /**
     * Both paints get the axis text size so text drawn with either matches what is measured here.
     * Example: a text height of 20 px and 4 dp padding at density 2 (8 px) reserve 20*2+8 = 48 px
     * in two-row mode and 20 px in one-row mode.
     */
    override fun computeSize() {
        val longest = mXAxis.longestLabel

        mAxisLabelPaint.textSize = mXAxis.textSize
        mAxisLabelPaint.typeface = mXAxis.typeface
        axisLabelPaintHihlighted.textSize = mXAxis.textSize
        axisLabelPaintHihlighted.typeface = mXAxis.typeface

        val labelSize = Utils.calcTextSize(axisLabelPaintHihlighted, longest)

        val labelWidth = labelSize.width
        // Height is measured on one glyph with a descender, so the line height does not depend on
        // which label is longest.
        val labelHeight = Utils.calcTextHeight(axisLabelPaintHihlighted, "Q").toFloat()

        val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, mXAxis.labelRotationAngle)

        mXAxis.mLabelWidth = Math.round(labelWidth)
        mXAxis.mLabelRotatedWidth = Math.round(labelRotatedSize.width)

        if (isTwoRowsLabelEnabled) {
            mXAxis.mLabelHeight = Math.round(labelHeight) * 2 + Utils.convertDpToPixel(labelRowsPaddingDp).toInt()
            mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height) * 2 + Utils.convertDpToPixel(labelRowsPaddingDp).toInt() * 2
        } else {
            mXAxis.mLabelHeight = Math.round(labelHeight)
            mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height)
        }

        // Both FSize objects come from the library's pool and are returned here, so they must not
        // be used after this point.
        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }

    /**
     * pos is the label Y the base renderer chose for the axis side; second-row labels are pushed
     * down from it.
     */
    override fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        initAxisLabelPaints()

        val labelRotationAngleDegrees = mXAxis.labelRotationAngle

        // Interleaved x,y pairs, one pair per entry, in the layout pointValuesToPixel expects; the
        // y halves are filled in after the transform.
        val positions = FloatArray(mXAxis.mEntryCount * 2)

        var i = 0
        while (i < positions.size) {
            // only fill x values
            positions[i] = mXAxis.mEntries[i / 2]
            i += 2
        }

        // Turns the frequencies into screen X; the transformed y values are overwritten in the
        // next loop.
        mTrans.pointValuesToPixel(positions)

        // Second-row offset is one text line plus the row padding, e.g. 20 px + 8 px = 28 px below
        // pos.
        val secondaryRowShiftY = Utils.calcTextHeight(axisLabelPaintHihlighted, "Q") + Utils.convertDpToPixel(labelRowsPaddingDp).toInt()
        i = 0
        while (i < positions.size) {
            // Each entry is looked up by its integer frequency to find its row; with two rows off,
            // every label stays at pos.
            labelMap[mXAxis.mEntries[i / 2].toInt()]?.let { label ->
                if (isTwoRowsLabelEnabled && label.row != 0) {
                    positions[i + 1] = pos + secondaryRowShiftY
                } else {
                    positions[i + 1] = pos
                }
            }
            i += 2
        }

        for (idx in 0 until mXAxis.mEntryCount) {
            val x = positions[idx * 2]

            // Labels whose tick falls outside the content width are skipped entirely.
            if (mViewPortHandler.isInBoundsX(x)) {
                val label = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[idx], mXAxis)

                var labelX = x
                // The first label always moves right by half its width. The last moves left by
                // half only when it is wider than twice the right offset and would run past the
                // chart width; e.g. a 40 px label at x = 990 on a 1000 px chart with a 10 px right
                // offset moves to 970.
                if (mXAxis.isAvoidFirstLastClippingEnabled) {
                    // avoid clipping of the last
                    if (idx == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        val width = Utils.calcTextWidth(axisLabelPaintHihlighted, label).toFloat()

                        if (width > mViewPortHandler.offsetRight() * 2 && labelX + width > mViewPortHandler.chartWidth)
                            labelX -= width / 2
                    } else if (idx == 0) {
                        // avoid clipping of the first
                        val width = Utils.calcTextWidth(axisLabelPaintHihlighted, label).toFloat()
                        labelX += width / 2
                    }
                }

                val labelY = positions[idx * 2 + 1]

                // Uses the same integer frequency as the row lookup: highlighted labels get the
                // bold themed paint, all others the library's axis paint.
                val paint = if (isLabelHighlighted(mXAxis.mEntries[idx].toInt())) axisLabelPaintHihlighted else mAxisLabelPaint
                drawLabel(c, label, labelX, labelY, anchor, labelRotationAngleDegrees, paint)
            }
        }
    }

    private fun isLabelHighlighted(frequency: Int): Boolean = highlightedFrequenciesSet.contains(frequency)

    /**
     * Draws one label with the given paint, passing anchor and rotation unchanged to the library
     * helper.
     */
    fun drawLabel(c: Canvas?, formattedLabel: String?, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float, paint: Paint) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, paint, anchor, angleDegrees)
    }

    /**
     * Indicators are drawn after the base axis line so they sit over it; with no canvas the method
     * returns after the base call.
     */
    override fun renderAxisLine(c: Canvas?) {
        super.renderAxisLine(c)

        c ?: return

        val positions = FloatArray(mXAxis.mEntryCount * 2)

        var i = 0
        while (i < positions.size) {
            // only fill x values
            positions[i] = mXAxis.mEntries[i / 2]
            i += 2
        }

        mTrans.pointValuesToPixel(positions)
        // Each mark is centered on the content edge for its axis side, and BOTH_SIDED draws both.
        // With 5 dp at density 2 a mark spans 10 px, 5 px on each side of the edge.
        if (showLabelIndicators) {
            i = 0
            while (i < positions.size) {
                val x = positions[i]

                if (mViewPortHandler.isInBoundsX(x)) {
                    if (mXAxis.position == XAxis.XAxisPosition.TOP || mXAxis.position == XAxis.XAxisPosition.TOP_INSIDE ||
                        mXAxis.position == XAxis.XAxisPosition.BOTH_SIDED) {
                        c.drawLine(
                            x,
                            mViewPortHandler.contentTop() - Utils.convertDpToPixel(labelIndicatorHeightDp) / 2,
                            x,
                            mViewPortHandler.contentTop() + Utils.convertDpToPixel(labelIndicatorHeightDp) / 2,
                            axisLabelIndicatorPaint,
                        )
                    }
                    if (mXAxis.position == XAxis.XAxisPosition.BOTTOM || mXAxis.position == XAxis.XAxisPosition.BOTTOM_INSIDE ||
                        mXAxis.position == XAxis.XAxisPosition.BOTH_SIDED) {
                        c.drawLine(
                            x,
                            mViewPortHandler.contentBottom() - Utils.convertDpToPixel(labelIndicatorHeightDp) / 2,
                            x,
                            mViewPortHandler.contentBottom() + Utils.convertDpToPixel(labelIndicatorHeightDp) / 2,
                            axisLabelIndicatorPaint,
                        )
                    }
                }
                i += 2
            }
        }
    }

    companion object {

        /**
         * A getter, so each access builds a new list. Rows mostly alternate between 0 and 1 so
         * neighbouring labels land in different rows, but a few neighbours such as 2472, 2484 and
         * 5170 share row 0.
         */
        private val DEFAULT_LABELS: List<LabelData>
            get() = listOf(
                LabelData(frequency = 2412, row = 0),
                LabelData(frequency = 2417, row = 1),
                LabelData(frequency = 2422, row = 0),
                LabelData(frequency = 2427, row = 1),
                LabelData(frequency = 2432, row = 0),
                LabelData(frequency = 2437, row = 1),
                LabelData(frequency = 2442, row = 0),
                LabelData(frequency = 2447, row = 1),
                LabelData(frequency = 2452, row = 0),
                LabelData(frequency = 2457, row = 1),
                LabelData(frequency = 2462, row = 0),
                LabelData(frequency = 2467, row = 1),
                LabelData(frequency = 2472, row = 0),
                LabelData(frequency = 2484, row = 0),
                LabelData(frequency = 5170, row = 0),
                LabelData(frequency = 5180, row = 1),
                LabelData(frequency = 5190, row = 0),
                LabelData(frequency = 5200, row = 1),
                LabelData(frequency = 5210, row = 0),
                LabelData(frequency = 5220, row = 1),
                LabelData(frequency = 5230, row = 0),
                LabelData(frequency = 5240, row = 1),
                LabelData(frequency = 5250, row = 0),
                LabelData(frequency = 5260, row = 1),
                LabelData(frequency = 5270, row = 0),
                LabelData(frequency = 5280, row = 1),
                LabelData(frequency = 5290, row = 0),
                LabelData(frequency = 5300, row = 1),
                LabelData(frequency = 5310, row = 0),
                LabelData(frequency = 5320, row = 1),
                LabelData(frequency = 5500, row = 0),
                LabelData(frequency = 5510, row = 1),
                LabelData(frequency = 5520, row = 0),
                LabelData(frequency = 5530, row = 1),
                LabelData(frequency = 5540, row = 0),
                LabelData(frequency = 5550, row = 1),
                LabelData(frequency = 5560, row = 0),
                LabelData(frequency = 5570, row = 1),
                LabelData(frequency = 5580, row = 0),
                LabelData(frequency = 5590, row = 1),
                LabelData(frequency = 5600, row = 0),
                LabelData(frequency = 5610, row = 1),
                LabelData(frequency = 5620, row = 0),
                LabelData(frequency = 5630, row = 1),
                LabelData(frequency = 5640, row = 0),
                LabelData(frequency = 5660, row = 0),
                LabelData(frequency = 5670, row = 1),
                LabelData(frequency = 5680, row = 0),
                LabelData(frequency = 5690, row = 1),
                LabelData(frequency = 5700, row = 0),
                LabelData(frequency = 5710, row = 1),
                LabelData(frequency = 5720, row = 0),
                LabelData(frequency = 5745, row = 1),
                LabelData(frequency = 5755, row = 0),
                LabelData(frequency = 5765, row = 1),
                LabelData(frequency = 5775, row = 0),
                LabelData(frequency = 5785, row = 1),
                LabelData(frequency = 5795, row = 0),
                LabelData(frequency = 5805, row = 1),
                LabelData(frequency = 5825, row = 0),
                LabelData(frequency = 5845, row = 1),
                LabelData(frequency = 5865, row = 0),
            )

    }

}

/**
 * Values in dp, converted to pixels with the library's density helper where they are used.
 */
private const val DEFAULT_LABEL_INDICATOR_HEIGHT_DP = 5f
private const val DEFAULT_LABEL_IDICATOR_WIDTH_DP = 1f
private const val DEFAULT_LABEL_ROW_PADDING_DP = 4f
