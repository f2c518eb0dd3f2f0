/*
 * Closed set of states a screen can be in: loading, empty or content.
 */
package network.state

sealed class ScreenState {

    data object Loading : ScreenState()

    data object Empty : ScreenState()

    data object Content : ScreenState()
}
