/*
 * Four lifecycle stages; ReactiveFragmentHelper passes VIEW_DESTROYED to disposeState when the
 * view is destroyed.
 */
package com.alvavia.usurvey.ui.arch

enum class DisposalState {
    PAUSED,
    STOPPED,
    VIEW_DESTROYED,
    DESTROYED,
}
