/*
 * Holds one row of latency data: an icon, a label, a flag saying whether results exist and a
 * latency value that may be null. Equality and hashing cover all five fields, including the
 * private id.
 */
package latency

import network.Latency
import ui.Icon
import ui.Label

/**
 * The flag and the nullable latency are separate fields, and nothing here ties one to the other.
 */
class LatencyItem(
    private val id: String,
    val icon: Icon,
    val name: Label,
    val resultsAvailable: Boolean,
    val latency: Latency?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatencyItem) return false
        // Two items with the same visible content but different ids compare unequal.
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (resultsAvailable != other.resultsAvailable) return false
        if (latency != other.latency) return false
        return true
    }

    /**
     * A null latency adds 0. The Boolean flag contributes its own hash in the 31-times chain.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + resultsAvailable.hashCode()
        result = 31 * result + (latency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LatencyItem(" +
                "id=$id, " +
                "icon=$icon, " +
                "name=$name, " +
                "resultsAvailable=$resultsAvailable, " +
                "latency=$latency)"
    }
}
