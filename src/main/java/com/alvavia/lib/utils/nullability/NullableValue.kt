package com.alvavia.lib.utils.nullability

/**
 * Use for passing null values through Subjects or LiveData that can not handle null
 */
data class NullableValue<out T>(val value: T?) {
    /**
     * Because the wrapper itself is never null, a stream can carry "no value" as an item.
     */
    val isNull get() = value == null
    val isNotNull get() = value != null

}
