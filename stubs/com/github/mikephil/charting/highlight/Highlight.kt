// Stand-in for MPAndroidChart (not served by the registry): only the members this project calls.
package com.github.mikephil.charting.highlight

/** A value of a chart to mark: its x and the data set it belongs to. */
open class Highlight(val x: Float, val dataSetIndex: Int, val stackIndex: Int)
