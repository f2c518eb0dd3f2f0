/*
 * Enumerates the three selectable themes: LIGHT, DARK and SYSTEM.
 */
package app.display

enum class Theme {
    LIGHT, DARK, SYSTEM
}
