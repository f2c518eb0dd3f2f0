/*
 * Base class for connection types. Equality with any Connection is delegated to equalsConnection,
 * while hashCode depends only on the runtime class, so connections of one class share a hash.
 */
package com.alvavia.discovery.base.model.device

abstract class Connection {
    abstract override fun toString(): String

    abstract fun equalsConnection(other: Connection): Boolean

    override fun equals(other: Any?): Boolean {
        return if (other is Connection) {
            equalsConnection(other)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
