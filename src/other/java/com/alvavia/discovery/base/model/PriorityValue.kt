package com.alvavia.discovery.base.model

data class PriorityValue<T>(val priority: Int, val value: T) : Comparable<PriorityValue<T>> {
    override fun compareTo(other: PriorityValue<T>): Int {
        // Distinct values with the same priority are ordered by hash code, then by text, so sorted sets keep both
        if (priority == other.priority && value != other.value) {
            val byHash = value.hashCode().compareTo(other.value.hashCode())
            return if (byHash != 0) byHash else value.toString().compareTo(other.value.toString())
        }
        // Negated so that higher priorities sort first, e.g. 10 comes before 5.
        return priority.compareTo(other.priority) * -1
    }
}
