/*
 * Collects discovery data for one device. updateWith merges each result's identification and adds
 * its connection and extras at the given priority. immutableCopy then turns the collected state
 * into an ImmutableDevice.
 */
package com.alvavia.discovery.base.model.device

import com.alvavia.discovery.base.model.PriorityValue

import java.util.SortedSet

class MutableDevice(identification: DeviceIdentification) : Device(null) {

    /**
     * Hashed once at construction, so later updateWith calls on identification do not change the
     * uid.
     */
    override val uid: String = identification.hash()

    internal var identification: DeviceIdentification = identification
        private set

    /**
     * sortedSetOf builds a TreeSet, so iteration order and duplicate rejection both follow
     * PriorityValue's natural ordering.
     */
    private val _connections: SortedSet<PriorityValue<Connection>> = sortedSetOf()

    /**
     * Exposes the live backing set rather than a copy, which is why immutableCopy calls toSet.
     */
    override val connections: Set<PriorityValue<Connection>>
        get() = _connections

    fun addConnection(connection: Connection, priority: Int) {
        _connections.add(PriorityValue(priority, connection))
    }

    fun addExtraExternally(value: ExtraValue, priority: Int) {
        addExtra(value, priority)
    }

    /**
     * The identification, connection and every extra from one result all share the same priority.
     */
    fun updateWith(result: DiscoveryResult, priority: Int) {
        identification.updateWith(result.identification)
        addConnection(result.connection, priority)
        for (value in result.extras) {
            addExtra(value, priority)
        }
    }

    fun immutableCopy(): ImmutableDevice {
        return ImmutableDevice(
            uid = uid,
            connections = connections.toSet(),
            extras = getAllExtras()
        )
    }
}
