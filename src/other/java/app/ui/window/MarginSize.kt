/*
 * Describes one axis of window margins as three raw sizes plus a multiplier that toPx applies
 * before passing the value to h_2.m. Vertical and Horizontal share the same shape and equality
 * rules but stay distinct types, so UiWindowMargin's constructor catches swapped axes at compile
 * time.
 */
package app.ui.window

import a1.h_2

/**
 * Sealed, so these two nested classes are its only subtypes and a when over MarginSize needs no
 * else branch.
 */
public sealed class MarginSize {

  /**
   * Overrides inherit protected visibility, so outside code can't read the multiplier; its only
   * effect is inside toPx, where 1.5 turns toPx(8f) into h_2.m(12f).
   */
  protected abstract val dimensMultiplier: Float

  // Scales a dp value by this margin's dimension multiplier.
  public fun toPx(dp: Float): Float  = h_2.m(dp * dimensMultiplier)

  public class Vertical(
    override val dimensMultiplier: Float,
    public val small: Float,
    public val default: Float,
    public val large: Float
  ): MarginSize() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The own-class check means a Vertical never equals a Horizontal, even when all four values
      // match.
      if (other !is Vertical) return false

      if (dimensMultiplier.compareTo(other.dimensMultiplier) != 0) return false
      if (!h_2.p(small, other.small)) return false
      if (!h_2.p(default, other.default)) return false
      if (!h_2.p(large, other.large)) return false

      return true
    }

    override fun hashCode(): Int {
      var result = dimensMultiplier.hashCode()
      result = 31 * result + h_2.q(small)
      result = 31 * result + h_2.q(default)
      result = 31 * result + h_2.q(large)
      return result
    }

    override fun toString(): String {
      return "Vertical(dimensMultiplier=${dimensMultiplier}, small=${h_2.s(small)}, default=${h_2.s(default)}, large=${h_2.s(large)})"
    }
  }

  public class Horizontal(
    override val dimensMultiplier: Float,
    public val small: Float,
    public val default: Float,
    public val large: Float
  ): MarginSize() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Horizontal) return false

      if (dimensMultiplier.compareTo(other.dimensMultiplier) != 0) return false
      if (!h_2.p(small, other.small)) return false
      if (!h_2.p(default, other.default)) return false
      if (!h_2.p(large, other.large)) return false

      return true
    }

    override fun hashCode(): Int {
      var result = dimensMultiplier.hashCode()
      result = 31 * result + h_2.q(small)
      result = 31 * result + h_2.q(default)
      result = 31 * result + h_2.q(large)
      return result
    }

    override fun toString(): String {
      return "Horizontal(dimensMultiplier=${dimensMultiplier}, small=${h_2.s(small)}, default=${h_2.s(default)}, large=${h_2.s(large)})"
    }
  }
}
