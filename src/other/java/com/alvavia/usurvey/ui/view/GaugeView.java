/*
 * Draws a round gauge as an Android View. The constructor reads the XML attributes into fields and
 * Paints. onSizeChanged lays out three concentric rectangles and their shared center, and
 * recalculateCoordinates turns mValue into angles, sweeps and cached points. onDraw paints only
 * from those cached values. Value changes go through setValue or setValueAnimated: each updates
 * mValue, recomputes the coordinates and invalidates, and the animated path steps mValue through a
 * single ValueAnimator kept in a field. Coordinates computed before the first layout use empty
 * rectangles and are recomputed when onSizeChanged runs.
 */
package com.alvavia.usurvey.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.alvavia.usurvey.R;

import java.util.ArrayList;

/**
 * Gauge with an angular scale, tick marks, an optional needle and value/units texts,
 * configured through XML attributes.
 * When the needle is hidden, a short endcap line marks the end of the used part of the scale.
 **/

public class GaugeView extends View {

    /** Member variables - will not be directly accessible - see methods **/
    private int mBackgroundColor;
    private int mScaleUsedColor;
    private int mScaleUnusedColor;
    private int mTickColor;
    private int mTickUnusedColor;
    private int mNeedleColor;
    private String mUnitsText;
    private int mUnitsTextColor;
    private String mValueText;
    private int mValueTextColor;
    private int mValueTextSize;
    private int mUnitsTextSize;
    private int mSegmentDividerWidth;
    private int mTickWidth;
    private int mTickLength;
    private int mNeedleWidth;
    private int mScaleWidth;
    /**
     * Ends of the value range. Their difference divides the angle span into mAnglePerValue and
     * scales the value fraction used for unused ticks in onDraw; the defaults 0 and 100 give a
     * range of 100.
     */
    private int mValueMax;
    private int mValueMin;
    /**
     * Value currently shown. During an animation it holds the animator's current step, not the
     * target in mAnimationDestinationValue. It is not clamped, so a value outside the range moves
     * the needle angle past the scale ends.
     */
    private int mValue;
    /**
     * Angles in degrees as read from XML, with 0 meaning straight down and growing clockwise on
     * screen. Only the Internal copies, which add ANGLE_OFFSET, are used for drawing.
     */
    private int mScaleAngleEnd;
    private int mScaleAngleStart;
    private float mValueTextOffsetX;
    private float mUnitsTextOffsetX;
    private float mValueTextOffsetY;
    private float mUnitsTextOffsetY;
    /**
     * Value step between tick marks and divider lines. Zero or less turns off both ticks and
     * dividers, and the tick lists are then not rebuilt.
     */
    private int mValueMajorPoint;
    private boolean mNeedleStartOnSegmentStart;
    /**
     * Fallback size in dp for an unbounded measure spec; getMaximumHeight multiplies it by the
     * screen density.
     */
    final int MAXIMUM_HEIGHT = 500;
    final float ANGLE_OFFSET = 90f; // Rotates configured angles so that 0 points down
    /**
     * Gap in dp between the outer edge of the scale stroke and the inner end of the ticks; the
     * constructor converts it to px in mTickGaugeSeparator.
     */
    final int TICK_GAUGE_SEPARATOR = 5;
    private boolean mHideNeedle;
    private boolean mHideTicks;
    private boolean mHideValueText;
    private boolean mTickUnusedHandlingEnabled;
    /**
     * One of the NEEDLE_BASE_POSITION_* values. Any value other than 0 enlarges the diameter by
     * 1.8 in onSizeChanged; a number outside 0..4 gets no shift, as the switch has no default.
     */
    private int mNeedleBasePosition;

    final int NEEDLE_BASE_POSITION_CENTER = 0;
    final int NEEDLE_BASE_POSITION_TOPRIGHT = 1;
    final int NEEDLE_BASE_POSITION_TOPLEFT = 2;
    final int NEEDLE_BASE_POSITION_BOTTOM_LEFT = 3;
    final int NEEDLE_BASE_POSITION_BOTTOM_RIGHT = 4;

    final float DIAMETER_INCREASE_FACTOR = 0.8f;
    /**
     * Target of the last setValue or setValueAnimated call; setValueAnimated compares new requests
     * with it to skip repeated calls.
     */
    private int mAnimationDestinationValue = 0;
    /**
     * Animator started by setValueAnimated, or null. It is ended and cleared before any new value
     * is applied and when the view is detached.
     */
    private ValueAnimator animation = null;

    // Points
    private PointF mNeedleStartCoordinates; // Center point
    private PointF mNeedleStartOnSegmentCoordinates; // Needle start on the inner border of the scale
    private PointF mNeedleEndCoordinates; // Point it is currently pointing at
    private PointF mValueTextCoordinates;
    private PointF mUnitsTextCoordinates;

    /**
     * Tick end points in matching order: index i on the mid oval and index i on the outer oval
     * form one tick. Both lists are rebuilt together, so their sizes stay equal, which onDraw
     * needs when it reads them by the same index.
     */
    private ArrayList<PointF> mTickCoordinatesMid;
    private ArrayList<PointF> mTickCoordinatesOuter;

    // Endcap of the used scale, drawn when the needle is hidden
    private PointF mFixedScaleEncapStart;
    private PointF mFixedScaleEncapEnd;

    /**
     * Degrees per value unit, kept as a double so a range that does not divide the sweep evenly
     * keeps its fraction; 300 degrees over 0..100 gives 3.0.
     */
    private double mAnglePerValue;
    private float mScreenDensity;
    private int mTickGaugeSeparator;

    // Rectangles
    private RectF mGaugeOuterArcRectangle;  // Rectangle describing oval for outer border of gauge (the tick marks end here)
    private RectF mGaugeMidArcRectangle;    // Rectangle describing oval for middle of gauge scale
    private RectF mGaugeInnerArcRectangle;  // Rectangle describing oval for inner border of gauge

    private float mScaleAngleEndInternal; // Scale angle end used internally: endAngle + ANGLE_OFFSET degrees
    private float mScaleAngleStartInternal; // Scale angle start used internally: startAngle + ANGLE_OFFSET degrees
    /**
     * Sweep of the used arc, measured forward from the start angle (positive), and of the unused
     * arc, measured back from the end angle (negative), so the two meet at the value angle.
     */
    private float mScaleSweepUsed;
    private float mScaleSweepUnused;

    // Paint objects
    private Paint mBackgroundPaint;
    private Paint mScaleUsedPaint;
    private Paint mScaleUnusedPaint;
    private Paint mScaleUsedEndcapPaint; // Endcap of the used scale when the needle is hidden
    private Paint mNeedlePaint;
    private Paint mTickPaint;
    private Paint mTickUnusedPaint;
    private Paint mValueTextPaint;
    private Paint mUnitsTextPaint;
    private Paint mSegmentDividerPaint;

    /**
     * Constructor
     */
    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenDensity = context.getResources().getDisplayMetrics().density;
        // Converts the gap from dp to px with truncation; 5 dp at density 2.0 becomes 10 px.
        mTickGaugeSeparator = (int) (TICK_GAUGE_SEPARATOR * mScreenDensity);

        mGaugeOuterArcRectangle = new RectF();
        mGaugeMidArcRectangle = new RectF();
        mGaugeInnerArcRectangle = new RectF();

        mNeedleStartCoordinates = new PointF();
        mNeedleStartOnSegmentCoordinates = new PointF();
        mNeedleEndCoordinates = new PointF();
        mValueTextCoordinates = new PointF();
        mUnitsTextCoordinates = new PointF();

        mFixedScaleEncapStart = new PointF();
        mFixedScaleEncapEnd = new PointF();

        mTickCoordinatesMid = new ArrayList<PointF>();
        mTickCoordinatesOuter = new ArrayList<PointF>();

        // Read XML attrs and set member variables accordingly
        readAttributes(attrs);

        /****************************************
         * Set up all Paint objects accordingly *
         ****************************************/
        // Background paint for the whole view
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(mBackgroundColor);

        // Scale line
        mScaleUsedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleUsedPaint.setStyle(Paint.Style.STROKE);
        mScaleUsedPaint.setStrokeWidth(mScaleWidth);
        mScaleUsedPaint.setColor(mScaleUsedColor);

        // Unused scale line
        mScaleUnusedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleUnusedPaint.setStyle(Paint.Style.STROKE);
        mScaleUnusedPaint.setStrokeWidth(mScaleWidth);
        mScaleUnusedPaint.setColor(mScaleUnusedColor);

        // Endcap of the used scale
        mScaleUsedEndcapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleUsedEndcapPaint.setStyle(Paint.Style.STROKE);
        // The endcap stroke is a fixed 3 dp. It is not rebuilt when onSizeChanged shrinks the
        // scale width.
        mScaleUsedEndcapPaint.setStrokeWidth(mScreenDensity * 3f);
        mScaleUsedEndcapPaint.setColor(mScaleUsedColor);

        // Needle
        mNeedlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNeedlePaint.setStyle(Paint.Style.STROKE);
        mNeedlePaint.setStrokeWidth(mNeedleWidth);
        mNeedlePaint.setColor(mNeedleColor);

        // Ticks
        mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTickPaint.setStyle(Paint.Style.STROKE);
        mTickPaint.setStrokeWidth(mTickWidth);
        mTickPaint.setColor(mTickColor);

        // Unused ticks
        mTickUnusedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTickUnusedPaint.setStyle(Paint.Style.STROKE);
        mTickUnusedPaint.setStrokeWidth(mTickWidth);
        mTickUnusedPaint.setColor(mTickUnusedColor);

        // Value text
        mValueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueTextPaint.setColor(mValueTextColor);
        mValueTextPaint.setTextSize(mValueTextSize);
        mValueTextPaint.setTextAlign(Paint.Align.CENTER);

        // Units text
        mUnitsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnitsTextPaint.setColor(mUnitsTextColor);
        mUnitsTextPaint.setTextSize(mUnitsTextSize);
        mUnitsTextPaint.setTextAlign(Paint.Align.CENTER);

        // Segment divider
        mSegmentDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dividers are drawn after both arcs, so this stroke in the background color cuts the
        // scale into segments at each major value.
        mSegmentDividerPaint.setStyle(Paint.Style.STROKE);
        mSegmentDividerPaint.setStrokeWidth(mSegmentDividerWidth);
        mSegmentDividerPaint.setColor(mBackgroundColor);    // use background color for divider

        // Degrees per Value unit
        mAnglePerValue = (double) (mScaleAngleEnd - mScaleAngleStart) / (mValueMax - mValueMin);
    }

    /**
     * Retrieve attributes defined in xml with defaults
     */
    private void readAttributes(AttributeSet attrs) {
        // Fills every field from the styleable array with a fallback. Size defaults are given as
        // dp times density plus 0.5, so the later int cast rounds to the nearest pixel. The
        // Internal angles add ANGLE_OFFSET, so the defaults 30 and 330 become 120 and 420 canvas
        // degrees: a 300-degree sweep from lower left, over the top, to lower right, open at the
        // bottom.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GaugeView);
        mBackgroundColor = a.getInteger(R.styleable.GaugeView_bgColor, Color.BLACK);
        mScaleUsedColor = a.getInteger(R.styleable.GaugeView_scaleUsedColor, Color.DKGRAY);
        mScaleUnusedColor = a.getInteger(R.styleable.GaugeView_scaleUnusedColor, Color.WHITE);
        mNeedleColor = a.getInteger(R.styleable.GaugeView_needleColor, Color.GRAY);
        mTickColor = a.getInteger(R.styleable.GaugeView_tickColor, Color.WHITE);
        mTickUnusedColor = a.getInteger(R.styleable.GaugeView_tickUnusedColor, Color.WHITE);
        mValueTextColor = a.getInteger(R.styleable.GaugeView_valueTextColor, Color.WHITE);
        mUnitsTextColor = a.getInteger(R.styleable.GaugeView_unitsTextColor, Color.WHITE);
        mScaleAngleStart = a.getInteger(R.styleable.GaugeView_scaleAngleStart, 30);
        mScaleAngleStartInternal = mScaleAngleStart + ANGLE_OFFSET;
        mScaleAngleEnd = a.getInteger(R.styleable.GaugeView_scaleAngleEnd, 330);
        mScaleAngleEndInternal = mScaleAngleEnd + ANGLE_OFFSET;
        mScaleWidth = (int) a.getDimension(R.styleable.GaugeView_scaleWidth, 50 * mScreenDensity + 0.5f);
        mValueMin = a.getInteger(R.styleable.GaugeView_valueMin, 0);
        mValueMax = a.getInteger(R.styleable.GaugeView_valueMax, 100);
        mValue = a.getInteger(R.styleable.GaugeView_value, 20);
        mValueMajorPoint = a.getInteger(R.styleable.GaugeView_valueMajorPoint, 10);
        mSegmentDividerWidth = (int) a.getDimension(R.styleable.GaugeView_segmentDividerWidth, 3f * mScreenDensity + 0.5f);
        mTickWidth = (int) a.getDimension(R.styleable.GaugeView_tickWidth, 5f * mScreenDensity + 0.5f);
        mTickLength = (int) a.getDimension(R.styleable.GaugeView_tickLength, 9f * mScreenDensity + 0.5f);
        mNeedleWidth = (int) a.getDimension(R.styleable.GaugeView_needleWidth, 7f * mScreenDensity + 0.5f);
        mValueTextSize = (int) a.getDimension(R.styleable.GaugeView_valueTextSize, 20 * mScreenDensity + 0.5f);
        mUnitsTextSize = (int) a.getDimension(R.styleable.GaugeView_unitsTextSize, 20 * mScreenDensity + 0.5f);
        // Null when the attribute is absent; onDraw then skips the units text.
        mUnitsText = a.getString(R.styleable.GaugeView_unitsText);
        mNeedleBasePosition = a.getInteger(R.styleable.GaugeView_needleBasePosition, 0);
        mHideNeedle = a.getBoolean(R.styleable.GaugeView_hideNeedle, false);
        mHideValueText = a.getBoolean(R.styleable.GaugeView_hideValueText, false);
        mHideTicks = a.getBoolean(R.styleable.GaugeView_hideTicks, false);
        mTickUnusedHandlingEnabled = a.getBoolean(R.styleable.GaugeView_tickUnusedHandlingEnabled, false);
        mValueTextOffsetX = a.getFloat(R.styleable.GaugeView_valueTextOffsetX, 50f);
        mUnitsTextOffsetX = a.getFloat(R.styleable.GaugeView_unitsTextOffsetX, 50f);
        mValueTextOffsetY = a.getFloat(R.styleable.GaugeView_valueTextOffsetY, 50f);
        mUnitsTextOffsetY = a.getFloat(R.styleable.GaugeView_unitsTextOffsetY, 51f);
        mNeedleStartOnSegmentStart = a.getBoolean(R.styleable.GaugeView_needleStartOnSegmentStart, false);

        // Recycling has to come after the last read from the TypedArray.
        a.recycle();

        // Text offsets are percentages of the outer rectangle, clamped to 0..100 so each text
        // anchor stays within that rectangle; 50 is the middle.
        if (mValueTextOffsetX > 100f) mValueTextOffsetX = 100f;
        if (mValueTextOffsetX < 0f) mValueTextOffsetX = 0f;
        if (mUnitsTextOffsetX > 100f) mUnitsTextOffsetX = 100f;
        if (mUnitsTextOffsetX < 0f) mUnitsTextOffsetX = 0f;
        if (mValueTextOffsetY > 100f) mValueTextOffsetY = 100f;
        if (mValueTextOffsetY < 0f) mValueTextOffsetY = 0f;
        if (mUnitsTextOffsetY > 100f) mUnitsTextOffsetY = 100f;
        if (mUnitsTextOffsetY < 0f) mUnitsTextOffsetY = 0f;
    }

    /**
     * EXACTLY and AT_MOST both take the offered size, so the view fills any bounded space. Only an
     * unbounded spec falls back to the 500 dp maximum.
     */
    private int decideWidth(int widthMode, int widthSize) {

        int measuredWidth;

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                // Must be this size
                measuredWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // Can't be bigger than...
                measuredWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // Be whatever you want
                measuredWidth = getMaximumWidth();
                break;
            default:
                measuredWidth = getMaximumWidth();
                break;
        }

        return measuredWidth;
    }

    /**
     * Same rules as decideWidth, applied to the height.
     */
    private int decideHeight(int heightMode, int heightSize) {

        int measuredHeight;

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                // Must be this size
                measuredHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // Can't be bigger than...
                measuredHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // Be whatever you want
                measuredHeight = getMaximumHeight();
                break;
            default:
                measuredHeight = getMaximumHeight();
                break;
        }

        return measuredHeight;
    }

    /**
     * The width fallback equals the height fallback, which keeps the unbounded case square.
     */
    private int getMaximumWidth() {
        return getMaximumHeight();
    }

    private int getMaximumHeight() {
        // 500 dp at density 2.0 gives 1000 px; the cast truncates.
        return (int) (MAXIMUM_HEIGHT * mScreenDensity);
    }

    /**
     * Measures a square whose side is the smaller of the decided width and height, so 1080 by 600
     * becomes 600 by 600. onSizeChanged builds the gauge from that side.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        /*
         * Get the width and height measurements
         */
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalWidth = decideWidth(widthMode, widthSize);
        int finalHeight = decideHeight(heightMode, heightSize);

        // Get the smallest dimension
        int smallestDimen = Math.min(finalWidth, finalHeight);

        setMeasuredDimension(smallestDimen, smallestDimen);

    }

    /**
     * Builds the three arc rectangles and the shared center whenever the size changes, then
     * refreshes every point through recalculateCoordinates. Drawing depends on this having run at
     * least once.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);

        float widthMod = 1f;

        // For an off-center needle base the circle is enlarged by 1.8, and the shift below moves
        // it partly out of the view.
        if (mNeedleBasePosition != NEEDLE_BASE_POSITION_CENTER) {
            widthMod = 1.8f;
        }

        int widthToUse = (int) ((float) Math.min(width, height) * widthMod);

        // the smaller side (scaled for off-center needle bases) determines the diameter
        int gaugeFrameDiameter = widthToUse;
        // Example for a 500 px side with 9 px ticks and a 5 px gap: tick diameter 500 - 18 = 482,
        // and gaugeScaleMidDiameter (482 - 10) / 2 = 236, which is the radius of the scale
        // stroke's outer edge.
        int gaugeTickDiameter = gaugeFrameDiameter - (2 * mTickLength);
        int gaugeScaleMidDiameter = (gaugeTickDiameter - (2 * mTickGaugeSeparator)) / 2;

        // Caps the stroke at that radius minus 15% of it, truncated: 236 - 35 = 201, so a thick
        // stroke cannot reach past the center. The scale Paints still hold the old stroke width,
        // so they are recreated with the new one. The reduced width stays in mScaleWidth for later
        // size changes.
        if (mScaleWidth > gaugeScaleMidDiameter - (int) (gaugeScaleMidDiameter * 0.15f)) {
            mScaleWidth = gaugeScaleMidDiameter - (int) (gaugeScaleMidDiameter * 0.15f);

            // Re-generate Paint objects that are depending on the scale width
            // Scale line
            mScaleUsedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mScaleUsedPaint.setStyle(Paint.Style.STROKE);
            mScaleUsedPaint.setStrokeWidth(mScaleWidth);
            mScaleUsedPaint.setColor(mScaleUsedColor);

            // Unused scale line
            mScaleUnusedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mScaleUnusedPaint.setStyle(Paint.Style.STROKE);
            mScaleUnusedPaint.setStrokeWidth(mScaleWidth);
            mScaleUnusedPaint.setColor(mScaleUnusedColor);
        }

        // Inner marker diameter will be subtracted by mScaleWidth and mTickGap
        int gaugeInnerScaleDiameter = gaugeTickDiameter - (2 * mTickGaugeSeparator) - mScaleWidth;

        // Position in the XY plane is always top left-- [0,0]
        mGaugeOuterArcRectangle.set(0, 0, gaugeFrameDiameter, gaugeFrameDiameter);
        mGaugeMidArcRectangle.set(0, 0, gaugeTickDiameter, gaugeTickDiameter);
        mGaugeInnerArcRectangle.set(0, 0, gaugeInnerScaleDiameter, gaugeInnerScaleDiameter);

        // Adjust the gauges position now
        mGaugeMidArcRectangle.offsetTo(mTickLength, mTickLength);
        mGaugeInnerArcRectangle.offsetTo(mTickLength + mTickGaugeSeparator + (mScaleWidth / 2),
                mTickLength + mTickGaugeSeparator + (mScaleWidth / 2));

        float xPos = 0;
        float yPos = 0;

        // Example for a 500 px view with an off-center base: the diameter is 900 and the shift is
        // 900 / 2.2, about 409 px, so a shifted center lies about 41 px from the left or top edge
        // instead of 450. Bottom right and center apply no shift.
        switch (mNeedleBasePosition) {
            case NEEDLE_BASE_POSITION_CENTER:
                break;
            case NEEDLE_BASE_POSITION_BOTTOM_LEFT:
                xPos = -(gaugeFrameDiameter / 2.2f);
                break;
            case NEEDLE_BASE_POSITION_BOTTOM_RIGHT:
                break;
            case NEEDLE_BASE_POSITION_TOPLEFT:
                xPos = -(gaugeFrameDiameter / 2.2f);
                yPos = xPos;
                break;
            case NEEDLE_BASE_POSITION_TOPRIGHT:
                yPos = -(gaugeFrameDiameter / 2.2f);
                break;
        }

        mGaugeOuterArcRectangle.offset(xPos, yPos);
        mGaugeMidArcRectangle.offset(xPos, yPos);
        mGaugeInnerArcRectangle.offset(xPos, yPos);

        // The inner rectangle's center is the center of all three, since they are concentric and
        // shifted together. Every angle-based point is measured from it.
        float needleX = mGaugeInnerArcRectangle.width() / 2 + mGaugeInnerArcRectangle.left;
        float needleY = mGaugeInnerArcRectangle.height() / 2 + mGaugeInnerArcRectangle.top;

        mNeedleStartCoordinates.set(needleX, needleY);

        recalculateCoordinates();
    }

    /**
     * Converts mValue into the needle angle and the arc sweeps, then recomputes every cached point
     * from the shared center: needle ends, tick ends, text anchors and the endcap. It must run
     * after each change of value or size, because onDraw reads only these results.
     */
    private void recalculateCoordinates() {

        // The needle angle is truncated to whole degrees and computed from mValue - mValueMin, so
        // the minimum maps to the scale start angle.
        // Example with defaults (0..100, 30..330): 300 / 100 = 3 degrees per unit,
        // value 20 gives 20 * 3 + 120 = 180.
        int givenRad = (int) ((mValue - mValueMin) * mAnglePerValue + mScaleAngleStartInternal);

        // Both sweeps gain 0.5 degree, so the two arcs meet half a degree past the truncated
        // angle. For value 20 the used sweep is 180 - 120 + 0.5 = 60.5 and the unused sweep is 180
        // - 420 + 0.5 = -239.5, measured back from 420.
        mScaleSweepUsed = givenRad - mScaleAngleStartInternal + 0.5f;
        mScaleSweepUnused = givenRad - mScaleAngleEndInternal + 0.5f;

        // Calculate coordinates

        // X = x + cx
        // Y = y + cy
        // x = Cos(angle * Pi / 180) * radius
        // y = Sin(angle * Pi / 180) * radius

        // mGaugeOuterArcRectangle.width is the diameter of the whole rectangle - we need radius
        double outerRadius = mGaugeOuterArcRectangle.width() / 2f;
        // The needle tip lies on the outer oval, at the full frame radius, at the truncated angle.
        double tmpX = outerRadius * Math.cos(Math.toRadians(givenRad));
        double tmpY = outerRadius * Math.sin(Math.toRadians(givenRad));

        float nX = (float) (tmpX + mNeedleStartCoordinates.x);
        float nY = (float) (tmpY + mNeedleStartCoordinates.y);

        mNeedleEndCoordinates.set(nX, nY);

        double innerRadius;

        // With this flag the needle starts on the inner oval, which is the middle of the scale
        // stroke, instead of at the center. The start point is only refreshed while the flag is
        // set.
        if (mNeedleStartOnSegmentStart) {
            innerRadius = mGaugeInnerArcRectangle.width() / 2;
            tmpX = innerRadius * Math.cos(Math.toRadians(givenRad));
            tmpY = innerRadius * Math.sin(Math.toRadians(givenRad));

            float oX = (float) (tmpX + mNeedleStartCoordinates.x);
            float oY = (float) (tmpY + mNeedleStartCoordinates.y);
            mNeedleStartOnSegmentCoordinates.set(oX, oY);
        }

        // Both lists are cleared and refilled. Each loop visits min, min + step and so on while
        // not above max, so 0..100 by 10 gives 11 entries at 120, 150 and up to 420 degrees. With
        // 0..100 by 30 the entries are 0, 30, 60 and 90, so the last tick falls short of max.
        if (mValueMajorPoint > 0) {

            mTickCoordinatesMid.clear();
            mTickCoordinatesOuter.clear();

            for (int i = mValueMin; i <= mValueMax; i = i + mValueMajorPoint) {
                float baseLineInDegrees = (float) ((i - mValueMin) * mAnglePerValue + mScaleAngleStartInternal);
                outerRadius = mGaugeMidArcRectangle.width() / 2f;
                tmpX = outerRadius * Math.cos(Math.toRadians(baseLineInDegrees));
                tmpY = outerRadius * Math.sin(Math.toRadians(baseLineInDegrees));

                float cX = (float) (tmpX + mNeedleStartCoordinates.x);
                float cY = (float) (tmpY + mNeedleStartCoordinates.y);

                mTickCoordinatesMid.add(new PointF(cX, cY));
            }

            // The same angles on the outer oval give the tick tips, so a tick spans the ring
            // between the mid and outer ovals.
            for (int i = mValueMin; i <= mValueMax; i = i + mValueMajorPoint) {
                float baseLineInDegrees = (float) ((i - mValueMin) * mAnglePerValue + mScaleAngleStartInternal);
                outerRadius = mGaugeOuterArcRectangle.width() / 2f;
                tmpX = outerRadius * Math.cos(Math.toRadians(baseLineInDegrees));
                tmpY = outerRadius * Math.sin(Math.toRadians(baseLineInDegrees));

                float cX = (float) (tmpX + mNeedleStartCoordinates.x);
                float cY = (float) (tmpY + mNeedleStartCoordinates.y);

                mTickCoordinatesOuter.add(new PointF(cX, cY));
            }
        }

        // The value text is rebuilt from mValue on each call. When it is hidden, mValueText is
        // never assigned and stays null, so onDraw skips it.
        if (!mHideValueText) {
            // Example: offset 50 on a 500 px rectangle with left 0 gives x 250. The y value is the
            // text baseline, and the anchor moves with the rectangle when it is shifted.
            float vX = mGaugeOuterArcRectangle.width() * (mValueTextOffsetX / 100) + mGaugeOuterArcRectangle.left;
            float vY = mGaugeOuterArcRectangle.height() * (mValueTextOffsetY / 100) + mGaugeOuterArcRectangle.top;
            mValueTextCoordinates.set(vX, vY);

            mValueText = String.valueOf(mValue);
        }

        // The units text uses the same percentage scheme. Its default Y of 51 puts its baseline 1%
        // of the diameter below the value text baseline.
        float tX = mGaugeOuterArcRectangle.width() * (mUnitsTextOffsetX / 100) + mGaugeOuterArcRectangle.left;
        float tY = mGaugeOuterArcRectangle.height() * (mUnitsTextOffsetY / 100) + mGaugeOuterArcRectangle.top;

        mUnitsTextCoordinates.set(tX, tY);

        // The endcap is only built for a value strictly inside the range, the same condition
        // onDraw checks before drawing it.
        if (mHideNeedle && mValue > mValueMin && mValue < mValueMax) {

            // The cap sits at the used arc's end angle, givenRad + 0.5. Its start lies on the
            // outer edge of the scale stroke (inner radius plus half the stroke). Its end is one
            // stroke width away in roughly the opposite direction, toward the center, so the line
            // crosses the whole stroke.
            double startRad = mScaleAngleStartInternal + mScaleSweepUsed;
            double endRad = mScaleAngleStartInternal + mScaleSweepUsed + 180f + 0.5f;

            innerRadius = mGaugeInnerArcRectangle.width() / 2 + mScaleWidth / 2 + 0.5f;
            tmpX = innerRadius * Math.cos(Math.toRadians(startRad));
            tmpY = innerRadius * Math.sin(Math.toRadians(startRad));

            nX = (float) (tmpX + mNeedleStartCoordinates.x);
            nY = (float) (tmpY + mNeedleStartCoordinates.y);

            mFixedScaleEncapStart.set(nX, nY);

            double endRadius = mScaleWidth;
            tmpX = endRadius * Math.cos(Math.toRadians(endRad));
            tmpY = endRadius * Math.sin(Math.toRadians(endRad));

            nX = (float) (tmpX + mFixedScaleEncapStart.x);
            nY = (float) (tmpY + mFixedScaleEncapStart.y);

            mFixedScaleEncapEnd.set(nX, nY);
        }
    }

    /**
     * onDraw - Draw the whole view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Paints in a fixed order from cached state: background, used arc, unused arc, endcap,
        // dividers, ticks, needle, then texts. Later items cover earlier ones; this is how the
        // background-colored dividers cut gaps into the scale and the needle stays on top.
        super.onDraw(canvas);

        // Draw 'background'
        canvas.drawRect(mGaugeOuterArcRectangle, mBackgroundPaint);

        // Draw scale
        canvas.drawArc(mGaugeInnerArcRectangle,
                mScaleAngleStartInternal,
                mScaleSweepUsed,
                false,
                mScaleUsedPaint);

        // Draw unused arc
        canvas.drawArc(mGaugeInnerArcRectangle,
                mScaleAngleEndInternal,
                mScaleSweepUnused,
                false,
                mScaleUnusedPaint);

        // Endcap for used arc end
        if (mHideNeedle && mValue > mValueMin && mValue < mValueMax) {
            canvas.drawLine(mFixedScaleEncapStart.x,
                    mFixedScaleEncapStart.y,
                    mFixedScaleEncapEnd.x,
                    mFixedScaleEncapEnd.y,
                    mScaleUsedEndcapPaint);
        }

        // Each divider runs from the center to the inner end of a tick, crossing the whole scale
        // stroke at a major value.
        if (mSegmentDividerWidth > 0 && mValueMajorPoint > 0) {
            int tickCountMid = mTickCoordinatesMid.size();

            for (int i = 0; i < tickCountMid; i++) {
                PointF mTmpMidTick = mTickCoordinatesMid.get(i);

                canvas.drawLine(mNeedleStartCoordinates.x,
                        mNeedleStartCoordinates.y,
                        mTmpMidTick.x,
                        mTmpMidTick.y,
                        mSegmentDividerPaint);
            }
        }

        // usedSteps is the share of ticks covered by the value, rounded, and the float numerator
        // avoids integer division. Value 20 on 0..100 with 11 ticks gives round(2.2) = 2, so with
        // unused handling on, the ticks for 0 and 10 use the normal paint and the rest the unused
        // paint.
        if (mValueMajorPoint > 0 && !mHideTicks) {
            final int tickCount = mTickCoordinatesMid.size();

            float tmpMinusMin = mValue - mValueMin;
            int usedSteps = Math.round(tmpMinusMin / (mValueMax - mValueMin) * tickCount);

            for (int i = 0; i < tickCount; i++) {
                final PointF mTmpMidTick = mTickCoordinatesMid.get(i);
                final PointF mTmpOuterTick = mTickCoordinatesOuter.get(i);

                if (mTickUnusedHandlingEnabled && i >= usedSteps) {
                    canvas.drawLine(mTmpMidTick.x,
                            mTmpMidTick.y,
                            mTmpOuterTick.x,
                            mTmpOuterTick.y,
                            mTickUnusedPaint);
                } else {
                    canvas.drawLine(mTmpMidTick.x,
                            mTmpMidTick.y,
                            mTmpOuterTick.x,
                            mTmpOuterTick.y,
                            mTickPaint);
                }
            }
        }

        // The on-segment start point is read only when mNeedleStartOnSegmentStart is set, matching
        // the only case in which recalculateCoordinates fills it.
        if (!mHideNeedle) {
            // Draw needle
            if (mNeedleStartOnSegmentStart) {
                canvas.drawLine(mNeedleStartOnSegmentCoordinates.x,
                        mNeedleStartOnSegmentCoordinates.y,
                        mNeedleEndCoordinates.x,
                        mNeedleEndCoordinates.y,
                        mNeedlePaint);
            } else {
                canvas.drawLine(mNeedleStartCoordinates.x,
                        mNeedleStartCoordinates.y,
                        mNeedleEndCoordinates.x,
                        mNeedleEndCoordinates.y,
                        mNeedlePaint);
            }
        }

        if (mValueText != null) {
            // Draw value (string)
            canvas.drawText(mValueText,
                    mValueTextCoordinates.x,
                    mValueTextCoordinates.y,
                    mValueTextPaint);
        }

        if (mUnitsText != null) {
            // Draw units (string)
            canvas.drawText(mUnitsText,
                    mUnitsTextCoordinates.x,
                    mUnitsTextCoordinates.y,
                    mUnitsTextPaint);
        }

    }

    /**
     * Jumps to a value without animation. A running animator is ended first, because end() moves
     * it to its final value and calls the update listener, which writes mValue; the new value is
     * therefore stored only afterwards. The target is updated too, so a later setValueAnimated
     * with the same value returns at once.
     */
    public void setValue(int value) {

        if (animation != null) {
            animation.end();
            animation = null;
        }

        mValue = value;
        mAnimationDestinationValue = value;

        recalculateCoordinates();
        invalidate();
    }

    /**
     * Animates mValue from its current value to the target over durationMillis with an
     * accelerating curve, recomputing the points and redrawing on every frame.
     */
    public void setValueAnimated(int value, long durationMillis) {

        // Already have an animation running for that value, or already at that value?
        if (mAnimationDestinationValue == value) {

            // A repeated request for the same target is ignored when the view is already there or
            // while the animator toward it is still running. If that animator has finished, the
            // call falls through and starts a new one.
            if (mAnimationDestinationValue == mValue) {
                // We are already at the destination value, no need to do anything
                return;
            }

            if (animation != null && animation.isRunning()) {
                // We are already animating towards the destination value, no need to do anything
                return;
            }
        }

        // Indicate the destination value so we know in future calls to setValueAnimated()
        // if we should do anything or not.
        mAnimationDestinationValue = value;

        // Ending the previous animator jumps mValue to that animator's own target through its
        // listener, so the new animation starts from the old target rather than from the value
        // reached so far.
        if (animation != null) {
            animation.end();
            animation = null;
        }

        // ofInt yields whole-number steps, which keeps mValue an int on every frame. The local
        // animator is stored in the field only after the listener is attached.
        ValueAnimator animation = ValueAnimator.ofInt(mValue, mAnimationDestinationValue);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(durationMillis);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Runs once per animation frame; the cast relies on ofInt producing Integer
                // values.
                mValue = (Integer) animator.getAnimatedValue();

                recalculateCoordinates();
                invalidate();
            }
        });

        this.animation = animation;
        animation.start();
    }

    /**
     * The color setters change only the Paint and request no redraw, so the new color appears on
     * the next draw.
     */
    public void setNeedleColor(int color) {
        mNeedlePaint.setColor(color);
    }

    public void setTickColor(int color) {
        mTickPaint.setColor(color);
    }

    public void setTickUnusedColor(int color) {
        mTickUnusedPaint.setColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ending the animator on detach stops its frame updates and leaves mValue at the
        // animation's target.
        super.onDetachedFromWindow();

        if (animation != null) {
            animation.end();
            animation = null;
        }
    }
}
