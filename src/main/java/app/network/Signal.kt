/*
 * Base for wireless signals whose subclasses supply dBm and its range; it derives a clamped 0–1
 * level and a percentage. Ordering uses dBm alone, while equality also needs the same concrete
 * class.
 */
package app.network

/**
 * Represents a wireless signal.
 */
abstract class Signal : Comparable<Signal> {

    abstract val dbm: Int
    abstract val minDbm: Int
    abstract val maxDbm: Int
    abstract val quality: Quality

    /**
     * Readings outside the range clamp to 0 or 1; with min -100, max -50, -75 dBm gives 0.5. Lazy,
     * so it is fixed from the first values read.
     */
    val normalized: Float by lazy {
        when {
            minDbm > dbm -> 0f
            maxDbm < dbm -> 1f
            else -> (dbm - minDbm).toFloat() / (maxDbm - minDbm)
        }
    }

    val percentage: Int by lazy {
        (normalized * 100).toInt()
    }

    override fun compareTo(other: Signal): Int {
        return dbm.compareTo(other.dbm)
    }

    override fun equals(other: Any?): Boolean {
        return other is Signal && other.javaClass == this.javaClass && other.dbm == this.dbm
    }

    override fun hashCode(): Int {
        return javaClass.name.hashCode() * dbm.hashCode()
    }

    override fun toString(): String {
        return "Signal[${javaClass.simpleName}]($dbm dBm)"
    }

    enum class Quality {
        EXCELLENT, GOOD, POOR
    }
}
