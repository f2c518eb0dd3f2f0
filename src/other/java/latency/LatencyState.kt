/*
 * Models latency data as either still loading or loaded with a list of items. A sealed class
 * restricts the subclasses to the ones declared here, so a when over them can be exhaustive.
 */
package latency

sealed class LatencyState {
    object Loading : LatencyState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading) return false
            return true
        }

        override fun hashCode(): Int {
            // Loading is a single object, so one fixed constant keeps hashing consistent with
            // equals.
            return 892195917
        }

        override fun toString(): String {
            return "Loading"
        }
    }
    class Loaded(val items: List<LatencyItem>) : LatencyState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false
            if (items != other.items) return false
            return true
        }

        /**
         * Reuses the list's hash, so two Loaded states holding equal items in the same order
         * compare and hash alike.
         */
        override fun hashCode(): Int {
            return items.hashCode()
        }

        override fun toString(): String {
            return "Loaded(" +
                    "items=$items)"
        }
    }
}
