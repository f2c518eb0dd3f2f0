/*
 * Serializable trace body labeled by fixed namespace and type strings, carrying its data in meta
 * and payload; equality, hashing and toString consider only those two fields.
 */
package app.ui.traces

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [TraceBody] for support-PIN events.
 *
 * @constructor Default values are used for `meta` and `payload`.
 */
@Serializable
@SerialName("com.ui.unifi.core.base.net.traces.model.SupportPinTraceBody")
class SupportPinTraceBody(
  val meta: TraceMeta = TraceMeta(),
  val payload: PayloadBody = PayloadBody()
) : TraceBody() {
  /**
   * Both label strings are the same for every instance, so leaving them out of equals loses
   * nothing.
   */
  override val namespace: String = "unifi:core:supportpin"

  override val type: String = "event"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SupportPinTraceBody) return false

    if (meta != other.meta) return false
    if (payload != other.payload) return false

    return true
  }

  override fun hashCode(): Int {
    var result = meta.hashCode()
    result = 31 * result + payload.hashCode()
    return result
  }

  override fun toString(): String {
    return "SupportPinTraceBody(meta=$meta, payload=$payload)"
  }
}
