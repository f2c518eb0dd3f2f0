/*
 * Access point name: either unknown, or known with its label.
 */
package ui.wifi.ap

import common.text.Label

sealed class NameState {
    data object Unknown : NameState()

    data class Known(val name: Label) : NameState()
}
