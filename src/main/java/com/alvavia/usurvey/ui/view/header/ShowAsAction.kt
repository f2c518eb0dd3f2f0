/*
 * Show-as-action modes, each carrying the matching Android MenuItem SHOW_AS_ACTION flag value.
 */
package com.alvavia.usurvey.ui.view.header

enum class ShowAsAction(val menuValue: Int) {
    ALWAYS(1 shl 1),
    IF_ROOM(1 shl 0),
    NEVER(0),
    COLLAPSE_ACTION(1 shl 3)
}
