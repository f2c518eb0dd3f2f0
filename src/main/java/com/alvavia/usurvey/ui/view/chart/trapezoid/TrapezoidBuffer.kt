/*
 * Turns entries carrying TrapezoidEntry.TrapezoidExtras into trapezoids stored as six floats each,
 * and builds closed Android paths from them. feed fills the shared buffer through addTrapezoid and
 * then rewinds the write index. initTrapezoidPath reads one stored trapezoid back by slot.
 * initTrapezoidPathWithEntry computes the same shape straight from one entry. Both use mInverted
 * and the inherited phaseY.
 */
package com.alvavia.usurvey.ui.view.chart.trapezoid

import android.graphics.Path
import com.github.mikephil.charting.buffer.AbstractBuffer
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

open class TrapezoidBuffer(size: Int, dataSetCount: Int) : AbstractBuffer<IBarDataSet>(size) {

    protected var mDataSetCount: Int = dataSetCount
    protected var mDataSetIndex: Int = 0
    /**
     * When true, a positive y goes to row one and a negative y to row two, the reverse of the
     * default placement.
     */
    protected var mInverted: Boolean = false

    fun setDataSet(index: Int) {
        this.mDataSetIndex = index
    }

    fun setInverted(inverted: Boolean) {
        this.mInverted = inverted
    }

    /**
     * Appends the six coordinates of one trapezoid to the buffer.
     */
    protected fun addTrapezoid(left1X: Float, right1X: Float, left1Y: Float, left2X: Float, right2X: Float, left2Y: Float) {
        // Slot layout is row-one left x, right x, y, then row-two left x, right x, y; the buffer
        // must have room for six more floats.
        buffer[index++] = left1X
        buffer[index++] = right1X
        buffer[index++] = left1Y
        buffer[index++] = left2X
        buffer[index++] = right2X
        buffer[index++] = left2Y
    }

    // six floats per trapezoid
    override fun size(): Int {
        return buffer.size / 6
    }

    override fun feed(data: IBarDataSet) {
        // phaseX limits how many entries are read, so 10 entries at phaseX 0.5 feed only the first
        // 5.
        val size = data.entryCount * phaseX

        var i = 0
        while (i < size) {
            val e = data.getEntryForIndex(i)

            e?.let {
                (it.data as? TrapezoidEntry.TrapezoidExtras)?.let {

                    val x = e.x
                    val y = e.y

                    // Both rows are centred on x, so x 5 with bottomWidth 4 and topWidth 2 gives
                    // row one 3..7 and row two 4..6.
                    val left1X = x - it.bottomWidth / 2f
                    val right1X = x + it.bottomWidth / 2f

                    val left2X = x - it.topWidth / 2f
                    val right2X = x + it.topWidth / 2f

                    var left1Y = 0f
                    var left2Y = 0f

                    // One row sits at y and the other at zero: when not inverted, y 10 puts row
                    // two at 10, and y -4 puts row one at -4.
                    if (mInverted) {
                        left1Y = if (y >= 0) y else 0f
                        left2Y = if (y <= 0) y else 0f
                    } else {
                        left2Y = if (y >= 0) y else 0f
                        left1Y = if (y <= 0) y else 0f
                    }

                    // multiply the height of the rect with the phase
                    if (left2Y > 0) {
                        // Only one row is scaled: row two when it is above zero, otherwise row
                        // one; y 10 at phaseY 0.5 ends at 5.
                        left2Y *= phaseY
                    } else {
                        left1Y *= phaseY
                    }

                    addTrapezoid(left1X, right1X, left1Y, left2X, right2X, left2Y)
                }
            }
            i++
        }

        // Rewinds the write index so the next feed overwrites from slot zero.
        reset()
    }

    fun initTrapezoidPath(path: Path, dataSet: Int) {
        // The argument is a trapezoid slot, not an entry index; slot 2 starts at float 12.
        val i = dataSet * 6

        path.reset()

        // Visits bottom-left, top-left, top-right, then bottom-right so the outline does not cross
        // itself.
        path.moveTo(bottomLeft(i), bottomY(i))
        path.lineTo(topLeft(i), topY(i))
        path.lineTo(topRight(i), topY(i))
        path.lineTo(bottomRight(i), bottomY(i))

        path.close()
    }

    fun initTrapezoidPathWithEntry(path: Path, entry: TrapezoidEntry) {
        val x = entry.x
        val y = entry.y

        // Without extras the path keeps its previous contents, because this return comes before
        // reset.
        val extras = entry.data as? TrapezoidEntry.TrapezoidExtras ?: return

        val left1X = x - extras.bottomWidth / 2f
        val right1X = x + extras.bottomWidth / 2f

        val left2X = x - extras.topWidth / 2f
        val right2X = x + extras.topWidth / 2f

        var left1Y = 0f
        var left2Y = 0f

        if (mInverted) {
            left1Y = if (y >= 0) y else 0f
            left2Y = if (y <= 0) y else 0f
        } else {
            left2Y = if (y >= 0) y else 0f
            left1Y = if (y <= 0) y else 0f
        }

        // multiply the height of the rect with the phase
        if (left2Y > 0) {
            left2Y *= phaseY
        } else {
            left1Y *= phaseY
        }

        path.reset()

        path.moveTo(left1X, left1Y)
        path.lineTo(left2X, left2Y)
        path.lineTo(right2X, left2Y)
        path.lineTo(right1X, left1Y)
        path.close()
    }

    private fun bottomLeft(index: Int): Float {
        return buffer[index]
    }

    private fun bottomRight(index: Int): Float {
        return buffer[index + 1]
    }

    private fun bottomY(index: Int): Float {
        return buffer[index + 2]
    }

    private fun topLeft(index: Int): Float {
        return buffer[index + 3]
    }

    private fun topRight(index: Int): Float {
        return buffer[index + 4]
    }

    private fun topY(index: Int): Float {
        return buffer[index + 5]
    }
}
