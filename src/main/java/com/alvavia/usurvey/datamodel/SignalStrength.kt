/*
 * Wraps a dBm reading in a tier chosen by fixed thresholds and derives a percentage by scaling it
 * linearly between -95 and -35 dBm. Equality looks only at dbm. Ordering goes by dbm, with
 * Unavailable placed above every other value.
 */
package com.alvavia.usurvey.datamodel

sealed class SignalStrength(
        val dbm: Int
) : Comparable<SignalStrength> {

   class Weak(dbm: Int) : SignalStrength(dbm)
   class Fine(dbm: Int) : SignalStrength(dbm)
   class Good(dbm: Int) : SignalStrength(dbm)
   class Great(dbm: Int) : SignalStrength(dbm)
   object Unavailable : SignalStrength(SIGNAL_UNAVAILABLE)

   val percentRatio = calculatePercentRatio(dbm)
   val percent = (percentRatio * 100).toInt()

   override fun equals(other: Any?): Boolean {
      return (other as? SignalStrength)?.dbm == dbm
   }

   override fun hashCode(): Int {
      return this::class.java.name.hashCode() * dbm.hashCode()
   }

   override fun compareTo(other: SignalStrength): Int = when {
      this is Unavailable && other is Unavailable -> 0
      other is Unavailable -> -1
      this is Unavailable -> 1
      else -> dbm.compareTo(other.dbm)
   }

   companion object {
      const val SIGNAL_100_PERCENT = -35
      const val SIGNAL_0_PERCENT = -95
      const val SIGNAL_UNAVAILABLE = -100

      val MAX get() = SignalStrength.fromDbm(SIGNAL_100_PERCENT)
      val MIN get() = SignalStrength.fromDbm(SIGNAL_0_PERCENT)

      /**
       * Thresholds are inclusive, so -50 is Great and -70 is Fine. This never returns Unavailable.
       */
      fun fromDbm(dbm: Int) = when {
         dbm >= -50 -> Great(dbm)
         dbm >= -66 -> Good(dbm)
         dbm >= -76 -> Fine(dbm)
         else -> Weak(dbm)
      }

      fun calculatePercentRatio(dbm: Int, minSignal: Int = SIGNAL_0_PERCENT, maxSignal: Int = SIGNAL_100_PERCENT): Float {
         val range = Math.abs(minSignal).toFloat() - Math.abs(maxSignal).toFloat()
         // Worked example for -65: range is 95 - 35 = 60, and (65 - 35) / 60 = 0.5, so the ratio
         // is 0.5 and the percent is 50. For -100 the result would be negative, so it is clamped
         // to 0.
         return Math.max(0f, Math.min(1f, 1f - (Math.abs(dbm).toFloat() - Math.abs(maxSignal)) / range))
      }
   }

}
