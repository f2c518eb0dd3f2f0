/*
 * Lifecycle points at which the reactive helpers release their scheduled disposables.
 */
package com.alvavia.usurvey.ui.arch.base

enum class DisposalState {
    PAUSED,
    STOPPED,
    VIEW_DESTROYED,
    DESTROYED
}
