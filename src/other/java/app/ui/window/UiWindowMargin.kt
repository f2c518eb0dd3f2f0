/*
 * Holds a window's vertical and horizontal margin sets; equality and hashing delegate to both, so
 * two margins match only when each axis does.
 */
package app.ui.window

public class UiWindowMargin(public val v: MarginSize.Vertical, public val h: MarginSize.Horizontal) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UiWindowMargin) return false

    if (v != other.v) return false
    if (h != other.h) return false

    return true
  }

  override fun hashCode(): Int {
    var result = v.hashCode()
    result = 31 * result + h.hashCode()
    return result
  }

  override fun toString(): String {
    return "UiWindowMargin(v=$v, h=$h)"
  }
}
