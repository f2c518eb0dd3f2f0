/*
 * Holds a possibly null value, with flags telling whether it is null.
 */
package com.alvavia.lib.utils.rx.nullability

data class NullableValue<out T>(val value: T?) {
  val isNull: Boolean get() = value == null
  val isNotNull: Boolean get() = value != null
}
