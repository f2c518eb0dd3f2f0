/*
 * Holds a fixed device snapshot: a uid, connections tagged with priorities, and extras grouped by
 * value class and handed to the Device base.
 */
package com.alvavia.discovery.base.model.device

import com.alvavia.discovery.base.model.PriorityValue

class ImmutableDevice(
    override val uid: String,
    override val connections: Set<PriorityValue<Connection>>,
    extras: Map<Class<out ExtraValue>, Set<PriorityValue<ExtraValue>>>
) : Device(extras)
