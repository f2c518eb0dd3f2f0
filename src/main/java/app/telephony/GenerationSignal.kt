/*
 * Sealed hierarchy of 3G and 5G signal readings built on Signal. Each subtype derives a quality
 * tier from dbm once at construction, reports fixed range bounds, and compares by dbm alone. The
 * companion create functions return null for implausible readings and otherwise clamp into the
 * subtype's bounds; the public constructors accept any value unchanged.
 */
package app.telephony

import app.network.Signal
import kotlin.math.max
import kotlin.math.min

sealed class GenerationSignal : Signal() {

    class Signal3G(
        override val dbm: Int,
    ) : GenerationSignal() {

        /**
         * Example: -90 fails the -80 test but meets -100, so it is GOOD.
         */
        override val quality: Quality = when {
            dbm >= -80 -> Quality.EXCELLENT
            dbm >= -100 -> Quality.GOOD
            else -> Quality.POOR
        }

        override val maxDbm: Int
            get() = -50
        override val minDbm: Int
            get() = -110

        /**
         * Only dbm is compared, and quality is derived from dbm, so equal readings also have equal
         * quality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Signal3G) return false
            return dbm == other.dbm
        }

        /**
         * Hashes the same single field that equals compares, keeping the two consistent.
         */
        override fun hashCode(): Int {
            return dbm.hashCode()
        }

        override fun toString(): String {
            return "G3(dbm=$dbm)"
        }

        companion object {

            // Rejects implausible readings and clamps the rest into the supported range
            fun create(
                dbm: Int,
            ): Signal3G? {
                val validDbmMax = -10
                val inValidDbmMin = -150

                if (dbm >= validDbmMax) return null
                if (dbm <= inValidDbmMin) return null
                // Example: -30 passes both checks, min(-30, -50) gives -50, and max(-50, -110)
                // keeps -50, so the result is EXCELLENT.
                return Signal3G(max(min(dbm, -50), -110))
            }
        }
    }

    class Signal5G(
        override val dbm: Int,
    ) : GenerationSignal() {

        override val quality: Quality = when {
            dbm >= -95 -> Quality.EXCELLENT
            dbm >= -110 -> Quality.GOOD
            else -> Quality.POOR
        }

        override val maxDbm: Int
            get() = -70
        override val minDbm: Int
            get() = -120

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Signal5G) return false
            return dbm == other.dbm
        }

        override fun hashCode(): Int {
            return dbm.hashCode()
        }

        override fun toString(): String {
            return "G5(dbm=$dbm)"
        }

        companion object {

            // Rejects implausible readings and clamps the rest into the supported range
            fun create(
                dbm: Int,
            ): Signal5G? {
                val validDbmMax = -30
                val inValidDbmMin = -150

                if (dbm >= validDbmMax) return null
                if (dbm <= inValidDbmMin) return null
                // Example: -130 passes both checks, min(-130, -70) gives -130, and max(-130, -120)
                // raises it to -120, so the result is POOR.
                return Signal5G(max(min(dbm, -70), -120))
            }
        }
    }
}
