/*
 * Base model for a discovered device. Subclasses supply a uid and prioritised connections. Extras
 * are grouped under their runtime class in sets sorted by PriorityValue, highest priority first.
 * Subclasses record extras through addExtra; getExtra reads the top entry, and the reified
 * overloads only pass the class on.
 */
package com.alvavia.discovery.base.model.device

import com.alvavia.discovery.base.model.PriorityValue
import java.util.SortedSet

abstract class Device(initialExtras: Map<Class<out ExtraValue>, Set<PriorityValue<ExtraValue>>>?) {

    private val extras: MutableMap<Class<out ExtraValue>, SortedSet<PriorityValue<ExtraValue>>> =
            mutableMapOf<Class<out ExtraValue>, SortedSet<PriorityValue<ExtraValue>>>().apply {
                initialExtras?.forEach { (key, set) -> put(key, set.toSortedSet()) }
            }

    abstract val uid: String
    abstract val connections: Set<PriorityValue<Connection>>

    /**
     * Returns the first value in the connections set's iteration order that is an instance of the
     * class.
     */
    fun <T : Connection> connection(clazz: Class<T>): T? =
            connections.firstOrNull { clazz.isInstance(it.value) }?.value as? T

    inline fun <reified T : Connection> connection(): T? =
            connection(T::class.java)

    fun getAllExtras(): Map<Class<out ExtraValue>, Set<PriorityValue<ExtraValue>>> =
            extras.toMap()

    /**
     * If the value is single, or is the first of its class, the whole set is replaced and earlier
     * values are dropped. Otherwise an equal value keeps its existing entry and priority. For
     * example, non-single values added at priorities 1 and then 5 are stored in the order 5, 1.
     */
    protected fun addExtra(value: ExtraValue, priority: Int) {
        val set = extras[value.javaClass]

        when {
            set == null || value.isSingle -> extras[value.javaClass] =
                    sortedSetOf(PriorityValue(priority, value))

            else -> set
                    .firstOrNull { it.value == value }
                    ?: set.add(PriorityValue(priority, value))
        }

    }

    /**
     * Lookup uses the exact runtime class the extra was stored under, so passing a supertype finds
     * nothing.
     */
    fun <T : ExtraValue> hasExtra(clazz: Class<T>): Boolean = extras.containsKey(clazz)

    inline fun <reified T : ExtraValue> hasExtra(): Boolean = hasExtra(T::class.java)

    fun <T : ExtraValue> getExtra(clazz: Class<T>): T? = extras[clazz]
            ?.firstOrNull()
            ?.value
            ?.let { it as? T }

    inline fun <reified T : ExtraValue> getExtra(): T? = getExtra(T::class.java)

    fun <T : ExtraValue> getExtras(clazz: Class<T>): Set<T> = extras[clazz]
            ?.mapNotNull { it.value as? T }
            ?.toSet()
            ?: emptySet()

    inline fun <reified T : ExtraValue> getExtras(): Set<T> = getExtras(T::class.java)
}
