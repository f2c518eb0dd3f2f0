/*
 * Base for signal readings in dBm. Each subclass supplies its own min and max range, and the
 * reading is mapped to a 0..1 ratio and a 0..100 percent, clamped to that range. Readings compare
 * by dBm alone, but equality also requires the same concrete class.
 */
package com.alvavia.usurvey.common

abstract class SignalStrength internal constructor(open val dbm: Int) : Comparable<SignalStrength> {

    abstract val min: Int

    abstract val max: Int

    /**
     * Lazy, so the abstract min and max are read only after the subclass has been constructed.
     */
    val percentRatio by lazy {
        // With min -110 and max -50, a reading of -80 gives 30/60 = 0.5. Readings below min give
        // 0, and readings above max give 1.
        when {
            min > dbm -> 0f
            max < dbm -> 1f
            else -> (dbm - min).toFloat() / (max - min)
        }
    }

    /**
     * Truncates rather than rounds, so a ratio of 0.999 gives 99.
     */
    val percent by lazy { (percentRatio * 100).toInt() }

    // Object overrides ============================================================================

    override fun equals(other: Any?): Boolean = when (other) {
        is SignalStrength -> other::class.java == this::class.java && other.dbm == this.dbm
        else -> false
    }

    override fun hashCode(): Int = this::class.java.name.hashCode() * dbm

    // Comparable ==================================================================================

    override fun compareTo(other: SignalStrength): Int = dbm.compareTo(other.dbm)

    override fun toString(): String {
        return "Signal[${this::class.java.simpleName}]($dbm dBm)"
    }

}
