/*
 * Serializable trace metadata holding an epoch-millisecond timestamp, read from the clock at
 * construction unless one is given.
 */
package app.ui.traces

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ui.unifi.core.base.net.traces.model.BodyMeta")
class BodyMeta(
  val timestamp: Long = System.currentTimeMillis()
) {
  /**
   * Only the timestamp is compared, so instances built in the same millisecond are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BodyMeta) return false

    if (timestamp != other.timestamp) return false

    return true
  }

  override fun hashCode(): Int {
    return timestamp.hashCode()
  }

  override fun toString(): String {
    return "BodyMeta(timestamp=$timestamp)"
  }
}
