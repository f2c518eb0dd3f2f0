/*
 * Two screen states: still loading, or content ready to show.
 */
package ui.wifi.ap

sealed class UiState {

    data object Loading : UiState()

    data object Content : UiState()
}
