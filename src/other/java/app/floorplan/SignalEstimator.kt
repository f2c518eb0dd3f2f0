/*
 * Estimates signal strength, throughput and latency at one coordinate by inverse-distance
 * weighting of samples taken at nearby points. Samples are keyed by packed coordinates, so a
 * second addSample at the same point edits the stored sample instead of adding one. After each
 * change the published values are refreshed, preferring fields set directly on estimate and
 * otherwise using the weighted average, and then index is recomputed through indexSelector.
 */
package app.floorplan

import app.network.Coordinates
import app.network.LinkRate
import app.network.Latency
import app.network.Signal
import app.wifi.SignalLevel
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class SignalEstimator(
        override val coordinates: Coordinates
) : Estimator<SignalEstimator.Sample> {

    var signalStrength: Signal? = null
        private set
    var throughput: LinkRate? = null
        private set
    var latency: Latency? = null
        private set

    override var index: Int = 0

    /**
     * Holds values set directly; a non-null field here overrides the weighted average for that
     * metric in updateEstimate.
     */
    override var estimate: Sample = Sample(dataPointDistance = 0.0)

    private val samples: MutableMap<Int, Sample> = mutableMapOf()

    /**
     * The setter runs updateIndex at once, so index reflects the new selector without waiting for
     * the next sample; a null result maps index to 0.
     */
    var indexSelector: (SignalEstimator) -> Int? = { null }
        set(value) {
            field = value
            updateIndex()
        }

    private fun distance(originalPoint: Coordinates, point: Coordinates): Double {
        return sqrt((originalPoint.x - point.x).toDouble().pow(2) + (originalPoint.y - point.y).toDouble().pow(2))
    }

    private fun pointKey(point: Coordinates): Int {
        // Packs x into the high 16 bits and y into the low 16 bits, so distinct points within
        // that range get distinct keys.
        return (point.x.toInt() shl 16) or (point.y.toInt() and 0xFFFF)
    }

    // Inverse-cube distance weighting; a sample taken at the point itself weighs 1.
    private fun weight(sample: Sample): Double {
        // E.g. a distance of 2 gives weight 0.125 and a distance of 1 gives 1, so the nearer
        // sample counts eight times as much.
        return if (sample.dataPointDistance > 0) 1 / sample.dataPointDistance.pow(3) else 1.0
    }

    private fun updateIndex() {
        val selector = indexSelector
        val result = selector(this)
        index = result ?: 0
    }

    private fun updateEstimate() {
        // Lazy means the full weighted average is computed at most once, and only when some field
        // of estimate is null.
        val lazyEstimate = lazy { computeEstimate() }

        signalStrength = estimate.signalStrength ?: lazyEstimate.value.signalStrength
        throughput = estimate.throughput ?: lazyEstimate.value.throughput
        latency = estimate.latency ?: lazyEstimate.value.latency
    }

    private fun computeEstimate(): Sample {
        // Each metric gets its own total weight, counting only samples that have that metric, so
        // samples missing it don't dilute its average.
        val signalStrengthTotalWeight = samples.values.fold(0.0) { a, v ->
            if (v.signalStrength != null) a + weight(v) else a
        }
        val throughputTotalWeight = samples.values.fold(0.0) { a, v ->
            if (v.throughput != null) a + weight(v) else a
        }
        val latencyTotalWeight = samples.values.fold(0.0) { a, v ->
            if (v.latency != null) a + weight(v) else a
        }

        // Each term is divided by the total up front; e.g. -50 dBm at weight 1 and -70 dBm at
        // weight 0.125 give -44.44 + -7.78 ≈ -52.2, rounded to -52.
        val signalStrengthValue = samples.values.fold(0.0) { a, v ->
            val w = weight(v)
            v.signalStrength?.let { a + it.dbm * w / signalStrengthTotalWeight } ?: a
        }
        val throughputValue = samples.values.fold(0.0) { a, v ->
            val w = weight(v)
            v.throughput?.let { a + it.megabits * w / throughputTotalWeight } ?: a
        }
        val latencyValue = samples.values.fold(0.0) { a, v ->
            val w = weight(v)
            v.latency?.let { a + it.millis * w / latencyTotalWeight } ?: a
        }

        // A zero total weight means no sample had that metric, so the result is null rather than
        // the fold's starting 0.
        return Sample(
                if (signalStrengthTotalWeight == 0.0) null else SignalLevel.fromDbm(signalStrengthValue.roundToInt()),
                if (throughputTotalWeight == 0.0) null else LinkRate.factory(throughputValue.roundToInt()),
                if (latencyTotalWeight == 0.0) null else Latency.fromMillis(latencyValue.roundToInt()),
                0.0
        )
    }

    /**
     * Lets the caller mutate estimate in place, then refreshes the published values and index.
     */
    override fun update(update: (Sample) -> Unit) {
        update(estimate)
        updateEstimate()
        updateIndex()
    }

    override fun addSample(point: Coordinates, update: (Sample) -> Unit) {
        val key = pointKey(point)
        // getOrPut reuses the sample for a point already seen, so its distance is fixed when it is
        // first created and update edits it in place.
        val sample = samples.getOrPut(key) {
            Sample(dataPointDistance = distance(point, coordinates))
        }
        update(sample)
        updateEstimate()
        updateIndex()
    }

    data class Sample(
            var signalStrength: Signal? = null,
            var throughput: LinkRate? = null,
            var latency: Latency? = null,
            var dataPointDistance: Double
    ) {
        override fun toString(): String {
            return "Stats(signalStrength=$signalStrength, throughput=$throughput, latency=$latency, dataPointDistance=$dataPointDistance)"
        }
    }
}
