package com.alvavia.usurvey.utility

import android.content.Context
import com.alvavia.usurvey.R
import java.text.NumberFormat

/**
 * A distance in the unit system's unit for long distances (kilometres or miles), as the speed-test
 * server list shows it.
 */
class Distance private constructor(val value: Double, private val unitSystem: DistanceUnitSystem) {

    /** The value after [rounding], formatted with [numberFormat], and its unit. */
    fun format(context: Context, rounding: (Double) -> Double, numberFormat: NumberFormat): CharSequence =
        context.getString(
            when (unitSystem) {
                DistanceUnitSystem.METRIC -> R.string.distance_format_km
                DistanceUnitSystem.IMPERIAL -> R.string.distance_format_mi
            },
            numberFormat.format(rounding(value))
        )

    companion object {
        private const val METERS_PER_MILE = 1609.344

        fun newLowResolution(meters: Double, unitSystem: DistanceUnitSystem) = Distance(
            when (unitSystem) {
                DistanceUnitSystem.METRIC -> meters / 1000.0
                DistanceUnitSystem.IMPERIAL -> meters / METERS_PER_MILE
            },
            unitSystem
        )
    }
}
