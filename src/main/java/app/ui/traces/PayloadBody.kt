/*
 * Serializable trace payload made of a string body plus its content type, defaulting to an empty
 * JSON body; equality and hashing use both fields.
 */
package app.ui.traces

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ui.unifi.core.base.net.traces.model.PayloadBody")
class PayloadBody(
  var data: String = "",
  val contentType: String = "application/json"
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PayloadBody) return false

    if (data != other.data) return false
    if (contentType != other.contentType) return false

    return true
  }

  /**
   * data is mutable and feeds the hash, so don't change it while the instance is a key in a hash
   * set or map.
   */
  override fun hashCode(): Int {
    var result = data.hashCode()
    result = 31 * result + contentType.hashCode()
    return result
  }

  override fun toString(): String {
    return "PayloadBody(data=$data, contentType=$contentType)"
  }
}
