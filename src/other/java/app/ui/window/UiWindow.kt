/*
 * Pairs a window size class with its margins, which default to that size's defaultMargins but may
 * be passed in; equality checks both, so a custom margin makes otherwise identical windows differ.
 */
package app.ui.window

public class UiWindow(
  public val windowSize: WindowSize,
  public val margin: UiWindowMargin = windowSize.defaultMargins()
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UiWindow) return false

    if (windowSize != other.windowSize) return false
    if (margin != other.margin) return false

    return true
  }

  override fun hashCode(): Int {
    var result = windowSize.hashCode()
    result = 31 * result + margin.hashCode()
    return result
  }

  override fun toString(): String {
    return "UiWindow(windowSize=$windowSize, margin=$margin)"
  }
}
