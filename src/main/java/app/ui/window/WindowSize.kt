/*
 * Three window size classes; defaultMargins gives each one its own margin set.
 */
package app.ui.window

enum class WindowSize {
  COMPACT,
  MEDIUM,
  EXPANDED
}
